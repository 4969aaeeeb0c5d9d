package alma.ACSErr;

/**
 * Static marshaling helper for NameValue: its repository ID, and stream read and write of the
 * name followed by the value. It is abstract so it is never instantiated.
 */
abstract public class NameValueHelper
{
    public static String id()
    {
        return "IDL:alma/ACSErr/NameValue:1.0";
    }

    public static NameValue read(org.omg.CORBA.portable.InputStream istream)
    {
        return new NameValue(istream.read_string(), istream.read_string());
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, NameValue value)
    {
        ostream.write_string(value.name);
        ostream.write_string(value.value);
    }
}
