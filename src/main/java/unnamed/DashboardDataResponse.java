package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard payload grouped by section. Greetings is the only static nested class, because a
 * parcelable needs a static CREATOR and an inner class cannot declare one.
 */
public class DashboardDataResponse {

    //----------------------------------- Announcements
    @sh2("announcements")
    public List<Announcement> announcements = null;

    public class Announcement {
        @sh2("departments")
        public List<Object> departments;
        @sh2("description")
        public String description;
        @sh2("display")
        public String display;
        @sh2("end")
        public String end;
        @sh2("id")
        public Integer id;
        @sh2("name")
        public String name;
        @sh2("organization")
        public Integer organization;
        @sh2("start")
        public String start;
        @sh2("thumbnail")
        public String thumbnail;
        @sh2("type")
        public Object type;
        @sh2("url")
        public Object url;

    }

    //----------------------------------- Events
    @sh2("events")
    public List<Event> events = null;

    public class Event {
        @sh2("end")
        public String end;
        @sh2("id")
        public Integer id;
        @sh2("name")
        public String name;
        @sh2("points")
        public Integer points;
        @sh2("start")
        public String start;
        @sh2("thumbnail")
        public String thumbnail;
        @sh2("address")
        public String address;
        @sh2("coordinates")
        public List<Float> coordinates;
        @sh2("capacity")
        public Integer capacity;
        @sh2("description")
        public String description;
        @sh2("type")
        public String type;
        @sh2("password")
        public String password;
        @sh2("display")
        public String display;
        @sh2("send_push_notification")
        public Boolean sendPushNotification;
        @sh2("rsvp_deadline")
        public Object rsvpDeadline;
        @sh2("rsvp_state")
        public String rsvpState;


    }
    //----------------------------------- Featured rewards
    @sh2("featured_rewards")
    public List<Reward> featuredRewards = null;
    @sh2("top_rewards")
    public List<Reward> topRewards = null;
    @sh2("campaigns")
    public List<Campaign> campaigns = null;

    public class Reward {
        @sh2("contact_details")
        public ContactDetails contactDetails;
        @sh2("description")
        public String description;
        /**
         * This field is named display but carries the display_img_url string. Search by the
         * annotation string, not the field name.
         */
        @sh2("display_img_url")
        public String display;
        @sh2("is_featured")
        public Boolean isFeatured;
        @sh2("merchant")
        public Merchant merchant;
        @sh2("name")
        public String name;
        @sh2("pk")
        public Integer pk;
        @sh2("points")
        public Integer points;
        @sh2("quantity")
        public Object quantity;
        @sh2("redeemable")
        public Boolean redeemable;
        @sh2("reward_description")
        public Object rewardDescription;
        @sh2("thumbnail_img_url")
        public String thumbnailImgUrl;
        @sh2("tier")
        public Integer tier;
        @sh2("valid_until")
        public Object validUntil;
        @sh2("website")
        public String website;

        public Integer getPk(){
            return pk;
        }

        public class ContactDetails {

            @sh2("email")
            public String email;
            @sh2("name")
            public String name;
            @sh2("phone")
            public String phone;
            @sh2("pk")
            public Integer pk;
            @sh2("sms_number")
            public String smsNumber;

        }
        public class Merchant {

            @sh2("description")
            public String description;
            @sh2("name")
            public String name;
            @sh2("website")
            public String website;

        }

    }

    public class Campaign{
        @sh2("brand_name")
        public String brandName;
        @sh2("end_date")
        public String endDate;
        @sh2("organization")
        public Integer organization;
        @sh2("organization_name")
        public String organizationName;
        @sh2("pk")
        public Integer pk;
        @sh2("sold_quantity")
        public Integer soldQuantity;
        @sh2("start_date")
        public String startDate;
        @sh2("target")
        public Integer target;
        @sh2("title")
        public String title;
    }


    //-----------------------------------TierInfo

    @sh2("current_tier")
    public Integer currentTier;
    /**
     * Several field names in this class differ from their annotation strings, e.g.
     * pointsMultiplier for rewards_points_multiplier.
     */
    @sh2("rewards_points_multiplier")
    public Double pointsMultiplier;
    @sh2("e_cash_multiplier")
    public Double cashMultiplier;
    @sh2("tier_infos")
    public List<TierInfo> tierInfos = null;
    @sh2("reward_tier_reset_date")
    public String rewardTierResetDate;
    @sh2("points_since_tier_reset")
    public Integer pointsSinceTierReset;

    public class TierInfo {

        @sh2("max_points")
        public Integer maxPoints;
        @sh2("min_points")
        public Integer minPoints;
        @sh2("name")
        public String name;
        @sh2("tier_level")
        public Integer tierLevel;

    }

    //-----------------------------------Greetings
    @sh2("greetings")
    public Greetings greetings;
    /**
     * show_greetings is an Integer, not a boolean like the hide flags further down.
     */
    @sh2("show_greetings")
    public Integer showGreetings;

    public static class Greetings implements Parcelable {

