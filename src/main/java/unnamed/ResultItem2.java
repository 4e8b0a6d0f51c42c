package unnamed;

/**
 * Each field is bound through JsonKey to the JSON key of the same name.
 */
public class ResultItem2 {
    @JsonKey("code")
    public String code;
    @JsonKey("title")
    public String title;
}
