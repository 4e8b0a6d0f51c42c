/*
 * Gson model for one page of appreciation posts: a total count, the next and previous cursors, and
 * the list of posts. Each post embeds an AppreciationParty describing sender and receiver. Both
 * nested types define equality over only some of their fields. Two snapshots of the same post
 * therefore compare equal even when likes or hasUserLiked have changed.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppreciationFeedResponse {

    /**
     * Boxed, so it stays null when the JSON omits "count".
     */
    @SerializedName("count")
    public Integer count;
    /**
     * Declared as Object, so whatever JSON value arrives (string or null) is kept without
     * conversion.
     */
    @SerializedName("next")
    public Object next;
    @SerializedName("previous")
    public Object previous;
    /**
     * Stays null unless the JSON has "results", so readers must null-check before iterating.
     */
    @SerializedName("results")
    public List<AppreciationItem> results = null;

    public class AppreciationItem {
            @SerializedName("appreciated_by")
            public AppreciationParty appreciatedBy;
            @SerializedName("created")
            public String appreciateDate;
            @SerializedName("has_user_liked")
            public boolean hasUserLiked;
            @SerializedName("likes")
            public String likes;
            @SerializedName("message")
            public String message;
            @SerializedName("pk")
            public Integer pk;
            @SerializedName("points")
            public String points;
            @SerializedName("strength_icon")
            public String strengthIcon;
            @SerializedName("strength_name")
            public String strengthName;

        /**
         * Compares only pk, message, appreciatedBy and points. Items that differ only in likes,
         * hasUserLiked, appreciateDate, strengthIcon or strengthName are equal. Because the check
         * uses instanceof, a subclass instance can equal a base instance.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AppreciationItem)) return false;

            AppreciationItem that = (AppreciationItem) o;
            if (pk == null ? that.pk != null : !pk.equals(that.pk)) return false;
            if (message == null ? that.message != null : !message.equals(that.message)) return false;
            if (appreciatedBy == null ? that.appreciatedBy != null : !appreciatedBy.equals(that.appreciatedBy)) return false;
            return points == null ? that.points == null : points.equals(that.points);
        }

        @Override
        public int hashCode() {
            // Hashes the same four fields as equals, weighted by 31, with each null field adding
            // 0, so equal items get equal hashes.
            int result = pk != null ? pk.hashCode() : 0;
            result = 31 * result + (message != null ? message.hashCode() : 0);
            result = 31 * result + (appreciatedBy != null ? appreciatedBy.hashCode() : 0);
            result = 31 * result + (points != null ? points.hashCode() : 0);
            return result;
        }
    }

    public class AppreciationParty {
        @SerializedName("img")
        public String img;
        @SerializedName("name")
        public String name;
        @SerializedName("receiver_name")
        public String receiverName;
        @SerializedName("receiver_user_department")
        public String receiverUserDepartment;
        @SerializedName("user_department")
        public String userDepartment;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Uses an exact class match, unlike AppreciationItem's instanceof check, so a subclass
            // never equals a base instance.
            if (o == null || getClass() != o.getClass()) return false;

            // receiverUserDepartment is not compared: two parties that differ only there are
            // equal, and hashCode leaves it out to match.
            AppreciationParty that = (AppreciationParty) o;
            if (userDepartment == null ? that.userDepartment != null : !userDepartment.equals(that.userDepartment)) return false;
            if (receiverName == null ? that.receiverName != null : !receiverName.equals(that.receiverName)) return false;
            if (name == null ? that.name != null : !name.equals(that.name)) return false;
            return img == null ? that.img == null : img.equals(that.img);
        }

        @Override
        public int hashCode() {
            int result = userDepartment != null ? userDepartment.hashCode() : 0;
            result = 31 * result + (receiverName != null ? receiverName.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (img != null ? img.hashCode() : 0);
            return result;
        }
    }
}
