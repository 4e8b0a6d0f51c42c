/*
 * Comparator that sorts MentionSpan objects by the start of each span in the held editable text,
 * so mentions come out in text order.
 */
package unnamed;

import java.util.Comparator;

public final class MentionsFilter<T> implements Comparator<T> {

    public final MentionsEditable editable;

    public MentionsFilter(MentionsEditable editable) {
        this.editable = editable;
    }

    // Orders mention spans by their start position in the text.
    @Override
    public final int compare(T first, T second) {
        MentionSpan firstSpan = (MentionSpan) first;
        Integer firstStart = this.editable.getSpanStart(firstSpan);
        MentionSpan secondSpan = (MentionSpan) second;
        return FileUtils2.compareValues(firstStart, this.editable.getSpanStart(secondSpan));
    }
}
