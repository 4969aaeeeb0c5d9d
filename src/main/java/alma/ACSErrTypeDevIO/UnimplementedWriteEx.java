package alma.ACSErrTypeDevIO;

import alma.ACSErr.ErrorTrace;

/**
 * The CORBA user exception UnimplementedWriteEx, carrying the error trace that describes it.
 * UnimplementedWriteExHelper marshals it.
 */
public final class UnimplementedWriteEx extends org.omg.CORBA.UserException
{
    public ErrorTrace errorTrace;

    /**
     * The reason is the repository ID that UnimplementedWriteExHelper.read() has just read, so
     * getMessage() gives it back.
     */
    public UnimplementedWriteEx(String _reason, ErrorTrace errorTrace)
    {
        super(_reason);
        this.errorTrace = errorTrace;
    }
}
