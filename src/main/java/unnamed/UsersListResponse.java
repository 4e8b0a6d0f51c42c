/*
 * A page of user summaries that Gson maps from JSON (count, next, previous, results), with value
 * equality and Parcel support for both the page and each UserSummary. Each class writes its fields
 * in a fixed order and reads them back in that same order in its Parcel constructor. A nullable
 * Integer is marked with a leading byte. The page's Parcel constructor builds the results list
 * with UserSummary.CREATOR_UserSummary, so the two formats depend on each other.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UsersListResponse implements Parcelable {


    @SerializedName("count")
    public Integer count;
    @SerializedName("next")
    public String next;
    @SerializedName("previous")
    public String previous;

    /**
     * Starts as null, not an empty list, until Gson or the Parcel constructor fills it.
     */
    @SerializedName("results")
    public List<UserSummary> results = null;


    public UsersListResponse() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // An exact class match is required, so an instance of a subclass never equals a
        // UsersListResponse.
        if (obj == null || UsersListResponse.class != obj.getClass()) return false;

        UsersListResponse p2PUsersListModel = (UsersListResponse) obj;

        // Each nullable field counts as equal when both sides are null or equals returns true, and
        // the first difference ends the check.
        if (count != null ? !count.equals(p2PUsersListModel.count) : p2PUsersListModel.count != null)
            return false;
        if (next != null ? !next.equals(p2PUsersListModel.next) : p2PUsersListModel.next != null)
            return false;
        if (previous != null ? !previous.equals(p2PUsersListModel.previous) : p2PUsersListModel.previous != null)
            return false;
        return results != null ? results.equals(p2PUsersListModel.results) : p2PUsersListModel.results == null;

    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with factor 31, with a null field counting as 0; for
        // example, all fields null give 0.
        int result = count != null ? count.hashCode() : 0;
        result = 31 * result + (next != null ? next.hashCode() : 0);
        result = 31 * result + (previous != null ? previous.hashCode() : 0);
        result = 31 * result + (results != null ? results.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "P2PUsersListModel{" +
                "count=" + count +
                ", next='" + next + '\'' +
                ", previous='" + previous + '\'' +
                ", results=" + results +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Byte 0 stands for a null count and byte 1 is followed by the value, so count 12 writes 1
        // and then 12.
        if (this.count == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.count);
        }
        parcel.writeString(this.next);
        parcel.writeString(this.previous);
        // A null results list is written as a negative length, which createTypedArrayList reads
        // back as null.
        parcel.writeTypedList(this.results);
    }

    public UsersListResponse(Parcel in) {
        // Reads in the write order: marker byte, optional count, next, previous, then the list.
        if (in.readByte() == 0) {
            this.count = null;
        } else {
            this.count = in.readInt();
        }
        this.next = in.readString();
        this.previous = in.readString();
        // Each list element is rebuilt by the UserSummary Parcel constructor through
        // CREATOR_UserSummary.
        this.results = in.createTypedArrayList(UsersListResponse.UserSummary.CREATOR_UserSummary);
    }

    /**
     * Lets the Android Parcel machinery rebuild a page through the Parcel constructor.
     */
    public static final Creator<UsersListResponse> CREATOR = new Creator<UsersListResponse>() {
        public UsersListResponse createFromParcel(Parcel source) {
            return new UsersListResponse(source);
        }

        public UsersListResponse[] newArray(int size) {
            return new UsersListResponse[size];
        }
    };


    /**
     * One user entry of the page, which Gson fills from the keys pk, email, profile_pic_url,
     * first_name and last_name.
     */
    public static class UserSummary implements Parcelable {
        @SerializedName("pk")
        public Integer pk;
        @SerializedName("email")
        public String email;
        @SerializedName("profile_pic_url")
        public String profilePicUrl;

        @SerializedName("first_name")
        public String firstName;
        @SerializedName("last_name")
        public String lastName;


        public UserSummary() {
        }


        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Follows the same exact-class rule as the page, so subclasses never compare equal.
            if (obj == null || UserSummary.class != obj.getClass()) return false;

            UserSummary result = (UserSummary) obj;

            if (pk != null ? !pk.equals(result.pk) : result.pk != null) return false;
            if (email != null ? !email.equals(result.email) : result.email != null) return false;
            if (profilePicUrl != null ? !profilePicUrl.equals(result.profilePicUrl) : result.profilePicUrl != null)
                return false;
            if (firstName != null ? !firstName.equals(result.firstName) : result.firstName != null)
                return false;
            return lastName != null ? lastName.equals(result.lastName) : result.lastName == null;

        }

        @Override
        public int hashCode() {
            // Applies the same factor-31 fold over the five fields, with null counting as 0.
            int result = pk != null ? pk.hashCode() : 0;
            result = 31 * result + (email != null ? email.hashCode() : 0);
            result = 31 * result + (profilePicUrl != null ? profilePicUrl.hashCode() : 0);
            result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
            result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "pk=" + pk +
                    ", email='" + email + '\'' +
                    ", profilePicUrl='" + profilePicUrl + '\'' +
                    ", firstName='" + firstName + '\'' +
                    ", lastName='" + lastName + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // pk uses the same marker-byte scheme as count: 0 for null, or 1 followed by the
            // value.
            if (this.pk == null) {
                parcel.writeByte((byte) 0);
            } else {
                parcel.writeByte((byte) 1);
                parcel.writeInt(this.pk);
            }

            // The four strings follow in this order, and the Parcel constructor must read them in
            // the same order.
            parcel.writeString(this.email);
            parcel.writeString(this.profilePicUrl);
            parcel.writeString(this.firstName);
            parcel.writeString(this.lastName);

        }

        public UserSummary(Parcel in) {
            // Mirrors writeToParcel: marker byte, optional pk, then email, profile image url,
            // first name and last name.
            if (in.readByte() == 0) {
                this.pk = null;
            } else {
                this.pk = in.readInt();
            }
            this.email = in.readString();
            this.profilePicUrl = in.readString();
            this.firstName = in.readString();
            this.lastName = in.readString();
        }

        /**
         * Builds entries through the Parcel constructor, and the page's constructor uses it for
         * its results list.
         */
        public static final Creator<UserSummary> CREATOR_UserSummary = new Creator<UserSummary>() {
            public UserSummary createFromParcel(Parcel source) {
                return new UserSummary(source);
            }

            public UserSummary[] newArray(int size) {
                return new UserSummary[size];
            }
        };
    }
}
