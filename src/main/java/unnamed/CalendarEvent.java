/*
 * Brings events, announcements and greetings into one row type. Each constructor fills only the
 * fields its kind has, and every other field stays 0 or null. All three constructors keep the raw
 * JSON in json for detail screens, and greetings store it in announcementJson as well. Callers
 * must therefore check type before reading kind-specific fields.
 */
package unnamed;

/**
 * One row of the calendar lists: an event, an announcement or a greeting, as the monthly
 * responses give them. Each keeps its row's raw JSON (json), which the detail screens read.
 */
public class CalendarEvent {
    public int id;
    public String title;
    /** The start (events, announcements) or the day (greetings), as the server wrote it. */
    public String date;
    public String end;
    public String description;
    public String type;
    public String imagePath;
    public String address;
    public String rsvpState;
    public String password;
    public String rsvpDeadline;
    public int points;
    public int capacity;
    public Coordinates coordinates;
    public String url;
    /**
     * Set only by the greeting constructor, so it stays 0 for events and announcements.
     */
    public int day;
    public int month;
    public String greetingType;
    public String firstName;
    public String lastName;
    public String email;
    public String json;
    /** The greeting's raw JSON, which BirthdayWishActivity reads. */
    public String announcementJson;

    public CalendarEvent() {
    }

    /** An event. */
    public CalendarEvent(String title, String start, String end, String description, String type, String thumbnail,
                         String address, String rsvpState, String password, String rsvpDeadline, int id, int points,
                         int capacity, Coordinates coordinates, String json) {
        this.title = title;
        this.date = start;
        this.end = end;
        this.description = description;
        this.type = type;
        this.imagePath = thumbnail;
        this.address = address;
        this.rsvpState = rsvpState;
        this.password = password;
        this.rsvpDeadline = rsvpDeadline;
        this.id = id;
        this.points = points;
        this.capacity = capacity;
        this.coordinates = coordinates;
        this.json = json;
    }

    /** A birthday or work-anniversary greeting. */
    public CalendarEvent(int id, int day, int month, String date, String type, String thumbnail, String firstName,
                         String lastName, String email, String json) {
        this.id = id;
        this.day = day;
        this.month = month;
        this.date = date;
        this.greetingType = type;
        // type and greetingType hold the same value, so code that reads either one sees the
        // greeting kind.
        this.type = type;
        this.imagePath = thumbnail;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.json = json;
        this.announcementJson = json;
    }

    /** An announcement. */
    public CalendarEvent(String title, String start, String end, String description, String type, String thumbnail,
                         String url, int id, String json) {
        this.title = title;
        this.date = start;
        this.end = end;
        this.description = description;
        this.type = type;
        this.imagePath = thumbnail;
        this.url = url;
        this.id = id;
        this.json = json;
    }

    /** Where an event takes place. */
    public class Coordinates {
        public double latitude;
        public double longitude;

        public Coordinates(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
