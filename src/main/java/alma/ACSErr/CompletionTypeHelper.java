package alma.ACSErr;

/**
 * Repository ID of CompletionType, the unsigned long that ACSErrType aliases. The value itself
 * goes on the wire as an unsigned long, written by ErrorTraceHelper. It is abstract so it is never
 * instantiated.
 */
abstract public class CompletionTypeHelper
{
    public static String id()
    {
        return "IDL:alma/ACSErr/CompletionType:1.0";
    }
}
