/*
 * Wraps one application-wide SharedPreferences file and a single editor created with it, and gives
 * typed getters and setters for session, profile, organisation and feature flags. Most setters
 * write through the shared editor with apply, which saves asynchronously; a few use commit, which
 * saves before returning. Getters read the preferences directly and fall back to a default when a
 * key is absent, so a fresh install reads as logged out with features off. The logo and the tier
 * summary pass through PreferenceEncryptor, with the key name as the first argument.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's session and settings store: one SharedPreferences file ("token", the file the auth
 * header and the injected preferences read) with an editor kept open for callers that write to it.
 */
public class SharedDatabase {
    public final SharedPreferences preferences;
    /**
     * Every setter shares this editor: puts not yet saved are written by the next apply or commit
     * on it, even when another setter makes that call.
     */
    public final SharedPreferences.Editor editor;

    public SharedDatabase(Context context) {
        // The application context is used, so no screen's context is captured here.
        preferences = context.getApplicationContext().getSharedPreferences("token", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /** Every instance reads and writes the same preferences file of the application. */
    public static SharedDatabase getInstance(Context context) {
        // Each call builds a new wrapper with its own editor, so changes left pending on one
        // wrapper's editor are not saved by another's.
        return new SharedDatabase(context);
    }

    /** True once a login has stored the user's data ("is_data", set by navigateAfterLogin). */
    public boolean isEnabled() {
        return preferences.getBoolean("is_data", false);
    }

    /** Writes out what callers put through the editor and have not saved yet. */
    public void reload() {
        // Commit is synchronous and returns whether the write succeeded; that result is dropped
        // here.
        editor.commit();
    }

    public void setToken(String token) {
        editor.putString("token", token).apply();
    }

    public void setGcmRegId(String regId) {
        editor.putString("gcmRegId", regId).apply();
    }

    /** The organisation's logo path, kept encrypted as the drawer reads it. */
    public void setLogo(String logo) {
        try {
            // When encryption throws, the plain logo path is stored under the same key instead, so
            // readers must accept either form.
            editor.putString("logo_url", PreferenceEncryptor.encrypt("logo_url", logo)).apply();
        } catch (Exception e) {
            editor.putString("logo_url", logo).apply();
        }
    }

    /** The organisation's colour ("dynamic_color"), or the app's own blue when none is stored. */
    public String getThemeColor() {
        String color = preferences.getString("dynamic_color", "");
        // Whitespace-only values count as unset and return the default; any other text is returned
        // untrimmed.
        return color.trim().isEmpty() ? "#09539B" : color;
    }

    /** Whether the user may write posts in the social feed ("allow_user_post_feed", set from the dashboard data). */
    /** Whether the organisation has the social feed (is_news_feed_available, saved from the dashboard). */
    public boolean isFeedEnabled() {
        return preferences.getBoolean("is_news_feed_available", false);
    }

    public boolean isAllowUserPostFeed() {
        return preferences.getBoolean("allow_user_post_feed", false);
    }

    /** The most a user may claim a year under points-deductable benefit plans. */
    public Double getMaximumAnnualCredit() {
        // The value is stored as a float, so it has only float precision; an absent key gives 0.0.
        return (double) preferences.getFloat("maximum_annual_credit", 0f);
    }

    public String getUserPk() {
        // An absent key gives the text "0", not an empty string.
        return String.valueOf(preferences.getInt("user_pk", 0));
    }

    public void setFirstName(String firstName) {
        editor.putString("first_name", firstName).apply();
    }

    public void setLastName(String lastName) {
        editor.putString("last_name", lastName).apply();
    }

    public String getFirstName() {
        return preferences.getString("first_name", "");
    }

    public String getLastName() {
        return preferences.getString("last_name", "");
    }

    /** The name the drawer shows: first and last name. */
    public String getUserName() {
        // Trimming drops the joining space when one part is missing, so a first name alone comes
        // back without a trailing space.
        return (preferences.getString("first_name", "") + " " + preferences.getString("last_name", "")).trim();
    }

    /** Replaces the shown name (logout clears it). */
    public void setUserName(String name) {
        // The whole name goes into first_name and last_name is removed, so getUserName then
        // returns the given name, trimmed.
        editor.putString("first_name", name).remove("last_name").apply();
    }

    public void setEmail(String email) {
        editor.putString("email", email).apply();
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    /** The mobile number last given for a delivery, to pre-fill the next one. */
    public String getMobileNumber() {
        return preferences.getString("mobile_number", "");
    }

    public void saveMobileNumber(String mobileNumber) {
        editor.putString("mobile_number", mobileNumber).apply();
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    /** The name the user logs in with. */
    public void setUsername(String username) {
        editor.putString("username", username).apply();
    }

    /** The name the user logs in with (the web portals are opened with it). */
    public String getUsername() {
        return preferences.getString("username", "");
    }

    public String getPhoneNumber() {
        return preferences.getString("phone_number", "");
    }

    public void setPhoneNumber(String phoneNumber) {
        editor.putString("phone_number", phoneNumber).apply();
    }

    public void setDepartmentName(String departmentName) {
        editor.putString("department_name", departmentName).apply();
    }

    public void setProfilePicUrl(String url) {
        editor.putString("profile_pic_url", url).apply();
    }

    public String getProfilePicture() {
        return preferences.getString("profile_pic_url", "");
    }

    public void setStepActivityLimit(String limit) {
        // Saved with commit, as the tracker flag below is too, so the value is written before the
        // call returns.
        editor.putString("step_activity_limit", limit).commit();
    }

    /** The step limit the organisation set; "0" or empty hides the connect-apps item. */
    public String getConnectAppsState() {
        return preferences.getString("step_activity_limit", "");
    }

    public void setEnableActivityTracker(String enabled) {
        editor.putString("enable_activity_tracker", enabled).commit();
    }

    public void setP2pPointsLimit(int limit) {
        editor.putInt("p2p_points_limit", limit).apply();
    }

    public void setEnableReceiptsUpload(int enabled) {
        editor.putInt("enable_receipts_upload", enabled).apply();
    }

    public void setTwoFaCompleted(boolean completed) {
        editor.putBoolean("two_fa_completed", completed).apply();
    }

    public void setEmailTwoFaCompleted(boolean completed) {
        editor.putBoolean("email_two_fa_completed", completed).apply();
    }

    /** The one-time code goes by SMS when the phone check is still to do, else by email. */
    public boolean isSmsOtp() {
        // An absent two_fa_completed reads as true, so with no stored flag the code is sent by
        // email.
        return !preferences.getBoolean("two_fa_completed", true);
    }

    public void setOtpVerified(boolean verified) {
        editor.putBoolean("otp_verified", verified).apply();
    }

    /** A code was verified and the session it opened still holds a token. */
    public boolean hasOtpSession() {
        // Both conditions must hold: a verified flag with an empty or absent token gives false.
        return preferences.getBoolean("otp_verified", false) && !preferences.getString("token", "").isEmpty();
    }

    public void setLoggedIn(boolean loggedIn) {
        editor.putBoolean("is_logged_in", loggedIn).apply();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("is_logged_in", false);
    }

    public void setRegistered(boolean registered) {
        editor.putBoolean("is_registered", registered).apply();
    }

    /** The unread count shown on the launcher badge. */
    public void setCount(int count) {
        editor.putInt("badge_count", count).apply();
    }

    /**
     * Tracker setup is offered after login while the organisation tracks activity and the user
     * has neither linked a tracker nor passed the setup screen.
     */
    public boolean shouldSetupTracker() {
        // Only the exact text "1" turns tracking on. show_tracker_setup defaults to true, so setup
        // is offered until that flag is set to false.
        return "1".equals(preferences.getString("enable_activity_tracker", ""))
                && preferences.getBoolean("show_tracker_setup", true);
    }

    public void setShowTrackerSetup(boolean show) {
        editor.putBoolean("show_tracker_setup", show).apply();
    }

    /** The most points one appreciation may give; -2 when the organisation set no limit. */
    public int getAppreciationLimit() {
        return preferences.getInt("p2p_points_limit", -2);
    }

    /** Points can be given with an appreciation while the organisation sets a limit above 0. */
    public boolean canAwardPoints() {
        // The -2 default and a limit of 0 both give false.
        return getAppreciationLimit() > 0;
    }

    /** Appreciations draw on a monthly points budget ("points_budget_enabled"). */
    public boolean isPointsBudgetEnabled() {
        return preferences.getBoolean("points_budget_enabled", false);
    }

    /** The user's Workplace (Facebook) id, empty when not linked. */
    public String getWorkplaceId() {
        return preferences.getString("workplace_id", "");
    }

    /** Where Workplace's Graph API is reached (a setting: the stand-in backend on a test machine). */
    public String getGraphUrl() {
        return preferences.getString("graph_url", "https://graph.facebook.com/v2.11/");
    }

    /** Where the GIF search (Tenor) is reached (a setting: the stand-in backend on a test machine). */
    public String getTenorUrl() {
        return preferences.getString("tenor_url", "https://api.tenor.com/");
    }

    /** The name of the user's organisation ("organization_name"), empty when none is stored. */
    public String getOrganizationName() {
        return preferences.getString("organization_name", "");
    }

    public boolean isRankHidden() {
        return preferences.getBoolean("isHideRank", false);
    }

    /** Whether the organisation hides the points balance (the wallet's remaining points). */
    public boolean isPointsHidden() {
        return preferences.getBoolean("isHidePoints", false);
    }

    /** The points balance last stored ("remaining_points", from the dashboard or the wallet). */
    public int getRemainingPoints() {
        // The stored text must be an integer, because parseInt throws NumberFormatException on
        // anything else; an absent key gives 0.
        return Integer.parseInt(preferences.getString("remaining_points", "0"));
    }

    public boolean isLeaderboardHidden() {
        return preferences.getBoolean("isHideLeaderboard", false);
    }

    /** The cerra-rewards organisations get the shorter menu. */
    public boolean isLimitedMenu() {
        return preferences.getBoolean("cerra_rewards", false);
    }

    /** The leaderboard filter saved before switching to the top ten; -1 when none. */
    public int getSelectedFilter() {
        return preferences.getInt("filter_selected", -1);
    }

    /** The leaderboard's point category saved with the filter. */
    public String getPointCategory() {
        return preferences.getString("point_category", "All");
    }

    /** The events screen has its "What's on" tab before the others (is_whatson_available, from login). */
    public boolean isExtraTabEnabled() {
        // The flag is stored as an int: only 1 turns it on, and any other number reads as off.
        return preferences.getInt("is_whatson_available", 0) == 1;
    }

    /** Whether the user may appreciate colleagues as staff (from the dashboard). */
    public boolean isP2PStaff() {
        return preferences.getBoolean("is_p2p_staff", false);
    }

    public void setP2PStaff(boolean staff) {
        editor.putBoolean("is_p2p_staff", staff).apply();
    }

    /** The points summary the dashboard stored under "tier_info", decrypted (kept as stored when it was not encrypted). */
    public String getTierData() {
        String data = preferences.getString("tier_info", "");
        try {
            // Any exception from decryption returns the stored text as it is, so values saved in
            // plain form still read.
            return PreferenceEncryptor.decrypt("tier_info", data);
        } catch (Exception e) {
            return data;
        }
    }
}
