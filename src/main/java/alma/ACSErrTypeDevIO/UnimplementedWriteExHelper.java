/*
 * Provides the TypeCode and CDR marshalling for the CORBA exception UnimplementedWriteEx, which
 * carries one ErrorTrace. type() builds that TypeCode on first use and caches it. write() sends
 * the repository ID and then the trace, and read() verifies the ID before decoding the trace, so
 * the two must stay in step. insert() and extract() apply the same methods to Any values, and
 * extract() closes the input stream whether read() returns or throws.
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

abstract public class UnimplementedWriteExHelper
{
    /**
     * TypeCode cache filled once by type(); volatile so that the unsynchronised read sees a
     * completely built instance.
     */
    private static volatile org.omg.CORBA.TypeCode _type;

    /**
     * Lazy, once-only construction: no lock once the TypeCode is set, and a second null test under
     * the class lock covers threads that raced past the first one.
     */
    public static org.omg.CORBA.TypeCode type() {
        if ( _type == null) {
            synchronized (UnimplementedWriteExHelper.class) {
                if ( _type == null) {
                    // Encodes the IDL shape of the exception: a single errorTrace struct with
                    // unbounded strings (bound 0), a signed 32-bit lineNum, an unsigned 64-bit
                    // timeStamp, and errorType and errorCode as aliases of aliases over unsigned
                    // long. Severity is an enum of four labels marshalled by position 0 to 3. data
                    // is an unbounded NameValue sequence, and previousError is an unbounded
                    // sequence of a recursive TypeCode that names ErrorTrace's own ID.
                    _type = ORB.init().create_exception_tc(id(), "UnimplementedWriteEx",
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
     * Assigns this exception's TypeCode to the Any before writing the value into an output stream
     * from the same Any.
     */
    public static void insert(org.omg.CORBA.Any a, UnimplementedWriteEx that)
    {
        a.type(type());
        write (a.create_output_stream(), that);
    }

    /**
     * Extracts an UnimplementedWriteEx from an Any by running read() over the Any's input stream.
     */
    public static UnimplementedWriteEx extract(org.omg.CORBA.Any a)
    {
        org.omg.CORBA.portable.InputStream istream = a.create_input_stream();
        UnimplementedWriteEx value;
        // close the stream whether or not reading succeeded
        try {
            // An Any carrying a different repository ID makes read() throw MARSHAL here.
            value = read(istream);
        } catch (Throwable e) {
            try {
                // A failing close causes a RuntimeException to propagate in place of the read
                // error.
                istream.close();
            } catch (IOException e1) {
                throw new RuntimeException("Unexpected exception " + e1.toString());
            }
            throw e;
        }
        try {
            istream.close();
            // Returned only after a successful close; an IOException from close is rethrown as a
            // RuntimeException despite a good decode.
            return value;
        } catch (IOException e) {
            throw new RuntimeException("Unexpected exception " + e.toString());
        }
    }

    /**
     * Repository ID checked by read() against the stream prefix and used by type() as the TypeCode
     * ID.
     */
    public static String id()
{
    return "IDL:alma/ACSErrTypeDevIO/UnimplementedWriteEx:1.0";
}

    /**
     * The stream must be positioned at the repository ID that write() emitted for this type.
     */
    public static UnimplementedWriteEx read(org.omg.CORBA.portable.InputStream istream)
    {
        // read and check the repository ID
        String id = istream.read_string();
        // Exact match required: the ID of any other exception type, or of another version, fails
        // with MARSHAL before the trace is touched.
        if (!id.equals(id())) {
            throw new MARSHAL("wrong id: " + id);
        }
        // ErrorTraceHelper reads every trace field, including the recursive previousError list.
        ErrorTrace errorTrace = ErrorTraceHelper.read(istream);
        return new UnimplementedWriteEx(id, errorTrace);
    }

    /**
     * Marshals the repository ID and then the ErrorTrace, the order read() expects.
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, UnimplementedWriteEx value)
    {
        // write the repository ID
        ostream.write_string(id());
        // value is dereferenced here, so a null value raises NullPointerException once the ID is
        // already written.
        ErrorTraceHelper.write(ostream, value.errorTrace);
    }

}
