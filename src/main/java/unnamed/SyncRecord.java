/*
 * Parcelable record of a sync request, holding a device id, names, timestamps, priority, status,
 * extras, property requests, tags, flags, sequence, a tag pair and a time range. The main
 * constructor copies some arguments and leaves the names, tags and tag pair null. writeToParcel
 * and the Parcel constructor must list fields in the same order, because parcels are read back by
 * position. PropertyRequest is the nested parcelable for one named property.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class SyncRecord implements Parcelable, DataRequest {
    public String sourceName;

    public final String deviceId;
    public String targetName;

    public List<PropertyRequest> propertyRequests = null;
    public List<String> tags = null;
    public RecordExtras extras;

    public int priority;

    public int status;
    public long createdAt;
    public long updatedAt;
    public long sequence;
    public String tagKey;
    public String tagValue;
    public long startTime;
    public long endTime;
    public byte flags = 0;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Maps protocol to priority, size to status, transmission to flags and timeout to sequence.
     * startTime and endTime are unboxed, so passing null for either throws NullPointerException.
     */
    public SyncRecord(
            String deviceId,
            String id,
            RecordExtras extras,
            List<PropertyRequest> properties,
            List<String> tags,
            byte transmission,
            String packagePath,
            long createdAt,
            long updatedAt,
            int protocol,
            int size,
            long timeout,
            String biId,
            String data,
            Long startTime,
            Long endTime) {

        this.deviceId = deviceId;

        this.sourceName = null;
        this.targetName = null;

        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.priority = protocol;
        this.status = size;
        this.extras = extras;
        this.propertyRequests = properties;
        this.tags = null;
        this.flags = transmission;
        this.sequence = timeout;

        this.tagKey = null;
        this.tagValue = null;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The write order is the contract with SyncRecord(Parcel): three strings, two timestamps,
     * priority, status, extras, property list, tag list, flags byte, sequence, tag pair, then
     * start and end time. Adding or moving a field needs the same change in both places.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(deviceId);
        out.writeString(sourceName);
        out.writeString(targetName);
        out.writeLong(createdAt);
        out.writeLong(updatedAt);
        out.writeInt(priority);
        out.writeInt(status);
        // writeParcelable accepts a null extras, which reads back as null.
        out.writeParcelable(extras, 0);
        // A null list is written with a null marker, and createTypedArrayList returns null for it.
        out.writeTypedList(propertyRequests);
        out.writeStringList(tags);
        out.writeByte(this.flags);
        out.writeLong(sequence);
        out.writeString(tagKey);
        out.writeString(tagValue);
        out.writeLong(startTime);
        out.writeLong(endTime);
    }

    /**
     * Framework entry point for unparceling. It is a raw Creator, so both methods return Object
     * types.
     */
    public static final Creator<SyncRecord> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new SyncRecord(in);
        }

        @Override
        public Object[] newArray(int length) {
            return new SyncRecord[length];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    public SyncRecord(Parcel in) {
        deviceId = in.readString();
        sourceName = in.readString();
        targetName = in.readString();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        priority = in.readInt();
        status = in.readInt();
        extras = in.readParcelable(RecordExtras.class.getClassLoader());
        propertyRequests = in.createTypedArrayList(PropertyRequest.CREATOR);
        // The main constructor sets tags to null, but this one always leaves it as a non-null
        // list, filled in place by readStringList.
        tags = new ArrayList<>();
        in.readStringList(tags);
        flags = in.readByte();
        sequence = in.readLong();
        tagKey = in.readString();
        tagValue = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
    }

    /**
     * One named property in a request, written to a parcel as name then detail.
     */
    public static class PropertyRequest implements Parcelable {

        public String name;
        public String detail;

        /**
         * Throws IllegalArgumentException for a null or empty property; detail starts as null.
         */
        public PropertyRequest(String property, String type) {
            if (property == null || property.isEmpty()) {
                throw new IllegalArgumentException("Null or empty property for read request is not allowed");
            }

            this.name = property;
            this.detail = null;
        }

        @Override
        public String toString() {
            return name;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(name);
            out.writeString(detail);
        }

        /**
         * Unlike the public constructor, this one does not check name, so name may be null or
         * empty if it was written that way.
         */
        public PropertyRequest(Parcel in) {
            name = in.readString();
            detail = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Creator that the outer class passes to createTypedArrayList to rebuild each element.
         */
        public static final Creator<PropertyRequest> CREATOR = new Creator() {

            @Override
            public Object createFromParcel(Parcel in) {
                return new PropertyRequest(in);
            }

            @Override
            public Object[] newArray(int length) {
                return new PropertyRequest[length];
            }
        };
    }
}
