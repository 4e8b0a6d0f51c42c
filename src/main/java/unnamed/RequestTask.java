/*
 * Holds request fields and an owning RequestBuilder, and writes them with the owner's details
 * through RequestUtils.write when called back.
 */
package unnamed;

public class RequestTask implements RequestBuilder.RequestCallback
{
    public final RequestBuilder owner;
    public final String name;
    public final String type;
    public final String tag;
    public final String label;
    public final int count;

    public RequestTask(final RequestBuilder owner, final String label, final String tag, final String type, final String name, final int count)
    {
        this.owner = owner;
        // Fields are not stored under their parameter names: label goes to name, tag to type, type
        // to tag and name to label.
        this.name = label;
        this.type = tag;
        this.tag = type;
        this.label = name;
        this.count = count;
    }

    @Override
    public void writeTo(final RequestWriter writer) throws Exception
    {
        RequestUtils.write(writer, this.name, this.type, this.tag, this.label, this.count, this.owner.details);
    }
}
