package alma.ACSErr;

/**
 * Static marshaling helper for the Severity enum: its repository ID, and stream read and write of
 * the value as an unsigned long. It is abstract so it is never instantiated.
 */
abstract public class SeverityHelper
{
    public static String id()
    {
        return "IDL:alma/ACSErr/Severity:1.0";
    }

    public static Severity read(org.omg.CORBA.portable.InputStream istream)
    {
        return Severity.from_int(istream.read_ulong());
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, Severity value)
    {
        ostream.write_ulong(value.value());
    }
}
