/*
 * Gson-mapped strengths payload with point and appreciation budgets, made Parcelable so it can
 * move between Android components. The outer object and the nested Strength each write a fixed
 * sequence of fields in writeToParcel and read it back in the same order in their Parcel
 * constructors. Their CREATOR fields rebuild instances through those constructors, and each
 * parcelled Integer is preceded by a presence byte.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class P2PUserStrengthsResponse implements Parcelable {

    @SerializedName("strengths")
    public List<Strength> strengths = null;
    @SerializedName("p2p_points_limit")
    public Integer p2pPointsLimit;
    @SerializedName("remaining_points")
    public Integer remainingPoints;
    @SerializedName("monthly_appreciation_budget")
    public Integer monthlyAppreciationBudget;

    @SerializedName("number_of_chracters_for_appreciation_message")
    public Integer characterLimitForAppreciationMsg;

    @SerializedName("monthly_appreciation_budget_left")
    public Integer monthlyAppreciationBudgetLeft;

    @SerializedName("appreciation_left")
    public int appreciationLeft;

    @SerializedName("appreciation_value")
    public int appreciationValue;

    /**
     * Reads remainingPoints, strengths, appreciationLeft and appreciationValue in the order
     * writeToParcel wrote them. The other budget and limit fields are not parcelled and come back
     * null.
     */
    public P2PUserStrengthsResponse(Parcel in) {
        // A 0 byte means the value was null and no int follows; any other byte is followed by the
        // int.
        if (in.readByte() == 0) {
            remainingPoints = null;
        } else {
            remainingPoints = in.readInt();
        }
        // Strength.CREATOR rebuilds each list element, matching writeTypedList on the writing
        // side.
        strengths = in.createTypedArrayList(Strength.CREATOR);
        appreciationLeft = in.readInt();
        appreciationValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxing a null Integer would throw, so a null is written as a single 0 byte with no
        // int.
        if (remainingPoints == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(remainingPoints);
        }
        dest.writeTypedList(strengths);
        dest.writeInt(appreciationLeft);
        dest.writeInt(appreciationValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR; newArray only allocates an empty array of the given
     * size.
     */
    public static final Creator<P2PUserStrengthsResponse> CREATOR = new Creator<P2PUserStrengthsResponse>() {
        @Override
        public P2PUserStrengthsResponse createFromParcel(Parcel in) {
            return new P2PUserStrengthsResponse(in);
        }

        @Override
        public P2PUserStrengthsResponse[] newArray(int size) {
            return new P2PUserStrengthsResponse[size];
        }
    };

    /**
     * One strength entry; id, organization and points use the same presence-byte scheme as the
     * outer object.
     */
    public static class Strength implements Parcelable{

        @SerializedName("id")
        public Integer id;
        @SerializedName("icon")
        public String icon;
        @SerializedName("name")
        public String name;
        @SerializedName("organization")
        public Integer organization;
        @SerializedName("message")
        public String message;
        @SerializedName("points")
        public Integer points;
        @SerializedName("subject")
        public String subject;
        @SerializedName("slug")
        public String slug;
        /**
         * Being transient keeps this out of Gson's JSON mapping, but the parcel code still carries
         * it, so it survives parcelling but not JSON.
         */
        transient public boolean enabled;

        public Strength(Parcel in) {
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readInt();
            }
            icon = in.readString();
            name = in.readString();
            if (in.readByte() == 0) {
                organization = null;
            } else {
                organization = in.readInt();
            }
            message = in.readString();
            if (in.readByte() == 0) {
                points = null;
            } else {
                points = in.readInt();
            }
            subject = in.readString();
            slug = in.readString();
            // Any int other than 1 reads back as false, and writeToParcel writes only 1 or 0.
            enabled = 1 == in.readInt();
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(id);
            }
            dest.writeString(icon);
            dest.writeString(name);
            if (organization == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(organization);
            }
            dest.writeString(message);
            if (points == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(points);
            }
            dest.writeString(subject);
            dest.writeString(slug);
            dest.writeInt(enabled?1:0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Strength> CREATOR = new Parcelable.Creator<Strength>() {
            @Override
            public Strength createFromParcel(Parcel in) {
                return new Strength(in);
            }

            @Override
            public Strength[] newArray(int size) {
                return new Strength[size];
            }
        };
    }

}
