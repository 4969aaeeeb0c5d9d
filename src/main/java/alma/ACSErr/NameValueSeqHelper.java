package alma.ACSErr;

/**
 * Static marshaling helper for NameValueSeq, the sequence of NameValue in an ErrorTrace's data:
 * its repository ID, and stream read and write as the length followed by each pair. It is
 * abstract so it is never instantiated.
 */
abstract public class NameValueSeqHelper
{
    public static String id()
    {
        return "IDL:alma/ACSErr/NameValueSeq:1.0";
    }

    public static NameValue[] read(org.omg.CORBA.portable.InputStream istream)
    {
        NameValue[] value = new NameValue[istream.read_ulong()];
        for (int i = 0; i < value.length; i++) {
            value[i] = NameValueHelper.read(istream);
        }
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, NameValue[] value)
    {
        ostream.write_ulong(value.length);
        for (NameValue pair : value) {
            NameValueHelper.write(ostream, pair);
        }
    }
}
