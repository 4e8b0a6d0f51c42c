package unnamed;

import java.util.List;

/**
 * Annotation values are the JSON keys. Java names can differ: "created" fills appreciateDate and
 * "appreciated_by" fills appreciatedBy.
 */
public class AppreciationFeedResponse {

    @sh2("count")
    public Integer count;
    @sh2("next")
    public Object next;
    @sh2("previous")
    public Object previous;
    @sh2("results")
    public List<AppreciationItem> results = null;

    public class AppreciationItem {
            @sh2("appreciated_by")
            public AppreciationParty appreciatedBy;
            @sh2("created")
            public String appreciateDate;
            @sh2("has_user_liked")
            public boolean hasUserLiked;
            @sh2("likes")
            public String likes;
            @sh2("message")
            public String message;
            @sh2("pk")
            public Integer pk;
            @sh2("points")
            public String points;
            @sh2("strength_icon")
            public String strengthIcon;
            @sh2("strength_name")
            public String strengthName;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AppreciationItem)) return false;

            AppreciationItem that = (AppreciationItem) o;
            if (!pk.equals(that.pk)) return false;
            if (!message.equals(that.message)) return false;
            if (!appreciatedBy.equals(that.appreciatedBy)) return false;
            return points.equals(that.points);
        }

        @Override
        public int hashCode() {
            int result = pk.hashCode();
            result = 31 * result + message.hashCode();
            result = 31 * result + appreciatedBy.hashCode();
            result = 31 * result + points.hashCode();
            return result;
        }
    }

    public class AppreciationParty {
        @sh2("img")
        public String img;
        @sh2("name")
        public String name;
        @sh2("receiver_name")
        public String receiverName;
        @sh2("receiver_user_department")
        public String receiverUserDepartment;
        @sh2("user_department")
        public String userDepartment;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AppreciationParty that = (AppreciationParty) o;
            if (!userDepartment.equals(that.userDepartment)) return false;
            if (!receiverName.equals(that.receiverName)) return false;
            if (!name.equals(that.name)) return false;
            return img.equals(that.img);
        }

        @Override
        public int hashCode() {
            int result = userDepartment.hashCode();
            result = 31 * result + receiverName.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + img.hashCode();
            return result;
        }
    }
}
