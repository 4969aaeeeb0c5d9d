package alma.ACSErr;

/**
 * Repository ID of ACSErrType, the alias of CompletionType that ErrorTrace's errorType has. The
 * value itself goes on the wire as an unsigned long, written by ErrorTraceHelper. It is abstract
 * so it is never instantiated.
 */
abstract public class ACSErrTypeHelper
{
    public static String id()
    {
        return "IDL:alma/ACSErr/ACSErrType:1.0";
    }
}
