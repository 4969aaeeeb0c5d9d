package alma.ACSErr;

/**
 * One error and the errors that led to it. The fields are public and in the order, and of the
 * kinds, that the exception helpers' type() spells out for the ErrorTrace struct.
 */
public final class ErrorTrace implements org.omg.CORBA.portable.IDLEntity
{
    public String file;
    public int lineNum;
    public String routine;
    public String host;
    public String process;
    public String thread;
    /** unsigned long long on the wire */
    public long timeStamp;
    public String sourceObject;
    /** ACSErrType, an alias of unsigned long */
    public int errorType;
    /** ErrorCode, an alias of unsigned long */
    public int errorCode;
    public Severity severity;
    public String shortDescription;
    public NameValue[] data;
    /** The errors that caused this one; empty at the root cause. */
    public ErrorTrace[] previousError;

    public ErrorTrace(String file, int lineNum, String routine, String host, String process,
            String thread, long timeStamp, String sourceObject, int errorType, int errorCode,
            Severity severity, String shortDescription, NameValue[] data,
            ErrorTrace[] previousError)
    {
        this.file = file;
        this.lineNum = lineNum;
        this.routine = routine;
        this.host = host;
        this.process = process;
        this.thread = thread;
        this.timeStamp = timeStamp;
        this.sourceObject = sourceObject;
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.severity = severity;
        this.shortDescription = shortDescription;
        this.data = data;
        this.previousError = previousError;
    }
}
