/*
 * Groups a parse source, a state created from that source and a position starting at (0, 0);
 * create() supplies an HTML source.
 */
package unnamed;

public class HtmlParsers
{
    public ParseSource source;

    public ParseState state;

    public ParsePosition position;

    public HtmlParsers(ParseSource source)
    {
        this.source = source;
        state = source.createState();
        position = new ParsePosition(0, 0);
    }

    public static HtmlParsers create()
    {
        return new HtmlParsers(new HtmlParseSource());
    }

}
