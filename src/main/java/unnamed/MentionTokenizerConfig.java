/*
 * Immutable holder of tokenizer settings. Every field is set once in the constructor and read
 * directly, and the constructor checks none of the values it is given.
 */
package unnamed;

/**
 * The settings of a MentionTokenizer (Spyglass's WordTokenizerConfig): the line separator, the
 * length a word needs to be a query without an explicit character, how many keywords a query may
 * have, the explicit characters ("@") and the characters that break words.
 */
public class MentionTokenizerConfig {
    public final String lineSeparator;
    public final int threshold;
    public final int maxNumKeywords;
    public final String explicitChars;
    public final String wordBreakChars;

    public MentionTokenizerConfig(String lineSeparator, int threshold, int maxNumKeywords, String explicitChars,
                                  String wordBreakChars) {
        this.lineSeparator = lineSeparator;
        this.threshold = threshold;
        this.maxNumKeywords = maxNumKeywords;
        this.explicitChars = explicitChars;
        this.wordBreakChars = wordBreakChars;
    }
}
