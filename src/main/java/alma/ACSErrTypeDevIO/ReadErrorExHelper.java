/*
 * Supplies the TypeCode and CDR marshalling for the CORBA exception ReadErrorEx, whose only
 * payload is an ErrorTrace. type() builds the TypeCode once and caches it for all callers. On the
 * wire the value is the repository ID followed by the trace: write() emits them in that order and
 * read() checks the ID before decoding the trace. insert() and extract() use the same pair of
 * methods for Any values, and extract() closes its stream on both success and failure.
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

abstract public class ReadErrorExHelper
{
    /**
     * Lazily built TypeCode; volatile so that the unlocked null test in type() sees a completely
     * constructed value once it is set.
     */
    private static volatile org.omg.CORBA.TypeCode _type;

    /**
     * Double-checked initialisation: the outer test avoids locking once the TypeCode exists, and
     * the inner test under the class lock stops a second thread from building it again.
     */
    public static org.omg.CORBA.TypeCode type() {
        if ( _type == null) {
            synchronized (ReadErrorExHelper.class) {
                if ( _type == null) {
                    // Same ErrorTrace layout as the other exceptions in this package: unbounded
                    // strings (bound 0), a signed 32-bit lineNum, an unsigned 64-bit timeStamp,
                    // and errorType and errorCode as two-level aliases over unsigned long.
                    // Severity has four labels encoded by position from 0 to 3. data is an
                    // unbounded sequence of name/value string pairs, and previousError is an
                    // unbounded sequence whose element is a recursive TypeCode for ErrorTrace
                    // itself.
                    _type = ORB.init().create_exception_tc(id(), "ReadErrorEx",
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
     * Gives the Any this exception's TypeCode, then writes the value into an output stream created
     * from that Any.
     */
    public static void insert(org.omg.CORBA.Any a, ReadErrorEx that)
    {
        a.type(type());
        write (a.create_output_stream(), that);
    }

    /**
     * Reads a ReadErrorEx back out of an Any using read() on the Any's input stream.
     */
    public static ReadErrorEx extract(org.omg.CORBA.Any a)
    {
        org.omg.CORBA.portable.InputStream istream = a.create_input_stream();
        ReadErrorEx value;
        // close the stream whether or not reading succeeded
        try {
            // A mismatched repository ID surfaces here as MARSHAL.
            value = read(istream);
        } catch (Throwable e) {
            try {
                // A failing close replaces the pending read error with a RuntimeException.
                istream.close();
            } catch (IOException e1) {
                throw new RuntimeException("Unexpected exception " + e1.toString());
            }
            throw e;
        }
        try {
            istream.close();
            // Returned only if close succeeds; otherwise the caller gets a RuntimeException even
            // though decoding worked.
            return value;
        } catch (IOException e) {
            throw new RuntimeException("Unexpected exception " + e.toString());
        }
    }

    /**
     * Repository ID used both as the wire prefix checked by read() and as the ID of the TypeCode
     * built in type().
     */
    public static String id()
{
    return "IDL:alma/ACSErrTypeDevIO/ReadErrorEx:1.0";
}

    /**
     * Expects the stream to be positioned at a repository ID produced by write().
     */
    public static ReadErrorEx read(org.omg.CORBA.portable.InputStream istream)
    {
        // read and check the repository ID
        String id = istream.read_string();
        // Any other ID, including one for a sibling exception type in this package, is rejected
        // before the trace is read.
        if (!id.equals(id())) {
            throw new MARSHAL("wrong id: " + id);
        }
        // The trace, with its nested previousError chain, is decoded by ErrorTraceHelper.
        ErrorTrace errorTrace = ErrorTraceHelper.read(istream);
        return new ReadErrorEx(id, errorTrace);
    }

    /**
     * Writes the repository ID and then the ErrorTrace, matching the order read() consumes them
     * in.
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, ReadErrorEx value)
    {
        // write the repository ID
        ostream.write_string(id());
        // Dereferences value, so a null value throws NullPointerException once the ID is already
        // on the stream.
        ErrorTraceHelper.write(ostream, value.errorTrace);
    }

}