        /**
         * Used by Parcel to rebuild Greetings. Both lists come back through the entry classes' own
         * CREATORs.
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
        @sh2("event_birthday")
        public ArrayList<BirthdayEntry> eventBirthday = null;
        @sh2("event_anniversary")
        public ArrayList<AnniversaryEntry> eventAnniversary = null;

        /**
         * Read order must match writeToParcel: birthdays first, then anniversaries. The entries'
         * class loader lets the framework find their CREATORs.
         */
        public Greetings(Parcel parcel) {
            eventBirthday = parcel.readArrayList(DashboardDataResponse.Greetings.BirthdayEntry.class.getClassLoader());
            eventAnniversary = parcel.readArrayList(DashboardDataResponse.Greetings.AnniversaryEntry.class.getClassLoader());
        }

        /**
         * Returns the held list itself, so callers and this object share one list.
         */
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

        /**
         * writeList writes each entry through its own writeToParcel. A null list is written as
         * null and reads back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(eventBirthday);
            dest.writeList(eventAnniversary);
        }

        /**
         * BirthdayEntry and AnniversaryEntry have identical fields and parcel layout but are
         * separate types. Change both together.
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
            @sh2("id")
            public Integer id;
            @sh2("day")
            public Integer day;
            @sh2("month")
            public Integer month;
            @sh2("date")
            public String date;
            @sh2("type")
            public String type;
            @sh2("thumbnail")
            public String thumbnail;
            @sh2("user_first_name")
            public String userFirstName;
            @sh2("user_last_name")
            public String userLastName;
            @sh2("user_email")
            public String userEmail;
            @sh2("user_pk")
            public Integer userPK;

            /**
             * Mirrors writeToParcel exactly: three ints, six strings, then one int. Any reordering
             * shifts every later field.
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

            /**
             * id, day, month and userPK are unboxed here, so any of them being null throws
             * NullPointerException. After a round trip they are never null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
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
            @sh2("id")
            public Integer id;
            @sh2("day")
            public Integer day;
            @sh2("month")
            public Integer month;
            @sh2("date")
            public String date;
            @sh2("type")
            public String type;
            @sh2("thumbnail")
            public String thumbnail;
            @sh2("user_first_name")
            public String userFirstName;
            @sh2("user_last_name")
            public String userLastName;
            @sh2("user_email")
            public String userEmail;
            @sh2("user_pk")
            public Integer userPK;

            /**
             * Same layout as BirthdayEntry: three ints, six strings, one int. Must stay in step
             * with writeToParcel below.
             */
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

            /**
             * As in BirthdayEntry, the Integer fields are unboxed and must be non-null before
             * parceling.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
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
    @sh2("badge_counter")
    public Integer badgeCounter;
    @sh2("remaining_points")
    public Integer remainingPoints;
    @sh2("total_points")
    public Integer totalPoints;
    @sh2("redeemed_points")
    public Integer redeemedPoints;
    @sh2("points_expiring_this_month")
    public Integer pointsExpiringThisMonth;
    @sh2("secondary_points")
    public Integer secondaryPoints;
    @sh2("referral_count")
    public Integer referralCount;
    @sh2("step_tracker")
    public String stepTracker;
    @sh2("average_steps")
    public Integer averageSteps;
    @sh2("daily_steps")
    public Integer dailySteps;
    @sh2("show_events")
    public Integer showEvents;
    /**
     * The field name differs from its string days_till_password_expire.
     */
    @sh2("days_till_password_expire")
    public Integer daysForPasswordExpiry;
    /**
     * These primitive booleans cannot be null and read false when unset. The Boolean fields below
     * can stay null.
     */
    @sh2("is_p2p_staff")
    public boolean isP2PStaff;
    @sh2("hide_leaderboard")
    public boolean hideLeaderboard;
    @sh2("hide_team_leaderboard")
    public boolean hideTeamLeaderBoard;
    @sh2("enable_referral_page")
    public Integer enableReferralPage;
    @sh2("step_activity_limit")
    public Integer stepActivityLimit;
    @sh2("enable_news_feed")
    public boolean isNewsFeedsAvailable;
    @sh2("is_department_receipt_approver")
    public Boolean isDepartmentReceiptApprover;
    @sh2("is_prod_user")
    public Boolean isUserProd;
    @sh2("is_user_hod")
    public Boolean isUserHod;
    @sh2("allow_user_post_feed")
    public Boolean allowUserPostFeed;
    @sh2("prompt_password_expire")
    public Boolean shouldShowPasswordPrompt;
    @sh2("atsn_data")
    public AtsnData atsnData;

    public class AtsnData {

        @sh2("period")
        public Period period;
        @sh2("hod_api_urls")
        public List<ApiUrl> hodApiUrls;
        @sh2("data")
        public List<ResultItem2> data;
        @sh2("pk")
        public Integer pk;

    }

    public class Period {

        @sh2("m")
        public String m;
        @sh2("w")
        public String w;
        @sh2("y")
        public String y;
        @sh2("q")
        public String q;

    }

    public class ApiUrl {
        @sh2("url")
        public String url;
        @sh2("name")
        public String name;
        /**
         * key is a primitive int, so it reads 0 rather than null when unset.
         */
        @sh2("key")
        public int key;
    }

}
