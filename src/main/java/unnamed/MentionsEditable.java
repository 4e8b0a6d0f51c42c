/*
 * Editable text that keeps MentionSpan ranges intact and can travel through a Parcel. setSpan
 * drops character styles over mention ranges and any span outside the text. replace turns a
 * repeated insertion right after a mention into a one-character delete. The text is parceled
 * first, then the mention count, and then start, end and span data for each mention.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MentionsEditable extends SpannableStringBuilder implements Parcelable {
  public MentionsEditable(CharSequence source) {
    super(source);
  }

  /**
   * Returns the first mention span touching position, or null when there is none.
   */
  public MentionSpan getSpanAt(int position) {
    MentionSpan[] mentionSpans = getSpans(position, position, MentionSpan.class);
    return mentionSpans != null && mentionSpans.length > 0 ? mentionSpans[0] : null;
  }

  public List<MentionSpan> getSpanList() {
    MentionSpan[] mentionSpans = getSpans(0, length(), MentionSpan.class);
    // Arrays.asList gives a fixed-size list backed by the span array, so callers cannot add or
    // remove entries.
    return mentionSpans != null ? Arrays.asList(mentionSpans) : new ArrayList<>();
  }

  @Override
  public void setSpan(Object what, int start, int end, int flags) {
    // A character style is dropped when its range overlaps or touches an existing mention.
    if (what instanceof CharacterStyle) {
      MentionSpan[] mentionSpans = getSpans(start, end, MentionSpan.class);
      if (mentionSpans != null && mentionSpans.length > 0) {
        return;
      }
    }

    // Selection markers on empty text are forced to 0..0 so they pass the bounds check below.
    if ((what == Selection.SELECTION_START
        || what == Selection.SELECTION_END) && length() == 0) {
      start = 0;
      end = 0;
    }

    // Spans with negative start, end before start or end past length() are dropped silently, where
    // the base class would throw IndexOutOfBoundsException.
    if (start >= 0 && end >= start && end <= length()) {
      super.setSpan(what, start, end, flags);
    }
  }

  @Override
  public SpannableStringBuilder replace(int start, int end, CharSequence tb,
                                        int tbstart, int tbend) {
    // An insertion that repeats the text right before it, where that text
    // carries a mention span, deletes the preceding character instead
    if (start == end && start - tbend - 1 >= 0 && tb.length() > 1) {
      String subReplace = tb.subSequence(tbstart, tbend).toString();
      // Inserting "ab" (tbstart 0, tbend 2) at 10 compares it with characters 7 and 8; if they
      // read "ab" and hold a mention, only character 9 is deleted.
      String toReplace = subSequence(start - tbend - 1, start - 1).toString();
      MentionSpan[] spans = getSpans(start - tbend - 1, start - 1,
          MentionSpan.class);
      if (subReplace.equals(toReplace) && spans.length > 0) {
        return super.replace(start - 1, start, "", 0, 0);
      }
    }

    return super.replace(start, end, tb, tbstart, tbend);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public MentionsEditable(Parcel in) {
    super(in.readString());
    // The count, then each span's start, end and data, must be read in the order writeToParcel
    // wrote them.
    int listCount = in.readInt();
    if (listCount > 0) {
      for (int i = 0; i < listCount; i++) {
        int spanStart = in.readInt();
        int spanEnd = in.readInt();

        // Goes through the overriding setSpan, so each restored range is bounds-checked against
        // the restored text.
        setSpan(new MentionSpan(in), spanStart, spanEnd,
            SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }

  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(toString());

    int listCount = getSpanList().size();

    out.writeInt(listCount);

    // Each span is written as start, end, then its own data, matching the read order in the Parcel
    // constructor.
    if (listCount > 0) {
      for (int i = 0; i < listCount; i++) {
        MentionSpan span = getSpanList().get(i);

        out.writeInt(getSpanStart(span));
        out.writeInt(getSpanEnd(span));
        span.writeToParcel(out, flags);
      }
    }
  }

  /**
   * Parcel recreates MentionsEditable through this CREATOR field; it uses a raw Creator, hence the
   * suppressed warnings.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static final Creator<MentionsEditable> CREATOR = new Creator() {

    @Override
    public Object createFromParcel(Parcel source) {

      return new MentionsEditable(source);
    }

    @Override
    public Object[] newArray(int size) {
      return new MentionsEditable[size];
    }
  };
}
