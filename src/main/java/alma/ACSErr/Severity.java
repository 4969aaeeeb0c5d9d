package alma.ACSErr;

/**
 * The IDL enum Severity: Error, Critical, Alert, Emergency. Each value is a single instance, and
 * value() is its position, which is what goes on the wire.
 */
public final class Severity implements org.omg.CORBA.portable.IDLEntity
{
    private final int value;

    public static final int _Error = 0;
    public static final Severity Error = new Severity(_Error);
    public static final int _Critical = 1;
    public static final Severity Critical = new Severity(_Critical);
    public static final int _Alert = 2;
    public static final Severity Alert = new Severity(_Alert);
    public static final int _Emergency = 3;
    public static final Severity Emergency = new Severity(_Emergency);

    protected Severity(int value)
    {
        this.value = value;
    }

    public int value()
    {
        return value;
    }

    public static Severity from_int(int value)
    {
        switch (value) {
            case _Error:
                return Error;
            case _Critical:
                return Critical;
            case _Alert:
                return Alert;
            case _Emergency:
                return Emergency;
            default:
                throw new org.omg.CORBA.BAD_PARAM("no Severity has the value " + value);
        }
    }
}
