/*
 * Stand-in for the Spyglass mentions library's MentionsEditText (com.linkedin.android:spyglass is not
 * served). The tree keeps copies of Spyglass's tokenizer, spans and editable in `unnamed/`; this is the
 * edit text that joins them: while the user types, the word at the cursor is checked with the
 * tokenizer and, when it is a mention query (e.g. "@ann"), handed to the QueryTokenReceiver; a picked
 * mention replaces that word with a MentionSpan showing the mention's label.
 */
package spyglass.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.DeleteOptions;
import unnamed.MentionSpan;
import unnamed.MentionsEditable;
import unnamed.QueryToken;
import unnamed.QueryTokenReceiver;
import unnamed.SpanBoundaryHelper;
import unnamed.SuggestionsVisibilityManager;

public class MentionsEditText extends AppCompatEditText {
    private SpanBoundaryHelper tokenizer;
    private QueryTokenReceiver queryTokenReceiver;
    private SuggestionsVisibilityManager suggestionsVisibilityManager;

    public MentionsEditText(Context context) {
        this(context, null);
    }

    public MentionsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            // This watcher only looks for a query after each change, so backspacing into a mention
            // edits its label like plain text; Spyglass's own edit text selects or removes the
            // whole mention there instead.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkQuery();
            }
        });
    }

    public void setTokenizer(SpanBoundaryHelper tokenizer) {
        this.tokenizer = tokenizer;
    }

    public void setQueryTokenReceiver(QueryTokenReceiver queryTokenReceiver) {
        this.queryTokenReceiver = queryTokenReceiver;
    }

    public void setSuggestionsVisibilityManager(SuggestionsVisibilityManager suggestionsVisibilityManager) {
        this.suggestionsVisibilityManager = suggestionsVisibilityManager;
    }

    /** The text with its mention spans. */
    public MentionsEditable getMentionsText() {
        return new MentionsEditable(getText());
    }

    /** The word at the cursor, when the tokenizer takes it for a mention query. */
    private String currentQuery() {
        Editable text = getText();
        int cursor = getSelectionStart();
        if (tokenizer == null || text == null || cursor < 0) {
            return null;
        }
        int start = tokenizer.findSpanStart(text, cursor);
        int end = tokenizer.findSpanEnd(text, cursor);
        if (start < 0 || end > text.length() || start >= end || !tokenizer.isAllowedRange(text, start, end)
                || text.getSpans(start, end, MentionSpan.class).length > 0) {
            return null;
        }
        return text.subSequence(start, end).toString();
    }

    private void checkQuery() {
        String query = currentQuery();
        if (query != null && queryTokenReceiver != null) {
            char first = query.charAt(0);
            queryTokenReceiver.onQueryReceived(tokenizer.isAllowedChar(first)
                    ? new QueryToken(query, first) : new QueryToken(query));
        } else if (suggestionsVisibilityManager != null) {
            suggestionsVisibilityManager.displaySuggestions(false);
        }
    }

    /** Replaces the query at the cursor with the mention (its full label), followed by a space. */
    public void insertMention(DeleteOptions mention) {
        Editable text = getText();
        int cursor = getSelectionStart();
        if (tokenizer == null || text == null || cursor < 0) {
            return;
        }
        int start = tokenizer.findSpanStart(text, cursor);
        int end = tokenizer.findSpanEnd(text, cursor);
        if (start < 0 || start > end) {
            return;
        }
        MentionSpan span = new MentionSpan(mention);
        String label = span.getDisplayText();
        text.replace(start, end, label + " ");
        text.setSpan(span, start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(Math.min(text.length(), start + label.length() + 1));
    }

    /** Clears the selection of every mention (a tapped mention selects itself). */
    public void deselectAllSpans() {
        Editable text = getText();
        if (text == null) {
            return;
        }
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            if (span.selected) {
                span.selected = false;
                updateSpan(span);
            }
        }
    }

    /** Redraws a mention after its selection changed. */
    public void updateSpan(MentionSpan span) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        if (start >= 0 && end > start) {
            text.removeSpan(span);
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
