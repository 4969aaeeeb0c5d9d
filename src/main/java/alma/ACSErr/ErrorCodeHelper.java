package alma.ACSErr;

/**
 * Repository ID of ErrorCode, the alias of CompletionCode that ErrorTrace's errorCode has. The
 * value itself goes on the wire as an unsigned long, written by ErrorTraceHelper. It is abstract
 * so it is never instantiated.
 */
abstract public class ErrorCodeHelper
{
    public static String id()
    {
        return "IDL:alma/ACSErr/ErrorCode:1.0";
    }
}
