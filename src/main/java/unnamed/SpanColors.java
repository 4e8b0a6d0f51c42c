/*
 * Immutable holder for the four colour ints a mention span uses, for the plain and the selected
 * state.
 */
package unnamed;

/**
 * The colours of a MentionSpan (Spyglass's MentionSpanConfig): text and background, normal and
 * selected.
 */
public class SpanColors {
    public final int textColor;
    public final int backgroundColor;
    public final int selectedTextColor;
    public final int selectedBackgroundColor;

    /**
     * The argument order is text, background, selected text, selected background; all four are
     * ints, so the compiler cannot catch a swap.
     */
    public SpanColors(int textColor, int backgroundColor, int selectedTextColor, int selectedBackgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.selectedTextColor = selectedTextColor;
        this.selectedBackgroundColor = selectedBackgroundColor;
    }
}
