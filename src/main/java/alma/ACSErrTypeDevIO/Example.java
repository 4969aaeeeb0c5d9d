/*
 * Builds a trace with one cause, wraps it in a ReadErrorEx inside an Any through
 * ReadErrorExHelper, and extracts it again. It prints the result recursively, then tries to
 * extract the same Any with UnimplementedReadExHelper.
 */
package alma.ACSErrTypeDevIO;

import alma.ACSErr.ErrorTrace;
import alma.ACSErr.NameValue;
import alma.ACSErr.Severity;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;

/**
 * Puts a ReadErrorEx into an Any and takes it out again, printing the trace that came back; then
 * shows that the Any cannot be taken out as another exception.
 */
public class Example
{
    public static void main(String[] args)
    {
        // The root cause has empty data and previousError arrays rather than null, because print
        // loops over both.
        ErrorTrace cause = new ErrorTrace("Device.java", 42, "open", "localhost", "devio", "main",
                1700000000000L, "sensor1", 2, 3, Severity.Critical, "device did not open",
                new NameValue[0], new ErrorTrace[0]);
        ErrorTrace trace = new ErrorTrace("Reader.java", 17, "read", "localhost", "devio", "main",
                1700000000500L, "sensor1", 2, 1, Severity.Error, "read failed",
                new NameValue[] { new NameValue("port", "/dev/ttyS0"), new NameValue("bytes", "0") },
                new ErrorTrace[] { cause });

        Any any = ORB.init().create_any();
        // The reason passed is the repository ID, so getMessage() on the extracted exception
        // prints that ID.
        ReadErrorExHelper.insert(any, new ReadErrorEx(ReadErrorExHelper.id(), trace));
        ReadErrorEx back = ReadErrorExHelper.extract(any);
        System.out.println("extracted " + back.getMessage());
        print(back.errorTrace, "  ");

        try {
            // The Any holds a ReadErrorEx, so this extract is expected to fail with MARSHAL; the
            // tests expect the message "wrong id: " followed by the ID the Any actually holds.
            UnimplementedReadExHelper.extract(any);
        } catch (MARSHAL e) {
            System.out.println("as UnimplementedReadEx: MARSHAL " + e.getMessage());
        }
    }

    /**
     * Prints one trace, then each previous error below a "caused by" line, two spaces deeper per
     * level; severity shows as its number, so Critical prints 1.
     */
    private static void print(ErrorTrace trace, String indent)
    {
        System.out.println(indent + trace.file + ":" + trace.lineNum + " " + trace.routine + " on "
                + trace.host + ", process " + trace.process + ", thread " + trace.thread);
        System.out.println(indent + "time " + trace.timeStamp + ", source " + trace.sourceObject
                + ", type " + trace.errorType + ", code " + trace.errorCode + ", severity "
                + trace.severity.value() + ": " + trace.shortDescription);
        for (NameValue pair : trace.data) {
            System.out.println(indent + pair.name + " = " + pair.value);
        }
        for (ErrorTrace previous : trace.previousError) {
            System.out.println(indent + "caused by");
            print(previous, indent + "  ");
        }
    }
}
