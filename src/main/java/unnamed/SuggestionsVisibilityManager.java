/*
 * A two-call contract: one call sets whether the suggestions show, the other reports whether they
 * currently do.
 */
package unnamed;

/**
 * Shows or hides the mention suggestions of a MentionsEditText (Spyglass's
 * SuggestionsVisibilityManager).
 */
public interface SuggestionsVisibilityManager {
    void displaySuggestions(boolean display);

    boolean isDisplayingSuggestions();
}
