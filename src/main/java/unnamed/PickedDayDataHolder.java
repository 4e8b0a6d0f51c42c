/*
 * Immutable list item for a chosen calendar day, identified by an id. The constructor runs the
 * optional top and bottom formatters once on the calendar and stores the locale-formatted results
 * as labels. Equality, hashing and text output use the id, calendar and formatters, but not the
 * derived labels.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PickedDayDataHolder extends IdentifiedItem {
    public final String pickedDayId;
    public final BaseCalendar calendar;
    public final Function1<BaseCalendar, String> topLabelFormatter;
    public final Function1<BaseCalendar, String> bottomLabelFormatter;
    public final String topLabel;
    public final String bottomLabel;

    public PickedDayDataHolder(String id, BaseCalendar baseCalendar, Function1<? super BaseCalendar, String> topLabelFormatter, Function1<? super BaseCalendar, String> bottomLabelFormatter) {
        super(id);
        String topText;
        String topResult;
        // A null id is rejected here, after the superclass has already received it.
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        this.pickedDayId = id;
        this.calendar = baseCalendar;
        this.topLabelFormatter = (Function1<BaseCalendar, String>) topLabelFormatter;
        this.bottomLabelFormatter = (Function1<BaseCalendar, String>) bottomLabelFormatter;
        String bottomResult = "";
        // A missing formatter or a null result gives an empty label. Otherwise the text goes
        // through DateUtils2.formatLabel with the calendar's locale.
        if (topLabelFormatter == null || (topText = topLabelFormatter.invoke(baseCalendar)) == null) {
            topResult = "";
        } else {
            // Reading the locale requires a non-null calendar whenever a formatter returns text.
            topResult = DateUtils2.formatLabel(topText, this.calendar.locale);
        }
        this.topLabel = topResult;
        Function1<BaseCalendar, String> formatter = this.bottomLabelFormatter;
        if (formatter != null) {
            String bottomText = formatter.invoke(this.calendar);
            if (bottomText != null) {
                bottomResult = DateUtils2.formatLabel(bottomText, this.calendar.locale);
            }
        }
        this.bottomLabel = bottomResult;
    }

    @Override
    public String getId() {
        return this.pickedDayId;
    }

    @Override
    public boolean equals(Object other) {
        // Labels are left out because they follow from the calendar and formatters. Formatters are
        // compared using their own equals.
        if (this != other) {
            if (other instanceof PickedDayDataHolder) {
                PickedDayDataHolder pickedDayDataHolder = (PickedDayDataHolder) other;
                if (Intrinsics.areEqual(this.pickedDayId, pickedDayDataHolder.pickedDayId) && Intrinsics.areEqual(this.calendar, pickedDayDataHolder.calendar) && Intrinsics.areEqual(this.topLabelFormatter, pickedDayDataHolder.topLabelFormatter) && Intrinsics.areEqual(this.bottomLabelFormatter, pickedDayDataHolder.bottomLabelFormatter)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier scheme over the four fields used by equals, with 0 for any null
        // field.
        String str = this.pickedDayId;
        int i = 0;
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + (this.calendar != null ? this.calendar.hashCode() : 0)) * 31;
        Function1<BaseCalendar, String> topFormatter = this.topLabelFormatter;
        int topHash = (hashCode + (topFormatter != null ? topFormatter.hashCode() : 0)) * 31;
        Function1<BaseCalendar, String> bottomFormatter = this.bottomLabelFormatter;
        if (bottomFormatter != null) {
            i = bottomFormatter.hashCode();
        }
        return topHash + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils2.newBuilder("PickedDayDataHolder(id=");
        builder.append(this.pickedDayId);
        builder.append(", calendar=");
        builder.append(this.calendar);
        builder.append(", topLabelFormatter=");
        builder.append(this.topLabelFormatter);
        builder.append(", bottomLabelFormatter=");
        builder.append(this.bottomLabelFormatter);
        builder.append(")");
        return builder.toString();
    }
}
