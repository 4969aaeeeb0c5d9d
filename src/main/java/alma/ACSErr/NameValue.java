package alma.ACSErr;

/**
 * A name and value pair of an ErrorTrace's data, as the NameValue struct in type().
 */
public final class NameValue implements org.omg.CORBA.portable.IDLEntity
{
    public String name;
    public String value;

    public NameValue(String name, String value)
    {
        this.name = name;
        this.value = value;
    }
}
