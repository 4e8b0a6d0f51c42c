/*
 * Gson model of a dashboard payload: announcements, events, featured and top rewards, campaigns,
 * tier standing, greetings, point totals, step figures and feature flags, with a nested type for
 * each list. Only Greetings and its two entry types are Parcelable, so only the greetings part can
 * be moved through a Parcel. Boxed fields stay null when their key is absent, while the primitive
 * boolean fields and ApiUrl.key fall back to false and 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DashboardDataResponse {

    //----------------------------------- Announcements
    @SerializedName("announcements")
    public List<Announcement> announcements = null;

    /**
     * One announcements entry. departments, type and url are typed Object, so Gson fills them with
     * whatever JSON shape arrives: strings, numbers as Double, lists or maps.
     */
    public class Announcement {
        @SerializedName("departments")
        public List<Object> departments;
        @SerializedName("description")
        public String description;
        @SerializedName("display")
        public String display;
        @SerializedName("end")
        public String end;
        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("organization")
        public Integer organization;
        @SerializedName("start")
        public String start;
        @SerializedName("thumbnail")
        public String thumbnail;
        @SerializedName("type")
        public Object type;
        @SerializedName("url")
        public Object url;

    }

    //----------------------------------- Events
    @SerializedName("events")
    public List<Event> events = null;

    /**
     * One events entry. start, end and the other date-like values stay unparsed strings,
     * coordinates arrive as a list of floats, and rsvpDeadline is an untyped Object.
     */
    public class Event {
        @SerializedName("end")
        public String end;
        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("points")
        public Integer points;
        @SerializedName("start")
        public String start;
        @SerializedName("thumbnail")
        public String thumbnail;
        @SerializedName("address")
        public String address;
        @SerializedName("coordinates")
        public List<Float> coordinates;
        @SerializedName("capacity")
        public Integer capacity;
        @SerializedName("description")
        public String description;
        @SerializedName("type")
        public String type;
        @SerializedName("password")
        public String password;
        @SerializedName("display")
        public String display;
        @SerializedName("send_push_notification")
        public Boolean sendPushNotification;
        @SerializedName("rsvp_deadline")
        public Object rsvpDeadline;
        @SerializedName("rsvp_state")
        public String rsvpState;


    }
    //----------------------------------- Featured rewards
    @SerializedName("featured_rewards")
    public List<Reward> featuredRewards = null;
    /**
     * top_rewards uses the same Reward shape as featured_rewards.
     */
    @SerializedName("top_rewards")
    public List<Reward> topRewards = null;
    @SerializedName("campaigns")
    public List<Campaign> campaigns = null;

    /**
     * One reward entry. The display field is filled from display_img_url, not from a key named
     * display. quantity, rewardDescription and validUntil are untyped, so they accept any JSON
     * shape.
     */
    public class Reward {
        @SerializedName("contact_details")
        public ContactDetails contactDetails;
        @SerializedName("description")
        public String description;
        @SerializedName("display_img_url")
        public String display;
        @SerializedName("is_featured")
        public Boolean isFeatured;
        @SerializedName("merchant")
        public Merchant merchant;
        @SerializedName("name")
        public String name;
        @SerializedName("pk")
        public Integer pk;
        @SerializedName("points")
        public Integer points;
        @SerializedName("quantity")
        public Object quantity;
        @SerializedName("redeemable")
        public Boolean redeemable;
        @SerializedName("reward_description")
        public Object rewardDescription;
        @SerializedName("thumbnail_img_url")
        public String thumbnailImgUrl;
        @SerializedName("tier")
        public Integer tier;
        @SerializedName("valid_until")
        public Object validUntil;
        @SerializedName("website")
        public String website;

        /**
         * Only accessor on Reward; every other field is read directly.
         */
        public Integer getPk(){
            return pk;
        }

        /**
         * Nested in Reward, filled from the contact_details object of a reward entry; Merchant
         * below is filled the same way from merchant.
         */
        public class ContactDetails {

            @SerializedName("email")
            public String email;
            @SerializedName("name")
            public String name;
            @SerializedName("phone")
            public String phone;
            @SerializedName("pk")
            public Integer pk;
            @SerializedName("sms_number")
            public String smsNumber;

        }
        public class Merchant {

            @SerializedName("description")
            public String description;
            @SerializedName("name")
            public String name;
            @SerializedName("website")
            public String website;

        }

    }

    /**
     * Campaign dates arrive as strings and are not parsed here. soldQuantity and target are boxed
     * and may be null.
     */
    public class Campaign{
        @SerializedName("brand_name")
        public String brandName;
        @SerializedName("end_date")
        public String endDate;
        @SerializedName("organization")
        public Integer organization;
        @SerializedName("organization_name")
        public String organizationName;
        @SerializedName("pk")
        public Integer pk;
        @SerializedName("sold_quantity")
        public Integer soldQuantity;
        @SerializedName("start_date")
        public String startDate;
        @SerializedName("target")
        public Integer target;
        @SerializedName("title")
        public String title;
    }


    //-----------------------------------TierInfo

    @SerializedName("current_tier")
    public Integer currentTier;
    /**
     * Both multipliers are boxed Doubles, so a missing key leaves null and callers must check
     * before doing arithmetic with them.
     */
    @SerializedName("rewards_points_multiplier")
    public Double pointsMultiplier;
    @SerializedName("e_cash_multiplier")
    public Double cashMultiplier;
    @SerializedName("tier_infos")
    public List<TierInfo> tierInfos = null;
    @SerializedName("reward_tier_reset_date")
    public String rewardTierResetDate;
    @SerializedName("points_since_tier_reset")
    public Integer pointsSinceTierReset;

    /**
     * Entries of tier_infos, each with a point range, a name and a level. No ordering or overlap
     * rule is enforced here.
     */
    public class TierInfo {

        @SerializedName("max_points")
        public Integer maxPoints;
        @SerializedName("min_points")
        public Integer minPoints;
        @SerializedName("name")
        public String name;
        @SerializedName("tier_level")
        public Integer tierLevel;

    }

    //-----------------------------------Greetings
    @SerializedName("greetings")
    public Greetings greetings;
    /**
     * showGreetings is an Integer rather than a boolean, so it keeps whatever number the server
     * sends and is null when absent.
     */
    @SerializedName("show_greetings")
    public Integer showGreetings;

    /**
     * Declared static, as are its two entry classes, so it can be rebuilt from a Parcel without an
     * enclosing response object.
     */
    public static class Greetings implements Parcelable {

        /**
         * Android reads this static CREATOR field to rebuild Greetings from a Parcel. newArray
         * only allocates the typed array.
         */
        public static final Creator<Greetings> CREATOR = new Creator<Greetings>() {
            @Override
            public Greetings createFromParcel(Parcel source) {
                return new Greetings(source);
            }

            @Override
            public Greetings[] newArray(int size) {
                return new Greetings[size];
            }
        };
        @SerializedName("event_birthday")
        public ArrayList<BirthdayEntry> eventBirthday = null;
        @SerializedName("event_anniversary")
        public ArrayList<AnniversaryEntry> eventAnniversary = null;

        /**
         * Reads must follow the order writeToParcel writes: birthdays first, then anniversaries.
         * Each list is read with its entry class's loader so the nested Parcelables can be
         * created.
         */
        public Greetings(Parcel parcel) {
            eventBirthday = parcel.readArrayList(DashboardDataResponse.Greetings.BirthdayEntry.class.getClassLoader());
            eventAnniversary = parcel.readArrayList(DashboardDataResponse.Greetings.AnniversaryEntry.class.getClassLoader());
        }

        public ArrayList<AnniversaryEntry> getEventAnniversary() {
            return eventAnniversary;
        }

        public ArrayList<BirthdayEntry> getEventBirthday() {
            return eventBirthday;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Lists go out in the same order the Parcel constructor reads them back.
            dest.writeList(eventBirthday);
            dest.writeList(eventAnniversary);
        }

        /**
         * Parcelable entry of event_birthday. AnniversaryEntry has the same fields and the same
         * parcel layout.
         */
        public static class BirthdayEntry implements Parcelable {

            public static final Creator<BirthdayEntry> CREATOR = new Creator<BirthdayEntry>() {
                @Override
                public BirthdayEntry createFromParcel(Parcel source) {
                    return new BirthdayEntry(source);
                }

                @Override
                public BirthdayEntry[] newArray(int size) {
                    return new BirthdayEntry[size];
                }
            };
            @SerializedName("id")
            public Integer id;
            @SerializedName("day")
            public Integer day;
            @SerializedName("month")
            public Integer month;
            @SerializedName("date")
            public String date;
            @SerializedName("type")
            public String type;
            @SerializedName("thumbnail")
            public String thumbnail;
            @SerializedName("user_first_name")
            public String userFirstName;
            @SerializedName("user_last_name")
            public String userLastName;
            @SerializedName("user_email")
            public String userEmail;
            @SerializedName("user_pk")
            public Integer userPK;

            /**
             * Reads ten values in the exact order writeToParcel writes them: three ints, six
             * strings, then userPK as an int.
             */
            public BirthdayEntry(Parcel parcel) {
                id = parcel.readInt();
                day = parcel.readInt();
                month = parcel.readInt();
                date = parcel.readString();
                type = parcel.readString();
                thumbnail = parcel.readString();
                userFirstName = parcel.readString();
                userLastName = parcel.readString();
                userEmail = parcel.readString();
                userPK = parcel.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeInt unboxes id, day, month and userPK, so they must be non-null before
                // writing. The string fields may be null, since writeString accepts null.
                dest.writeInt(id);
                dest.writeInt(day);
                dest.writeInt(month);
                dest.writeString(date);
                dest.writeString(type);
                dest.writeString(thumbnail);
                dest.writeString(userFirstName);
                dest.writeString(userLastName);
                dest.writeString(userEmail);
                dest.writeInt(userPK);
            }

        }

        /**
         * Same shape and parcel layout as BirthdayEntry, read and written field by field in the
         * same order.
         */
        public static class AnniversaryEntry implements Parcelable {

            public static final Creator<AnniversaryEntry> CREATOR = new Creator<AnniversaryEntry>() {
                @Override
                public AnniversaryEntry createFromParcel(Parcel source) {
                    return new AnniversaryEntry(source);
                }

                @Override
                public AnniversaryEntry[] newArray(int size) {
                    return new AnniversaryEntry[size];
                }
            };
            @SerializedName("id")
            public Integer id;
            @SerializedName("day")
            public Integer day;
            @SerializedName("month")
            public Integer month;
            @SerializedName("date")
            public String date;
            @SerializedName("type")
            public String type;
            @SerializedName("thumbnail")
            public String thumbnail;
            @SerializedName("user_first_name")
            public String userFirstName;
            @SerializedName("user_last_name")
            public String userLastName;
            @SerializedName("user_email")
            public String userEmail;
            @SerializedName("user_pk")
            public Integer userPK;

            public AnniversaryEntry(Parcel parcel) {
                id = parcel.readInt();
                day = parcel.readInt();
                month = parcel.readInt();
                date = parcel.readString();
                type = parcel.readString();
                thumbnail = parcel.readString();
                userFirstName = parcel.readString();
                userLastName = parcel.readString();
                userEmail = parcel.readString();
                userPK = parcel.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // As in BirthdayEntry, the four Integer fields must be non-null here because
                // writeInt unboxes them.
                dest.writeInt(id);
                dest.writeInt(day);
                dest.writeInt(month);
                dest.writeString(date);
                dest.writeString(type);
                dest.writeString(thumbnail);
                dest.writeString(userFirstName);
                dest.writeString(userLastName);
                dest.writeString(userEmail);
                dest.writeInt(userPK);
            }
        }
    }




    //----------------------------------- Badge counter
    @SerializedName("badge_counter")
    public Integer badgeCounter;
    @SerializedName("remaining_points")
    public Integer remainingPoints;
    @SerializedName("total_points")
    public Integer totalPoints;
    @SerializedName("redeemed_points")
    public Integer redeemedPoints;
    @SerializedName("points_expiring_this_month")
    public Integer pointsExpiringThisMonth;
    @SerializedName("secondary_points")
    public Integer secondaryPoints;
    @SerializedName("referral_count")
    public Integer referralCount;
    @SerializedName("step_tracker")
    public String stepTracker;
    @SerializedName("average_steps")
    public Integer averageSteps;
    @SerializedName("daily_steps")
    public Integer dailySteps;
    @SerializedName("show_events")
    public Integer showEvents;
    @SerializedName("days_till_password_expire")
    public Integer daysForPasswordExpiry;
    /**
     * These primitive flags become false when their keys are missing. The Boolean fields further
     * down stay null instead, which tells a missing key apart from false.
     */
    @SerializedName("is_p2p_staff")
    public boolean isP2PStaff;
    @SerializedName("hide_leaderboard")
    public boolean hideLeaderboard;
    @SerializedName("hide_team_leaderboard")
    public boolean hideTeamLeaderBoard;
    @SerializedName("enable_referral_page")
    public Integer enableReferralPage;
    @SerializedName("step_activity_limit")
    public Integer stepActivityLimit;
    @SerializedName("enable_news_feed")
    public boolean isNewsFeedsAvailable;
    @SerializedName("is_department_receipt_approver")
    public Boolean isDepartmentReceiptApprover;
    @SerializedName("is_prod_user")
    public Boolean isUserProd;
    @SerializedName("is_user_hod")
    public Boolean isUserHod;
    @SerializedName("allow_user_post_feed")
    public Boolean allowUserPostFeed;
    @SerializedName("prompt_password_expire")
    public Boolean shouldShowPasswordPrompt;
    /**
     * Holds a period, a list of named URLs and data rows from atsn_data. It is null when the key
     * is absent.
     */
    @SerializedName("atsn_data")
    public AtsnData atsnData;

    public class AtsnData {

        @SerializedName("period")
        public Period period;
        @SerializedName("hod_api_urls")
        public List<ApiUrl> hodApiUrls;
        @SerializedName("data")
        public List<ResultItem2> data;
        @SerializedName("pk")
        public Integer pk;

    }

    /**
     * Four strings keyed m, w, y and q, kept exactly as sent.
     */
    public class Period {

        @SerializedName("m")
        public String m;
        @SerializedName("w")
        public String w;
        @SerializedName("y")
        public String y;
        @SerializedName("q")
        public String q;

    }

    public class ApiUrl {
        @SerializedName("url")
        public String url;
        @SerializedName("name")
        public String name;
        /**
         * key is a primitive int, so a missing key reads as 0.
         */
        @SerializedName("key")
        public int key;
    }

}
