/*
 * Holds one gallery photo and lets it travel in a Parcel. Only the ten constructor arguments are
 * written and read back, in the same order. The other fields (isSelectable, fileName, nameSuffix
 * and notificationId) are not parcelled. The constructor recomputes them from editable, id and
 * caption, so any change made to them is lost on a round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of an event's gallery as the gallery listing gives it. Own photos (can_edit) can be
 * selected in the grids, deleted and re-captioned; the download names its file by id and caption.
 */
public class EventImage implements Parcelable {
    public String imagePath;
    public String thumbnailUrl;
    public String imageUrl;
    public String uploader;
    public String title;
    public String eventId;
    public int id;
    public boolean editable;
    public String caption;
    public boolean isSelected;
    public boolean isSelectable;
    public String fileName;
    public String nameSuffix;
    public int notificationId;

    public EventImage(String imagePath, String thumbnailUrl, String imageUrl, String uploader, String title,
                      String eventId, int id, boolean editable, String caption, boolean isSelected) {
        this.imagePath = imagePath;
        this.thumbnailUrl = thumbnailUrl;
        this.imageUrl = imageUrl;
        this.uploader = uploader;
        this.title = title;
        this.eventId = eventId;
        this.id = id;
        this.editable = editable;
        this.caption = caption;
        this.isSelected = isSelected;
        // Only editable photos start out selectable; editable=false gives isSelectable=false.
        this.isSelectable = editable;
        // For a photo with id 42 and caption "Stage", fileName is "42" and nameSuffix is "Stage".
        // The same id is also used as notificationId.
        this.fileName = String.valueOf(id);
        this.nameSuffix = caption;
        this.notificationId = id;
    }

    public EventImage(Parcel in) {
        // The read order must match writeToParcel exactly: six strings, then id, editable as 1 or
        // 0, caption, and isSelected as 1 or 0. Reordering either side shifts every value that
        // follows.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readInt(), in.readInt() == 1, in.readString(), in.readInt() == 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        dest.writeString(thumbnailUrl);
        dest.writeString(imageUrl);
        dest.writeString(uploader);
        dest.writeString(title);
        dest.writeString(eventId);
        dest.writeInt(id);
        // Booleans go out as 1 or 0, and the reading constructor treats only 1 as true.
        dest.writeInt(editable ? 1 : 0);
        dest.writeString(caption);
        dest.writeInt(isSelected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EventImage> CREATOR = new Creator<EventImage>() {
        @Override
        public EventImage createFromParcel(Parcel in) {
            return new EventImage(in);
        }

        @Override
        public EventImage[] newArray(int size) {
            return new EventImage[size];
        }
    };
}
