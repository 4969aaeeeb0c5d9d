package alma.ACSErrTypeDevIO;

import alma.ACSErr.ErrorTrace;

/**
 * The CORBA user exception ACSErrTypeDevIOEx, carrying the error trace that describes it.
 * ACSErrTypeDevIOExHelper marshals it.
 */
public final class ACSErrTypeDevIOEx extends org.omg.CORBA.UserException
{
    public ErrorTrace errorTrace;

    /**
     * The reason is the repository ID that ACSErrTypeDevIOExHelper.read() has just read, so
     * getMessage() gives it back.
     */
    public ACSErrTypeDevIOEx(String _reason, ErrorTrace errorTrace)
    {
        super(_reason);
        this.errorTrace = errorTrace;
    }
}
