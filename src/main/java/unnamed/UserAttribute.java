/*
 * An attribute with a name, timestamp and tag whose value is a Long, a Double or a String. The
 * value constructor sets at most one of the three typed fields. getValue returns Long first, then
 * Double, then String, and otherwise null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SafeParcelable representing a user attribute.
 */
public final class UserAttribute extends SafeParcelableBase {
    public static final Parcelable.Creator<UserAttribute> CREATOR = new UserAttributeCreator();
    public final int version;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final String stringValue;
    public final String tag;
    public final Double doubleValue;

    public UserAttribute(UserAttributeRecord attribute) {
        this(attribute.name, attribute.timestamp, attribute.value, attribute.tag);
    }

    public final Object getValue() {
        if (this.longValue != null) {
            return this.longValue;
        } else if (this.doubleValue != null) {
            return this.doubleValue;
        } else {
            return this.stringValue != null ? this.stringValue : null;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = CommonUtils.beginObjectHeader(parcel);
        CommonUtils.writeInt(parcel, 1, this.version);
        CommonUtils.writeString(parcel, 2, this.name, false);
        CommonUtils.writeLong(parcel, 3, this.timestamp);
        CommonUtils.writeLongObject(parcel, 4, this.longValue, false);
        // Field 5 is always written as a null Float. Float values only arrive through the version
        // 1 constructor, which moves them into doubleValue.
        CommonUtils.writeFloatObject(parcel, 5, (Float) null, false);
        CommonUtils.writeString(parcel, 6, this.stringValue, false);
        CommonUtils.writeString(parcel, 7, this.tag, false);
        // The double is written by hand, as header id 8 with an 8-byte size, and is left out
        // entirely when doubleValue is null.
        if (doubleValue != null) {
            CommonUtils.writeHeader(parcel, 8, 8);
            parcel.writeDouble(this.doubleValue);
        }

        CommonUtils.finishObjectHeader(parcel, start);
    }

    public UserAttribute(String name, long timestamp, Object value, String tag) {
        Checks.checkNotEmpty(name);
        this.version = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.tag = tag;
        // Only Long, String and Double values are accepted. An Integer 5 or a Float throws
        // IllegalArgumentException, and null leaves all three fields null. This path always sets
        // version 2.
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
        } else {
            if (!(value instanceof Double)) {
                throw new IllegalArgumentException("User attribute given of un-supported type");
            }

            this.longValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;
        }

    }

    public UserAttribute(int version, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String tag, Double doubleValue) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // For version 1, a Float is widened into doubleValue and the doubleValue argument is
        // ignored. Any other version stores doubleValue as given and drops floatValue.
        if (version == 1) {
            this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        } else {
            this.doubleValue = doubleValue;
        }

        this.stringValue = stringValue;
        this.tag = tag;
    }
}
