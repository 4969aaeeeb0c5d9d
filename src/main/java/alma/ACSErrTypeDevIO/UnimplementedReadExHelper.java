/*
 * Maps the CORBA exception UnimplementedReadEx onto a TypeCode and onto CDR streams. type() builds
 * a single cached TypeCode whose only member is the recursive ErrorTrace struct. write() marshals
 * the repository ID and then the trace, and read() consumes them in the same order, throwing
 * MARSHAL if the ID differs from id(). insert() and extract() adapt these two methods to Any
 * values, and extract() closes its input stream on every path.
 */
package alma.ACSErrTypeDevIO;

import alma.ACSErr.ACSErrTypeHelper;
import alma.ACSErr.CompletionCodeHelper;
import alma.ACSErr.CompletionTypeHelper;
import alma.ACSErr.ErrorCodeHelper;
import alma.ACSErr.ErrorLinkedListHelper;
import alma.ACSErr.ErrorTrace;
import alma.ACSErr.ErrorTraceHelper;
import alma.ACSErr.NameValueHelper;
import alma.ACSErr.NameValueSeqHelper;
import alma.ACSErr.SeverityHelper;

import java.io.IOException;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;

abstract public class UnimplementedReadExHelper
{
    /**
     * Cached TypeCode, null until type() first runs; volatile so that the check outside the lock
     * observes a fully initialised object.
     */
    private static volatile org.omg.CORBA.TypeCode _type;

    /**
     * Builds the TypeCode at most once; concurrent first callers serialise on the class lock, and
     * the inner null test lets only the first of them construct it.
     */
    public static org.omg.CORBA.TypeCode type() {
        if ( _type == null) {
            synchronized (UnimplementedReadExHelper.class) {
                if ( _type == null) {
                    // The exception holds a single errorTrace struct. Strings and sequences use
                    // bound 0, meaning unbounded. lineNum is signed 32-bit and timeStamp unsigned
                    // 64-bit; errorType and errorCode are two nested aliases ending in unsigned
                    // long. Severity's four labels map to ordinals 0 to 3. data is a sequence of
                    // NameValue string pairs, and previousError uses a recursive TypeCode on
                    // ErrorTrace's ID so that a trace can contain earlier traces of the same
                    // struct.
                    _type = ORB.init().create_exception_tc(id(), "UnimplementedReadEx",
                            new StructMember[] { new StructMember( "errorTrace",
                                    ORB.init().create_struct_tc(ErrorTraceHelper.id(), "ErrorTrace", new StructMember[] {
                                            new StructMember("file", ORB.init().create_string_tc(0), null),
                                            new StructMember("lineNum", ORB.init().get_primitive_tc(TCKind.tk_long), null),
                                            new StructMember( "routine", ORB.init().create_string_tc(0), null),
                                            new StructMember("host", ORB.init().create_string_tc(0), null),
                                            new StructMember("process", ORB.init().create_string_tc(0), null),
                                            new StructMember("thread", ORB.init().create_string_tc(0), null),
                                            new StructMember("timeStamp", ORB.init().get_primitive_tc(TCKind.tk_ulonglong), null),
                                            new StructMember("sourceObject", ORB.init().create_string_tc(0), null),
                                            new StructMember( "errorType", ORB.init().create_alias_tc(ACSErrTypeHelper.id(), "ACSErrType",
                                                    ORB.init().create_alias_tc(CompletionTypeHelper.id(), "CompletionType", ORB.init().get_primitive_tc(TCKind.tk_ulong))), null),
                                            new StructMember( "errorCode", ORB.init().create_alias_tc(ErrorCodeHelper.id(), "ErrorCode",
                                                    ORB.init().create_alias_tc(CompletionCodeHelper.id(), "CompletionCode", ORB.init().get_primitive_tc(TCKind.tk_ulong))), null),
                                            new StructMember("severity", ORB.init().create_enum_tc(SeverityHelper.id(), "Severity", new String[] {
                                                    "Error", "Critical", "Alert", "Emergency" }), null),
                                            new StructMember("shortDescription", ORB.init().create_string_tc(0), null),
                                            new StructMember( "data", ORB.init().create_alias_tc(NameValueSeqHelper.id(), "NameValueSeq",
                                                    ORB.init().create_sequence_tc(0, ORB.init().create_struct_tc(NameValueHelper.id(), "NameValue", new StructMember[] {
                                                            new StructMember("name", ORB.init().create_string_tc(0), null), new StructMember( "value", ORB.init().create_string_tc(0), null) }))), null),
                                            new StructMember("previousError", ORB.init().create_alias_tc(ErrorLinkedListHelper.id(), "ErrorLinkedList", ORB.init().
                                                    create_sequence_tc(0, ORB.init().create_recursive_tc(ErrorTraceHelper.id()))), null) }), null) });
                }
            }
        }
        return _type;
    }

    /**
     * Puts this exception's TypeCode on the Any and then writes the value into an output stream
     * taken from it.
     */
    public static void insert(org.omg.CORBA.Any a, UnimplementedReadEx that)
    {
        a.type(type());
        write (a.create_output_stream(), that);
    }

    /**
     * Recovers an UnimplementedReadEx from an Any by applying read() to the Any's input stream.
     */
    public static UnimplementedReadEx extract(org.omg.CORBA.Any a)
    {
        org.omg.CORBA.portable.InputStream istream = a.create_input_stream();
        UnimplementedReadEx value;
        // close the stream whether or not reading succeeded
        try {
            // Throws MARSHAL when the Any holds a value whose repository ID differs from id().
            value = read(istream);
        } catch (Throwable e) {
            try {
                // If closing fails, a RuntimeException is thrown and the original read error e is
                // not rethrown.
                istream.close();
            } catch (IOException e1) {
                throw new RuntimeException("Unexpected exception " + e1.toString());
            }
            throw e;
        }
        try {
            istream.close();
            // Decoding has succeeded here, but an IOException from close still becomes a
            // RuntimeException instead of a return.
            return value;
        } catch (IOException e) {
            throw new RuntimeException("Unexpected exception " + e.toString());
        }
    }

    /**
     * Wire-level repository ID; read() compares the incoming prefix with it, and type() uses it as
     * the TypeCode ID.
     */
    public static String id()
{
    return "IDL:alma/ACSErrTypeDevIO/UnimplementedReadEx:1.0";
}

    /**
     * The stream must start at the repository ID written by write() for this same type.
     */
    public static UnimplementedReadEx read(org.omg.CORBA.portable.InputStream istream)
    {
        // read and check the repository ID
        String id = istream.read_string();
        // Exact comparison, so a value marshalled by one of the other helpers in this package
        // fails here with MARSHAL.
        if (!id.equals(id())) {
            throw new MARSHAL("wrong id: " + id);
        }
        // Trace decoding, including any previousError entries, is delegated to ErrorTraceHelper.
        ErrorTrace errorTrace = ErrorTraceHelper.read(istream);
        return new UnimplementedReadEx(id, errorTrace);
    }

    /**
     * Emits the repository ID and then the ErrorTrace; read() depends on exactly this order.
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, UnimplementedReadEx value)
    {
        // write the repository ID
        ostream.write_string(id());
        // A null value throws NullPointerException here, after the ID has already been written.
        ErrorTraceHelper.write(ostream, value.errorTrace);
    }

}
