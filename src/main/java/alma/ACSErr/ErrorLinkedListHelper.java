package alma.ACSErr;

/**
 * Static marshaling helper for ErrorLinkedList, the sequence of ErrorTrace in previousError: its
 * repository ID, and stream read and write as the length followed by each trace. It is abstract
 * so it is never instantiated.
 */
abstract public class ErrorLinkedListHelper
{
    public static String id()
    {
        return "IDL:alma/ACSErr/ErrorLinkedList:1.0";
    }

    public static ErrorTrace[] read(org.omg.CORBA.portable.InputStream istream)
    {
        ErrorTrace[] value = new ErrorTrace[istream.read_ulong()];
        for (int i = 0; i < value.length; i++) {
            value[i] = ErrorTraceHelper.read(istream);
        }
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, ErrorTrace[] value)
    {
        ostream.write_ulong(value.length);
        for (ErrorTrace trace : value) {
            ErrorTraceHelper.write(ostream, trace);
        }
    }
}
