package alma.ACSErrTypeDevIO;

import alma.ACSErr.ErrorTrace;

/**
 * The CORBA user exception UnimplementedReadEx, carrying the error trace that describes it.
 * UnimplementedReadExHelper marshals it.
 */
public final class UnimplementedReadEx extends org.omg.CORBA.UserException
{
    public ErrorTrace errorTrace;

    /**
     * The reason is the repository ID that UnimplementedReadExHelper.read() has just read, so
     * getMessage() gives it back.
     */
    public UnimplementedReadEx(String _reason, ErrorTrace errorTrace)
    {
        super(_reason);
        this.errorTrace = errorTrace;
    }
}
