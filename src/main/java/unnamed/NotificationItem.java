/*
 * Plain mutable value holder with one constructor that takes every field in declaration order. All
 * values stay strings as received, including pk, objectId and date.
 */
package unnamed;

/**
 * One row of the notification list, as NotificationListFragment reads it from the server's
 * notifications page. readStatus is the server's state: "1" read, "0" unread.
 */
public class NotificationItem {
    public String pk;
    public String sender;
    public String message;
    public String image;
    public String iconUrl;
    public String displayImageUrl;
    public String objectId;
    public String type;
    public String readStatus;
    public String date;
    public String url;

    /**
     * The argument order matches the field order, and swapping two of the eleven strings still
     * compiles, so callers must keep that order.
     */
    public NotificationItem(String pk, String sender, String message, String image, String iconUrl, String displayImageUrl,
                            String objectId, String type, String readStatus, String date, String url) {
        this.pk = pk;
        this.sender = sender;
        this.message = message;
        this.image = image;
        this.iconUrl = iconUrl;
        this.displayImageUrl = displayImageUrl;
        this.objectId = objectId;
        this.type = type;
        this.readStatus = readStatus;
        this.date = date;
        this.url = url;
    }
}
