/*
 * Declares six constants: three widths, each with a standalone variant.
 */
package unnamed;

public enum FormatWidth {
    FULL,
    FULL_STANDALONE,
    SHORT,
    SHORT_STANDALONE,
    NARROW,
    NARROW_STANDALONE
}
