/*
 * Checks the four exception helpers four ways: write then read through an ORB stream, insert then
 * extract through an Any, pass the Any through a full ORB so it is decoded from type() alone, and
 * reject an Any holding another exception. Each check loops over HELPERS with the one nested TRACE
 * and compares the result field by field. One ORB is shared by all tests; it is started before
 * them and shut down after.
 */
package alma.ACSErrTypeDevIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import alma.ACSErr.ErrorTrace;
import alma.ACSErr.NameValue;
import alma.ACSErr.Severity;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Each job of the four helpers, through JacORB as a caller uses them.
 */
public class HelpersTest
{
    /** One helper's static methods, with the constructor and field of its exception. */
    private record Helper<E extends UserException>(String id, TypeCode type,
            BiFunction<String, ErrorTrace, E> create, Function<E, ErrorTrace> trace,
            BiConsumer<OutputStream, E> write, Function<InputStream, E> read,
            BiConsumer<Any, E> insert, Function<Any, E> extract)
    {
        /**
         * The new exception's reason is the helper's own ID, so a later getMessage() should give
         * that ID back; ORB.init() with no arguments is the singleton ORB, which can create an
         * Any.
         */
        Any anyHolding(ErrorTrace errorTrace)
        {
            Any any = ORB.init().create_any();
            insert.accept(any, create.apply(id, errorTrace));
            return any;
        }
    }

    /**
     * The order matters only to extractRejectsAnotherExceptionWithMarshal, which tries each helper
     * on an Any filled by the next one in this list.
     */
    private static final List<Helper<?>> HELPERS = List.of(
            new Helper<>(ACSErrTypeDevIOExHelper.id(), ACSErrTypeDevIOExHelper.type(),
                    ACSErrTypeDevIOEx::new, e -> e.errorTrace, ACSErrTypeDevIOExHelper::write,
                    ACSErrTypeDevIOExHelper::read, ACSErrTypeDevIOExHelper::insert,
                    ACSErrTypeDevIOExHelper::extract),
            new Helper<>(ReadErrorExHelper.id(), ReadErrorExHelper.type(), ReadErrorEx::new,
                    e -> e.errorTrace, ReadErrorExHelper::write, ReadErrorExHelper::read,
                    ReadErrorExHelper::insert, ReadErrorExHelper::extract),
            new Helper<>(UnimplementedReadExHelper.id(), UnimplementedReadExHelper.type(),
                    UnimplementedReadEx::new, e -> e.errorTrace, UnimplementedReadExHelper::write,
                    UnimplementedReadExHelper::read, UnimplementedReadExHelper::insert,
                    UnimplementedReadExHelper::extract),
            new Helper<>(UnimplementedWriteExHelper.id(), UnimplementedWriteExHelper.type(),
                    UnimplementedWriteEx::new, e -> e.errorTrace, UnimplementedWriteExHelper::write,
                    UnimplementedWriteExHelper::read, UnimplementedWriteExHelper::insert,
                    UnimplementedWriteExHelper::extract));

    /**
     * DEVICE and BUS share this array; it writes as length 0 and reads back as a new empty array.
     */
    private static final ErrorTrace[] NO_CAUSE = new ErrorTrace[0];
    private static final ErrorTrace DEVICE = new ErrorTrace("Dev.java", 6, "open", "host3",
            "proc3", "thread3", 7L, "src3", 8, 9, Severity.Critical, "no device",
            new NameValue[] { new NameValue("dev", "/dev/x") }, NO_CAUSE);
    private static final ErrorTrace PORT = new ErrorTrace("Port.java", 2, "poll", "host2",
            "proc2", "thread2", 3L, "src2", 4, 5, Severity.Emergency, "poll failed",
            new NameValue[0], new ErrorTrace[] { DEVICE });
    /**
     * With PORT and DEVICE, this gives TRACE a tree three levels deep, so a previousError inside a
     * previousError is marshaled too.
     */
    private static final ErrorTrace BUS = new ErrorTrace("Bus.java", 12, "lock", "host4",
            "proc4", "thread4", 13L, "src4", 14, 15, Severity.Error, "bus busy", new NameValue[0],
            NO_CAUSE);
    /**
     * Two data pairs, and two previous errors, the first with a previous error of its own; the
     * four traces have the four severities.
     */
    private static final ErrorTrace TRACE = new ErrorTrace("Reader.java", -7, "read", "host1",
            "proc1", "thread1", 0x8000000000000001L, "src1", 0xFFFFFFF0, 11, Severity.Alert,
            "read failed",
            new NameValue[] { new NameValue("port", "ttyS0"), new NameValue("bytes", "") },
            new ErrorTrace[] { PORT, BUS });

    private static ORB orb;

    @BeforeClass
    public static void startOrb()
    {
        // Empty arguments and null properties give a full ORB with default settings.
        orb = ORB.init(new String[0], null);
    }

