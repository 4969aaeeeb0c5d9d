package alma.ACSErrTypeDevIO;

import alma.ACSErr.ErrorTrace;

/**
 * The CORBA user exception ReadErrorEx, carrying the error trace that describes it.
 * ReadErrorExHelper marshals it.
 */
public final class ReadErrorEx extends org.omg.CORBA.UserException
{
    public ErrorTrace errorTrace;

    /**
     * The reason is the repository ID that ReadErrorExHelper.read() has just read, so
     * getMessage() gives it back.
     */
    public ReadErrorEx(String _reason, ErrorTrace errorTrace)
    {
        super(_reason);
        this.errorTrace = errorTrace;
    }
}
