package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * This is a special tokenizer for handling mentions.
 */
public class MentionTokenizer implements SpanBoundaryHelper {
    public final MentionTokenizerConfig config;

    public MentionTokenizer(MentionTokenizerConfig config) {
        this.config = config;
    }

    // Returns true if the character is one of the configured explicit characters
    @Override
    public boolean isAllowedChar(char c) {
        // A linear scan over the configured chars. An empty string allows no char.
        String word_chars = config.explicitChars;
        for (int charCount = 0; charCount < word_chars.length(); charCount++) {
            if (c == word_chars.charAt(charCount)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAllowedRange(Spanned text, int start, int end) {
        // an empty range is never valid
        if (TextUtils.isEmpty(text.subSequence(start, end))) {
            return false;
        }
        // This becomes true if any char in the range is explicit, not only the first.
        boolean startsWithValidChar = false;
        CharSequence word = text.subSequence(start, end);
        int minWordLength = config.threshold;
        if (!TextUtils.isEmpty(word)) {
            for (int wordCount = 0; wordCount < word.length(); wordCount++) {
                if (isAllowedChar(word.charAt(wordCount))) {
                    startsWithValidChar = true;
                    break;
                }
            }
        }
        boolean containsWordBreak = false;
        if (!TextUtils.isEmpty(word)) {
            for (int wordCount = 0; wordCount < word.length(); wordCount++) {
                if (isBreakChar(word.charAt(wordCount))) {
                    containsWordBreak = true;
                    break;
                }
            }
        }
        // With no explicit char but some break char, the range must begin with a break char that
        // starts a word at end. It must also be that char alone or that char followed by a letter
        // or digit.
        if (!startsWithValidChar && containsWordBreak) {
            // the range has to start with a break char
            if (isBreakChar(word.charAt(0))) {
                if (!isAtWordStart(text, end)) {
                    return false;
                }
                if (word.length() == 1) {
                    return true;
                }
                // a break char followed by a letter or digit
                return Character.isLetterOrDigit(word.charAt(1));
            }
            return false;
        } else if (word.length() >= minWordLength) {
            if (!startsWithValidChar) {
                // the start of a word
                return isWordAt(word, minWordLength,
                        /*offset*/0);
            } else if (containsWordBreak) {
                return isAtWordStart(text, end) && isBreakChar(word.charAt(0)) &&
                        Character.isLetterOrDigit(word.charAt(1));
            } else {
                // With explicit chars and no break char, a threshold-long run of letters or digits
                // must sit at the start or the end. For example, with threshold 3, "abc@" passes
                // because of "abc".
                boolean wordIsAtStart = isWordAt(word, minWordLength,
                        /*offset*/0);
                boolean wordIsAtEnd = isWordAt(word,
                        minWordLength, word.length() - minWordLength);
                return wordIsAtStart || wordIsAtEnd;
            }
        }
        return false;
    }

    /**
     * Returns the start of the word that ends at position {@code cursor}. If the nearest break
     * char before the cursor starts a word, the offset of such a break char after the previous
     * separator is returned, or -1 if there is none.
     *
     * @param text   the string to search in
     * @param cursor the end of the word to find
     * @return the starting offset of the word that ends just before {@code cursor}
     */
    @Override
    public int findSpanStart(Spanned text, int cursor) {
        // This is the lower bound: just after the last mention span or line separator before the
        // cursor.
        int from = findPrevSeparator(text, cursor);
        int minWordLimit = config.maxNumKeywords;

        // whether the nearest break char before the cursor starts a word
        boolean breakStartsWord = false;
        if (cursor >= 0 && cursor <= text.length()) {
            int searchFrom = findPrevSeparator(new SpannableStringBuilder(text), cursor);
            int wordCount = 0;
            // The scan walks back to the nearest break char. It stops early once maxNumKeywords
            // explicit chars have been counted.
            for (int offset = cursor - 1; offset >= searchFrom; offset--) {
                char current = text.charAt(offset);
                if (isBreakChar(current)) {
                    // A break char starts a word when it sits at offset 0 or follows an explicit
                    // char.
                    breakStartsWord = offset == 0 || isAllowedChar(text.charAt(offset - 1));
                    break;
                }

                if (isAllowedChar(current)) {
                    wordCount++;
                    if (wordCount == minWordLimit) {
                        break;
                    }
                }
            }
        }

        if (breakStartsWord) {
            // Returns the nearest such break char at or above the bound, or -1 if there is none.
            for (int offset = cursor - 1; offset >= from; offset--) {
                if (isBreakChar(text.charAt(offset))) {
                    if (offset == 0 || isAllowedChar(text.charAt(offset - 1)))
                        return offset;
                }
            }
            return -1;
        }

        int startOffset = cursor;
        // move back to just after the nearest explicit char
        for (; startOffset > from && !isAllowedChar(text.charAt(startOffset - 1)); startOffset--) {
        }

        // step back over up to minWordLimit - 1 further explicit chars
        for (int count = 0; count < minWordLimit - 1; count++) {
            if (startOffset > from && isAllowedChar(text.charAt(startOffset - 1))) {
                startOffset--;
            }
            if (startOffset > from && isAllowedChar(text.charAt(startOffset - 1))) {
                break;
            }
            while (startOffset > from && !isAllowedChar(text.charAt(startOffset - 1))) {
                startOffset--;
            }
        }

        // skip leading explicit and break chars
        while (startOffset < cursor && (isAllowedChar(text.charAt(startOffset)) ||
                isBreakChar(text.charAt(startOffset)))) {
            startOffset++;
        }
        return startOffset;
    }

    @Override
    public boolean isBreakChar(char c) {
        String word_join_chars = config.wordBreakChars;
        for (int charCount = 0; charCount < word_join_chars.length(); charCount++) {
            if (c == word_join_chars.charAt(charCount)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the offset of the first explicit char at or after {@code from}, searching up to the
     * next mention span or separator.
     * @see #findSpanStart(Spanned, int)
     */
    @Override
    public int findSpanEnd(Spanned text, int from) {
        int cursor = from;
        // The clamp only affects the bound. The scan below starts at the original from, so a
        // negative from is returned unchanged.
        if (cursor < 0 || cursor > text.length()) {
            cursor = 0;
        }
        int findSpanEnd = text.length();
        MentionSpan[] spans = text.getSpans(/*queryStart*/0, text.length(), MentionSpan.class);
        // The nearest mention span starting at or after the cursor caps the search.
        for (MentionSpan wordSpan : spans) {
            int spanStart = text.getSpanStart(wordSpan);
            if (spanStart < findSpanEnd && spanStart >= cursor) {
                findSpanEnd = spanStart;
            }
        }
        int maxEnd = findSpanEnd;
        String textString = text.toString().substring(cursor, text.length());
        if (textString.contains(config.lineSeparator)) {
            maxEnd = Math.min(maxEnd, cursor + textString.indexOf(config.lineSeparator));
        }
        int offset = from;
        // Returns maxEnd when no explicit char lies before it.
        while (offset >= 0 && offset < maxEnd && !isAllowedChar(text.charAt(offset))) {
            // The character at "offset" is not a valid trigger char
            offset++;
        }
        return offset;
    }

    /**
     * Finds the previous separator from a given offset
     */
    public int findPrevSeparator(Spanned text, int cursor) {
        int from = 0;
        if (cursor < 0 || cursor > text.length()) {
            cursor = 0;
        }
        MentionSpan[] spans = text.getSpans(/*queryStart*/0, text.length(), MentionSpan.class);
        for (MentionSpan wordSpan : spans) {
            int spanEnd = text.getSpanEnd(wordSpan);
            // Keeps the latest span end that is at or before the cursor.
            if (spanEnd > from && spanEnd <= cursor) {
                from = spanEnd;
            }
        }
        String textString = text.toString().substring(0, cursor);
        if (textString.contains(config.lineSeparator)) {
            // +1 places the start just after the separator's first char. A separator at index 5
            // gives 6.
            from = Math.max(from, textString.lastIndexOf(config.lineSeparator) + 1);
        }
        return from;
    }

    /**
     * Walks back from cursor - 1 to the nearest break char. The result is true only if that char
     * is at 0 or follows an explicit char, and false when there is no break char.
     */
    public boolean isAtWordStart(Spanned text, int cursor) {
        CharSequence word = text.subSequence(/*start*/0, cursor);
        int offset = cursor - 1;
        while (offset >= 0 && offset < word.length()) {
            if (isBreakChar(word.charAt(offset))) {
                if (offset == 0 || isAllowedChar(word.charAt(offset - 1))) {
                    return true;
                } else {
                    return false;
                }
            }
            offset--;
        }
        return false;
    }

    /**
     * True when limit chars starting at offset are all letters or digits. A limit of 0 gives true
     * for any offset in range.
     */
    public boolean isWordAt(CharSequence word, int limit, int offset) {
        if (offset < 0 || offset > word.length()) {
            return false;
        }
        for (int count = 0; count < limit; count++) {
            if (offset + count >= word.length()) {
                return false;
            } else if (!Character.isLetterOrDigit(word.charAt(offset + count))) {
                return false;
            }
        }
        return true;
    }
}
