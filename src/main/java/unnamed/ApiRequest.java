/*
 * Static configuration shared across the app: three pairs of region-name and base-URL arrays, two
 * global flags, two input validators, and the enums for request kinds and receipt states. Each
 * name array pairs by position with its URL array. All three pairs put Development, Singapore and
 * Malaysia at indexes 0 to 2 and differ only in the regions that follow. Adding a region means
 * appending to both arrays of a pair at the same index. The validators and flags are plain static
 * members with no shared state.
 */
package unnamed;

public class ApiRequest {

    /**
     * The entry at index 1 ("Singapore") pairs with basicBaseUrls[1]; both arrays must keep the
     * same length and order.
     */
    public static final String[] basicRegionNames = new String[]{"Development", "Singapore", "Malaysia"};
    public static final String[] basicBaseUrls = new String[]{"https://staging.example/", "https://rewards.example/", "https://rewards-my.example/"};

    public static final String[] extendedRegionNames = {"Development", "Singapore", "Malaysia", "UAE", "India"};
    public static final String[] extendedBaseUrls = {"https://staging.example/", "https://rewards.example/", "https://rewards-my.example/", "https://rewards-ae.example/", "https://rewards-in.example/"};

    public static final String[] thailandRegionNames = new String[]{"Development", "Singapore", "Malaysia", "Thailand"};
    public static final String[] thailandBaseUrls = new String[]{"https://staging.example/", "https://rewards.example/", "https://rewards-my.example/", "https://rewards.example/"};

    public static boolean isDebug = false;
    /** A 401 logs out at once when set; otherwise the user is told first (MyCallback). */
    public static boolean forceLogout = false;

    /**
     * Accepts 8 to 12 characters: a 7-character code fails, an 8-character one passes, and a
     * 13-character one fails. A null argument throws NullPointerException.
     */
    public static boolean isValidLength(String referCode) {
        return referCode.length() > 7 && referCode.length() <= 12;
    }

    /** A contact number of 8 to 14 digits, optionally after a "+". */
    public static boolean isValidContactNumber(String contactNumber) {
        // matches() requires the whole string to fit, so "+6591234567" (10 digits) and "91234567"
        // pass, while spaces, dashes or a "+" elsewhere fail. A null argument throws.
        return contactNumber.matches("\\+?[0-9]{8,14}");
    }

    /**
     * One constant for each kind of backend call; the constants carry no data of their own.
     */
    public enum RequestType {
        LOGIN, GCM_REGISTER, P2P_USERS_LIST, P2P_USERS_STRENGTHS, USER_PROFILE, P2P_ENDORSE_STRENGTH, DEPARTMENT_LIST, DEPARTMENT_USERS, NOTIFICATION_COUNT, OTP_VERIFICATION, RESEND_OTP, RESET_PASSWORD, LEADERBOARD, LEADERBOARD_FILTER, NOTIFICATION, NOTIFICATION_DELETE, NOTIFICATION_READ, REFERRAL, CONNECT_TRACKERS, DISCONNECT_TRACKER, SEND_AUTH_CODE, HISTORY, CHANGE_PASSWORD, CHAT_USERS, FACILITY_CHECKIN, FACILITY_BY_CATEGORY, EDIT_PROFILE, CHECK_INTO_FACILITY, WHATS_ON, POINTS_SUMMARY, POINTS_SUMMARY_BY_PERIOD, REWARDS, NEARBY_REWARDS, NTUC_REFERRAL, FACILITY_DETAIL, REWARD_DETAIL, REDEEM_REWARD, DELIVERY_ADDRESS, EVENTS, GREETINGS, ANNOUNCEMENTS, EVENT_DETAIL, PHOTO_GALLERY, RSVP_EVENT, JOIN_EVENT_CHAT_ROOM, ADD_PHOTO, DELETE_GALLERY_PHOTO, EDIT_CAPTION_PHOTO, LAYER_IDENTITY_TOKEN, CUSTOMER_SUPPORT,
        POINT_CATEGORY, STEPS_POST, UPLOAD_RECEIPTS, GET_RECEIPTS, BRAND_CATEGORY, SUB_CATEGORY, GET_RECEIPT_DETAILS, NEW_DASHBOARD, GET_COMPANY_LIST, GET_BRANCH_LIST, REGISTER, ORGANIZATION, ORG_DEPARTMENTS, SEARCH_USERS, APPRECIATE_MESSAGES, APPRECIATE_STRENGTHS, PRIVACY_SETTINGS, WORK_UNIQUE_ID, WORKPLACE_POST, CURRENT_PRIVACY_SETTINGS, LOGOUT_API, DEPARTMENT_DETAILS, HOD_GRAPH, RECOGNITION_HERO, RECOGNITION_CATEGORY, RECOGNITION_FEED, FEED_LIKE_TOGGLE, LIKES_LIST, NORMAL_REWARDS, MY_REDEMPTION, UPDATE_VOUCHER_STATUS, REDEMPTION_DETAIL, SPECIAL_DEALS, REWARD_SUBCATEGORIES, SEARCH_REWARDS, DELETE_ALL_NOTIFICATION, SEARCH_USER, GREETING_WISH, BENEFIT_CATEGORY, BENEFIT_TYPE, GET_ORG_BY_REG_CODE, GET_DEPT_BY_ORG_PK, ADDRESSES_LIST, DELETE_ADDRESS, MAKE_DEFAULT_ADDRESS, EDIT_ADDRESS, FEEDS_LIST, COMMENT_ON_POST, CREATE_POLL, LIKE_COMMENT, BENEFIT_DEPENDENT, REPORT_ABUSE, TENOR_GIF, SECONDARY_POINTS, LOCATION_CHECKIN, AVAILABLE_CREDIT_FOR, UPDATE_RECEIPT, FEED_PRIORITY, EDIT_PROFILE_WOI, CONNECT_JAWBONE, REVOKE_TRACKERS, BRAND
    }

    /**
     * ALL sits beside the three concrete receipt states.
     */
    public enum ReceiptStatus {
        ALL, PROCESSING, APPROVED, REJECTED
    }

}
