package unnamed;

public class MediaLinks {

    /**
     * The JSON uses single-letter keys; all values stay strings.
     */
    @JsonField("m")
    public String message;

    @JsonField("q")
    public String quality;

    @JsonField("w")
    public String width;

    @JsonField("y")
    public String height;

}
