/*
 * A clickable span over a mention's text in an edit field. Clicking it flips its selected flag,
 * and drawing picks either the normal or the selected pair of text and background colors from that
 * flag. The display mode chooses which label of the wrapped mention is shown. The span can be
 * parcelled, and the Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must change together.
 */
package unnamed;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import spyglass.ui.MentionsEditText;

/**
 * A clickable span that represents a mention; clicking it toggles its selected state.
 */
public class MentionSpan extends ClickableSpan implements Parcelable {
    public final DeleteOptions mention;
    public SpanColors colors;
    public boolean selected = false;
    public DeleteOptions.DisplayMode displayMode = DeleteOptions.DisplayMode.FULL;

    public MentionSpan(DeleteOptions mention) {
        super();
        this.mention = mention;

        // Default colors are a fixed text color with background 0 (fully transparent), and white
        // text on a fixed background when selected.
        int textColor = Color.parseColor("#00a0dc");
        int selectedBgColor = Color.parseColor("#0077b5");
        this.colors = new SpanColors(textColor, 0, Color.WHITE, selectedBgColor);
    }

    public MentionSpan(DeleteOptions mention, SpanColors colors) {
        super();

        this.mention = mention;
        this.colors = colors;
    }

    public MentionSpan(Parcel parcel) {
        colors = new SpanColors(parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt());
        // The mode travels as its enum ordinal, so reordering the enum's constants changes which
        // mode a parcel restores, and an out-of-range value throws ArrayIndexOutOfBoundsException.
        displayMode = DeleteOptions.DisplayMode.values()[parcel.readInt()];
        // Selected is stored as 1 or 0, and any other value reads back as not selected.
        selected = parcel.readInt() == 1;
        mention = parcel.readParcelable(DeleteOptions.class.getClassLoader());
    }

    public String getDisplayText() {
        return mention.getLabel(displayMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(colors.textColor);
        dest.writeInt(colors.backgroundColor);
        dest.writeInt(colors.selectedTextColor);
        dest.writeInt(colors.selectedBackgroundColor);
        dest.writeInt(displayMode.ordinal());
        dest.writeInt(selected ? 1 : 0);
        // The mention goes last to match the read order in the Parcel constructor.
        dest.writeParcelable(mention, flags);
    }

    @Override
    public void onClick(View widget) {
        // Clicks reported by any other kind of view are ignored.
        if (!(widget instanceof MentionsEditText)) {
            return;
        }

        MentionsEditText mentionsEditText = (MentionsEditText) widget;
        Editable text = mentionsEditText.getText();
        if (text == null) {
            return;
        }

        // The cursor is moved to the end of this span before its state changes.
        mentionsEditText.setSelection(text.getSpanEnd(this));

        // deselectAllSpans runs only when this span is about to become selected, so a click on an
        // already selected span just clears its own flag.
        if (!selected) {
            mentionsEditText.deselectAllSpans();
        }

        selected = !selected;
        // The flag is flipped before updateSpan is called, so the field receives the new state.
        mentionsEditText.updateSpan(this);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (selected) {
            ds.setColor(colors.selectedTextColor);
            ds.bgColor = colors.selectedBackgroundColor;
        } else {
            ds.setColor(colors.textColor);
            ds.bgColor = colors.backgroundColor;
        }

        // Mentions are drawn without an underline whatever their state.
        ds.setUnderlineText(false);
    }

    public static final Parcelable.Creator<MentionSpan> CREATOR =
            new Parcelable.Creator<MentionSpan>() {
                public MentionSpan createFromParcel(Parcel in) {
                    return new MentionSpan(in);
                }

                public MentionSpan[] newArray(int size) {
                    return new MentionSpan[size];
                }
            };
}