    @AfterClass
    public static void stopOrb()
    {
        // Passing true waits until pending work has finished before returning.
        orb.shutdown(true);
    }

    @Test
    public void streamWriteThenReadGivesTheExceptionBack()
    {
        for (Helper<?> helper : HELPERS) {
            streamRoundTrip(helper);
        }
    }

    /**
     * TRACE's negative lineNum, a timeStamp with the top bit set and an errorType above the signed
     * int range check that the long, unsigned long long and unsigned long fields come back bit for
     * bit; the "bytes" pair checks an empty string.
     */
    private static <E extends UserException> void streamRoundTrip(Helper<E> helper)
    {
        OutputStream out = orb.create_output_stream();
        helper.write.accept(out, helper.create.apply(helper.id, TRACE));
        // The input stream reads back the bytes this output stream has just received, from the
        // first one on.
        E back = helper.read.apply(out.create_input_stream());
        assertEquals(helper.id, back.getMessage());
        assertTraceEquals(TRACE, helper.trace.apply(back));
    }

    @Test
    public void anyInsertThenExtractGivesTheExceptionBack()
    {
        for (Helper<?> helper : HELPERS) {
            anyRoundTrip(helper);
        }
    }

    private static <E extends UserException> void anyRoundTrip(Helper<E> helper)
    {
        E back = helper.extract.apply(helper.anyHolding(TRACE));
        assertEquals(helper.id, back.getMessage());
        assertTraceEquals(TRACE, helper.trace.apply(back));
    }

    @Test
    public void typeLetsAFullOrbPassTheAnyOn() throws Exception
    {
        for (Helper<?> helper : HELPERS) {
            passThroughOrb(helper);
        }
    }

    private static <E extends UserException> void passThroughOrb(Helper<E> helper)
            throws Exception
    {
        // The TypeCode must carry the same repository ID as id(), or it would describe another
        // type.
        assertEquals(helper.id, helper.type.id());
        OutputStream out = orb.create_output_stream();
        // write_any puts the TypeCode before the value, and read_any decodes the value by that
        // TypeCode alone, with no helper; so type() must list the members in the order write()
        // produces them, or the fields come back shifted.
        out.write_any(helper.anyHolding(TRACE));
        Any passed = out.create_input_stream().read_any();
        // equal compares the TypeCodes by structure, not by identity.
        assertTrue(passed.type().equal(helper.type));
        assertTraceEquals(TRACE, helper.trace.apply(helper.extract.apply(passed)));
    }

    @Test
    public void extractRejectsAnotherExceptionWithMarshal()
    {
        for (int i = 0; i < HELPERS.size(); i++) {
            Helper<?> helper = HELPERS.get(i);
            // The modulo wraps the last helper round to the first: with four helpers, index 3 is
            // checked against index 0.
            Helper<?> other = HELPERS.get((i + 1) % HELPERS.size());
            Any any = other.anyHolding(TRACE);
            MARSHAL e = assertThrows(MARSHAL.class, () -> helper.extract.apply(any));
            // The message names the ID the Any actually holds, not the one that was asked for.
            assertEquals("wrong id: " + other.id, e.getMessage());
        }
    }

    /**
     * ErrorTrace declares no equals, so traces are compared field by field, with previous errors
     * compared recursively down to DEVICE at the third level.
     */
    private static void assertTraceEquals(ErrorTrace expected, ErrorTrace actual)
    {
        assertEquals(expected.file, actual.file);
        assertEquals(expected.lineNum, actual.lineNum);
        assertEquals(expected.routine, actual.routine);
        assertEquals(expected.host, actual.host);
        assertEquals(expected.process, actual.process);
        assertEquals(expected.thread, actual.thread);
        assertEquals(expected.timeStamp, actual.timeStamp);
        assertEquals(expected.sourceObject, actual.sourceObject);
        assertEquals(expected.errorType, actual.errorType);
        assertEquals(expected.errorCode, actual.errorCode);
        // assertSame holds because SeverityHelper.read goes through from_int, which returns the
        // shared constants.
        assertSame(expected.severity, actual.severity);
        assertEquals(expected.shortDescription, actual.shortDescription);
        // Lengths are compared first so the loop cannot index past the end of actual, and so that
        // extra elements also fail the check.
        assertEquals(expected.data.length, actual.data.length);
        for (int i = 0; i < expected.data.length; i++) {
            assertEquals(expected.data[i].name, actual.data[i].name);
            assertEquals(expected.data[i].value, actual.data[i].value);
        }
        assertEquals(expected.previousError.length, actual.previousError.length);
        for (int i = 0; i < expected.previousError.length; i++) {
            assertTraceEquals(expected.previousError[i], actual.previousError[i]);
        }
    }
}
