package alma.ACSErr;

/**
 * Static marshaling helper for ErrorTrace: its repository ID, and stream read and write. The
 * fields go on the wire in the order and kinds that the exception helpers' type() gives for the
 * ErrorTrace struct, so that an ORB can pass the value on from that TypeCode alone. It is abstract
 * so it is never instantiated.
 */
abstract public class ErrorTraceHelper
{
    /**
     * Repository ID; the recursive TypeCode of previousError names this same string.
     */
    public static String id()
    {
        return "IDL:alma/ACSErr/ErrorTrace:1.0";
    }

    public static ErrorTrace read(org.omg.CORBA.portable.InputStream istream)
    {
        // Java evaluates the arguments left to right, which is the wire order.
        return new ErrorTrace(istream.read_string(),
                istream.read_long(),
                istream.read_string(),
                istream.read_string(),
                istream.read_string(),
                istream.read_string(),
                istream.read_ulonglong(),
                istream.read_string(),
                istream.read_ulong(),
                istream.read_ulong(),
                SeverityHelper.read(istream),
                istream.read_string(),
                NameValueSeqHelper.read(istream),
                ErrorLinkedListHelper.read(istream));
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, ErrorTrace value)
    {
        ostream.write_string(value.file);
        ostream.write_long(value.lineNum);
        ostream.write_string(value.routine);
        ostream.write_string(value.host);
        ostream.write_string(value.process);
        ostream.write_string(value.thread);
        ostream.write_ulonglong(value.timeStamp);
        ostream.write_string(value.sourceObject);
        ostream.write_ulong(value.errorType);
        ostream.write_ulong(value.errorCode);
        SeverityHelper.write(ostream, value.severity);
        ostream.write_string(value.shortDescription);
        NameValueSeqHelper.write(ostream, value.data);
        ErrorLinkedListHelper.write(ostream, value.previousError);
    }
}
