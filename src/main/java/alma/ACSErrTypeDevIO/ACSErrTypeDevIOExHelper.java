/*
 * Describes the CORBA exception ACSErrTypeDevIOEx to the ORB and moves it between CDR streams and
 * Any values. type() builds one shared TypeCode on first use; its single member is an ErrorTrace
 * struct that nests NameValue pairs and points back to itself through previousError. write() puts
 * the repository ID and then the ErrorTrace on a stream, and read() expects them in that same
 * order, rejecting any other ID with MARSHAL. insert() sets an Any's TypeCode before calling
 * write(), and extract() wraps read() so that the Any's input stream is closed whether reading
 * succeeds or fails.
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

abstract public class ACSErrTypeDevIOExHelper
{
    /**
     * Cached TypeCode shared by every caller of type(), null until the first call. It is volatile
     * so that a thread that reads a non-null reference without taking the lock also sees the fully
     * built TypeCode.
     */
    private static volatile org.omg.CORBA.TypeCode _type;

    /**
     * Returns the exception's TypeCode, building it on the first call and returning the cached
     * instance on every later call.
     */
    public static org.omg.CORBA.TypeCode type() {
        // Fast path: once the TypeCode is built, no lock is taken.
        if ( _type == null) {
            synchronized (ACSErrTypeDevIOExHelper.class) {
                // Checked again under the class lock because two threads can both pass the first
                // test; only the first thread to enter builds the TypeCode, and the second finds
                // it already set.
                if (_type == null) {
                    // The nesting follows the IDL layout: one member, errorTrace, of struct
                    // ErrorTrace. A bound of 0 in create_string_tc and create_sequence_tc means
                    // unbounded. lineNum is a 32-bit signed long and timeStamp a 64-bit unsigned
                    // long long. errorType and errorCode are aliases of aliases over unsigned
                    // long. Severity is an enum encoded by label position, so "Error" is 0 and
                    // "Emergency" is 3. previousError is a sequence of a recursive TypeCode naming
                    // ErrorTrace's own ID, so each trace can hold earlier traces.
                    _type = ORB.init().create_exception_tc(id(), "ACSErrTypeDevIOEx",
                            new StructMember[] {
                                    new StructMember("errorTrace", ORB.init()
                                            .create_struct_tc(ErrorTraceHelper.id(), "ErrorTrace", new StructMember[] {
                                                    new StructMember( "file", ORB.init().create_string_tc(0), null ),
                                                    new StructMember("lineNum",
                                                            ORB.init().get_primitive_tc(TCKind.tk_long), null),
                                                    new StructMember( "routine", ORB.init().create_string_tc(0), null),
                                                    new StructMember("host", ORB.init().create_string_tc(0), null),
                                                    new StructMember("process", ORB.init().create_string_tc(0), null),
                                                    new StructMember( "thread", ORB.init().create_string_tc(0), null),
                                                    new StructMember("timeStamp",
                                                            ORB.init().get_primitive_tc(TCKind.tk_ulonglong), null),
                                                    new StructMember( "sourceObject",
                                                            ORB.init().create_string_tc(0), null),
                                                    new StructMember("errorType",
                                                            ORB.init().create_alias_tc(ACSErrTypeHelper.id(),
                                                                    "ACSErrType",
                                                                    ORB.init().create_alias_tc(CompletionTypeHelper.id(),
                                                                            "CompletionType",
                                                                            ORB.init().get_primitive_tc(TCKind.tk_ulong))),
                                                            null),
                                                    new StructMember("errorCode",
                                                            ORB.init().create_alias_tc(ErrorCodeHelper.id(), "ErrorCode",
                                                                    ORB.init().create_alias_tc(CompletionCodeHelper.id(),
                                                                            "CompletionCode",
                                                                            ORB.init().get_primitive_tc(TCKind.tk_ulong))),
                                                            null),
                                                    new StructMember("severity",
                                                            ORB.init().create_enum_tc(SeverityHelper.id(), "Severity", new String[] {
                                                                    "Error", "Critical", "Alert", "Emergency" }), null),
                                                    new StructMember("shortDescription", ORB.init().create_string_tc(0), null),
                                                    new StructMember("data", ORB.init().create_alias_tc(NameValueSeqHelper.id(),
                                                            "NameValueSeq", ORB.init().create_sequence_tc(0, ORB.init().create_struct_tc(
                                                                    NameValueHelper.id(), "NameValue", new StructMember[] {
                                                                            new StructMember("name", ORB.init().create_string_tc(0), null),
                                                                            new StructMember("value", ORB.init().create_string_tc(0), null) }))),
                                                            null),
                                                    new StructMember("previousError", ORB.init().create_alias_tc(ErrorLinkedListHelper.id(),
                                                            "ErrorLinkedList", ORB.init().create_sequence_tc(0,
                                                                    ORB.init().create_recursive_tc(ErrorTraceHelper.id()))),
                                                            null) }),
                                            null) });
                }
            }
        }
        return _type;
    }

    /**
     * Sets the Any's TypeCode first, then marshals the value through write() into an output stream
     * obtained from the same Any.
     */
    public static void insert(org.omg.CORBA.Any a, ACSErrTypeDevIOEx that)
    {
        a.type(type());
        write (a.create_output_stream(), that);
    }

    /**
     * Decodes the exception held in an Any by running read() over the Any's input stream.
     */
    public static ACSErrTypeDevIOEx extract(org.omg.CORBA.Any a)
    {
        org.omg.CORBA.portable.InputStream istream = a.create_input_stream();
        ACSErrTypeDevIOEx value;
        // close the stream whether or not reading succeeded
        try {
            // Throws MARSHAL when the stream starts with another type's repository ID.
            value = read(istream);
        } catch (Throwable e) {
            // If close fails on this path, the RuntimeException from the inner catch propagates in
            // place of the read error e.
            try {
                istream.close();
            } catch (IOException e1) {
                throw new RuntimeException("Unexpected exception " + e1.toString());
            }
            // Rethrows the original read failure unchanged once the stream has been closed.
            throw e;
        }
        // On success the value is returned only after the stream closes; an IOException from close
        // is turned into a RuntimeException carrying its text.
        try {
            istream.close();
            return value;
        } catch (IOException e) {
            throw new RuntimeException("Unexpected exception " + e.toString());
        }
    }

    /**
     * Repository ID that write() puts ahead of every marshalled value and that read() checks;
     * type() also gives it to the exception TypeCode.
     */
    public static String id()
{
    return "IDL:alma/ACSErrTypeDevIO/ACSErrTypeDevIOEx:1.0";
}

    /**
     * Unmarshals one exception. The stream must be positioned at the repository ID that write()
     * emitted.
     */
    public static ACSErrTypeDevIOEx read(org.omg.CORBA.portable.InputStream istream)
    {
        // read and check the repository ID
        String id = istream.read_string();
        // An exact string comparison, so an ID with another type name or version suffix fails with
        // MARSHAL before any trace data is consumed.
        if (!id.equals(id())) {
            throw new MARSHAL("wrong id: " + id);
        }
        // ErrorTraceHelper decodes all ErrorTrace fields, including the nested previousError
        // traces.
        ErrorTrace errorTrace = ErrorTraceHelper.read(istream);
        // The constructor receives the ID just read, which at this point equals id(), together
        // with the decoded trace.
        return new ACSErrTypeDevIOEx(id, errorTrace);
    }

    /**
     * Marshals the value as its repository ID followed by its ErrorTrace; read() relies on this
     * order.
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, ACSErrTypeDevIOEx value)
    {
        // write the repository ID
        ostream.write_string(id());
        // A null value fails here with NullPointerException, after the ID has already been written
        // to the stream.
        ErrorTraceHelper.write(ostream, value.errorTrace);
    }

}
