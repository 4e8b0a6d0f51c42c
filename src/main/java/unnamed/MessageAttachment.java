package unnamed;

import java.util.List;

/**
 * Attachment fields mapped from JSON by key; data starts null when absent.
 */
public class MessageAttachment {

    @JsonKey("footer")
    public String footer;
    @JsonKey("color")
    public String color;
    @JsonKey("yDelta")
    public Integer yDelta;
    @JsonKey("xDelta")
    public Integer xDelta;
    @JsonKey("name")
    public String name;
    @JsonKey("data")
    public List<List<String>> data = null;
}
