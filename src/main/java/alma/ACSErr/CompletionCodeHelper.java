package alma.ACSErr;

/**
 * Repository ID of CompletionCode, the unsigned long that ErrorCode aliases. The value itself goes
 * on the wire as an unsigned long, written by ErrorTraceHelper. It is abstract so it is never
 * instantiated.
 */
abstract public class CompletionCodeHelper
{
    public static String id()
    {
        return "IDL:alma/ACSErr/CompletionCode:1.0";
    }
}
