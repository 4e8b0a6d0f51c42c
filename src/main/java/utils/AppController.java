/*
 * Serves as the application object: before the app context is attached it chooses the UI language,
 * and on creation it starts a logcat capture, builds the dependency-injection component,
 * configures chat support and remote config, then publishes itself through getInstance and opens
 * the tracker_preference store. Other code reaches it statically to build request headers, read
 * and write fitness-connection flags and the server address, check connectivity and show banner
 * messages. Because instance and preferences are assigned only at the end of onCreate, the static
 * accessor and every preference getter and setter depend on onCreate having completed.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.root.cerra_rewards.R;
import com.tapadoo.alerter.Alerter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AppModule;
import unnamed.BadgeUtils;
import unnamed.CommentsComponent;
import unnamed.DaggerAppComponent;
import unnamed.DeviceInfo;
import unnamed.FeatureFlags;
import unnamed.LocaleHelper;
import unnamed.SharedDatabase;
import unnamed.StringUtils2;

public class AppController extends MultiDexApplication {
    public static final String TAG = AppController.class.getSimpleName();
    public static SharedDatabase mainManager;
    /**
     * Null until the end of onCreate; getInstance and isNetworkAvailable rely on it being set.
     */
    public static AppController instance;
    public SharedPreferences preferences;
    /**
     * Shared by every setter, each of which replaces it with a fresh editor before writing, so it
     * holds only the most recent edit.
     */
    public SharedPreferences.Editor editor;
    public File logFile;
    public CommentsComponent component;
    /**
     * Milliseconds; only showAlertMessageWithDuration reads it, while the other two message
     * helpers use a fixed 2000.
     */
    public int toastDuration = 2000;

    public static synchronized AppController getInstance() {
        return instance;
    }

    public static boolean isNetworkAvailable() {
        // Goes through the static instance, so it needs onCreate to have finished; a null active
        // network means no connection, otherwise the network must also report itself connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getInstance().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void openUrl(String url, Context context) {
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // NEW_TASK is required to start an activity from a non-activity context such as the
        // application itself.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(viewIntent);
    }

    public String getAuthHeader() {
        SharedPreferences prefs = null;
        // When the package name matches this value the token is read from a different preferences
        // file; both branches read the key token with an empty default.
        if (getApplicationContext().getPackageName().equals("com.example.partner")) {
            prefs = getSharedPreferences("2131886199", MODE_PRIVATE);

        } else {
            prefs = getSharedPreferences("token", MODE_PRIVATE);

        }
        prefs.edit();
        String token = prefs.getString("token", "");
        // A missing or whitespace-only token yields an empty string rather than a bare prefix: a
        // stored value of "  " trims to empty and returns "", while abc is passed with "Token " to
        // StringUtils2.prefixed.
        if (token.trim().equals("")) {
            return "";
        } else {
            return StringUtils2.prefixed("Token ", token);
        }
    }


    @Override
    public void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so preferences, instance and the component are
        // not yet set here; the language choice is stored and applied through base directly.
        LocaleHelper.setup(this);
        // Reads the device-wide system locale rather than this app's resources, so a language the
        // app applied earlier does not feed back into this detection.
        String deviceLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
        int languageIndex = -1;
        // A string switch in expanded form: each case is the String.hashCode of a two-letter code,
        // for example "th" is 116*31 + 104 = 3700, and the equals check inside rejects other codes
        // that share the hash.
        switch (deviceLanguage.hashCode()) {
            case 3494: {
                if (deviceLanguage.equals("ms")) {
                    languageIndex = 2;
                }
                break;

            }
            case 3700: {
                if (deviceLanguage.equals("th")) {
                    languageIndex = 0;
                }
                break;

            }
            case 3763: {
                if (deviceLanguage.equals("vi")) {
                    languageIndex = 3;
                }
                break;

            }
            case 3886: {
                if (deviceLanguage.equals("zh")) {
                    languageIndex = 1;
                }
                break;

            }
            default:
                break;

        }
        // Indices 0 to 3 select th, zh, ms and vi; any other device language falls back to en.
        // Each branch both stores the code and hands the superclass a base context wrapped with
        // that locale.
        if (languageIndex == 0) {
            LocaleHelper.Companion.persistLanguage(base, "th");
            super.attachBaseContext(LocaleHelper.Companion.wrapContext(base, "th"));
        } else if (languageIndex == 1) {
            LocaleHelper.Companion.persistLanguage(base, "zh");
            super.attachBaseContext(LocaleHelper.Companion.wrapContext(base, "zh"));
        } else if (languageIndex == 2) {
            LocaleHelper.Companion.persistLanguage(base, "ms");
            super.attachBaseContext(LocaleHelper.Companion.wrapContext(base, "ms"));
        } else if (languageIndex == 3) {
            LocaleHelper.Companion.persistLanguage(base, "vi");
            super.attachBaseContext(LocaleHelper.Companion.wrapContext(base, "vi"));
        } else {
            LocaleHelper.Companion.persistLanguage(base, "en");
            super.attachBaseContext(LocaleHelper.Companion.wrapContext(base, "en"));
        }
    }

    /**
     * Authorization carries an empty value when no token is stored, and Accept-Language takes the
     * language code of Locale.getDefault at call time.
     */
    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("USER-AGENT", getUserAgent());
        headers.put("Authorization", getAuthHeader());
        headers.put("Accept-Language", Locale.getDefault().getLanguage());
        return headers;
    }

    public boolean isGoogleFitConnected() {
        // All fitness flags read the tracker_preference store and default to false when never
        // written or after clearFitPreferences removed them.
        return preferences.getBoolean("is_google_fit_connected", false);
    }

    public boolean isSHealthEnabled() {
        return preferences.getBoolean("s_health_enabled", false);
    }

    public boolean isSHealthConnected() {
        return preferences.getBoolean("s_health_connected", false);
    }

    public boolean isTrackerConnected() {
        return preferences.getBoolean("is_tracker_connected", false);
    }

    public String getLastUpdatedGfitSteps() {
        return preferences.getString("last_updated_gfit_steps", "");
    }

    public String getSelectedUrl() {
        // Falls back to the base_url string resource until setSelectedUrl stores an override.
        return preferences.getString("selected_url", getResources().getString(R.string.base_url));
    }

    /** The server's address, as getSelectedUrl gives it; image paths are appended to it. */
    public String getBaseUrl() {
        return getSelectedUrl();
    }

    public String getUserAgent() {
        // Joins a fixed name and version 10 with the device model, the Android release and the
        // brand, separated by | characters.
        DeviceInfo phoneInfo = new DeviceInfo(this);
        StringBuilder userAgent = new StringBuilder();
        userAgent.append("Skor/");
        userAgent.append(10);
        userAgent.append(" Android|");
        userAgent.append(phoneInfo.getModel());
        userAgent.append("|");
        userAgent.append(Build.VERSION.RELEASE);
        userAgent.append("|");
        userAgent.append(phoneInfo.getBrand());
        return userAgent.toString();
    }

    public void initRemoteConfig() {
        // Defaults are set before the fetch so reads return them until a fetch succeeds; 60 is the
        // cache expiration in seconds, and activate runs only on success, so a failed fetch keeps
        // the previously active or default values.
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        HashMap<String, Object> defaultConfig = new HashMap<>();
        defaultConfig.put("force_update_required", Boolean.FALSE);
        defaultConfig.put("force_update_current_version", 2009);
        defaultConfig.put("force_update_store_url", "https://play.google.com/store/apps/details?id=com.example.app&hl=en");
        mFirebaseRemoteConfig.setDefaults(defaultConfig);
        mFirebaseRemoteConfig.fetch(60L).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                mFirebaseRemoteConfig.activate();
            }
        });
    }

    public final void initFreshchat() {
        // Turns on camera capture and gallery selection for attachments before the chat SDK is
        // initialised with the application context.
        FreshchatConfig freshchatConf = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");
        freshchatConf.setCameraCaptureEnabled(true);
        freshchatConf.setGallerySelectionEnabled(true);
        Freshchat.getInstance(getApplicationContext()).init(freshchatConf);
    }

    public final void initComponent() {
        // Builds the component around an AppModule bound to this application and injects into it;
        // it must run before any code that reads the members this injection supplies.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.appModule(new AppModule(this));
        component = builder.build();
        component.inject(this);
    }

    public void clearFitPreferences() {
        // Removes the five fitness keys, including is_google_fit_enabled, which has a setter but
        // no getter here; apply updates memory at once and writes to disk in the background.
        editor = preferences.edit();
        editor.remove("is_google_fit_connected");
        editor.remove("is_google_fit_enabled");

        editor.remove("is_tracker_connected");
        editor.remove("s_health_enabled");
        editor.remove("s_health_connected");
        editor.apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The log file lives in the external cache directory and is deleted first, so each launch
        // starts a fresh log.
        logFile = new File(getExternalCacheDir(), getString(R.string.app_name) + "_logs.txt");
        if (logFile.exists()) {
            logFile.delete();
        }
        initComponent();
        StringBuilder stringBuilder = new StringBuilder();
        // Starts logcat as a separate process writing every tag at verbose level with timestamps
        // into logFile; an IOException from exec is only printed and start-up continues.
        stringBuilder.append("logcat -f ");
        stringBuilder.append(logFile);
        stringBuilder.append(" -v time *:V");
        try {
            Runtime.getRuntime().exec(stringBuilder.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        initFreshchat();
        // Forces the light theme whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        FeatureFlags.getInstance().setEnabled(true);
        initRemoteConfig();
        mainManager = new SharedDatabase(this);
        // BadgeUtils.initBadges runs only when the shared database reports itself enabled.
        if (mainManager.isEnabled()) {
            BadgeUtils.initBadges(this);
        }
        // Published only after all the set-up above, so code run during those steps cannot reach
        // this object through getInstance.
        instance = this;
        // Opened last, so every preference getter and setter needs onCreate to have finished.
        preferences = getSharedPreferences("tracker_preference", MODE_PRIVATE);
    }

    public void setGoogleFitConnected(boolean isConnected) {
        editor = preferences.edit();
        editor.putBoolean("is_google_fit_connected", isConnected);
        editor.apply();
    }

    public void setGoogleFitEnabled(boolean isEnabled) {
        editor = preferences.edit();
        editor.putBoolean("is_google_fit_enabled", isEnabled);
        editor.apply();
    }

    public void setSHealthConnected(boolean isConnected) {
        editor = preferences.edit();
        editor.putBoolean("s_health_connected", isConnected);
        editor.apply();
    }

    public void setSHealthEnabled(boolean isEnabled) {
        editor = preferences.edit();
        editor.putBoolean("s_health_enabled", isEnabled);
        editor.apply();
    }

    public void setSelectedUrl(String url) {
        editor = preferences.edit();
        editor.putString("selected_url", url);
        editor.apply();
    }

    public void setTrackerConnected(boolean isConnected) {
        editor = preferences.edit();
        editor.putBoolean("is_tracker_connected", isConnected);
        // Connecting a tracker also resets last_updated_gfit_steps to empty; disconnecting leaves
        // that value untouched.
        if (isConnected) {
            editor.putString("last_updated_gfit_steps", "");
        }
        editor.apply();
    }

    /**
     * color is a color resource id, not a packed ARGB value, because it goes to
     * setBackgroundColorRes.
     */
    public void showColoredMessage(Activity context, int color, String heading, String message) {
        Alerter builder = Alerter.create(context);
        builder.setTitle(heading);
        builder.setText(message);
        builder.setDuration(2000);
        builder.setDismissable(true);
        builder.setBackgroundColorRes(color);
        builder.show();
        builder.present();
    }

    public void showAlertMessage(Activity activity, String msg, String desc, boolean error) {
        int color = android.R.color.holo_blue_bright;
        // error selects holo_red_light, otherwise holo_blue_bright; the banner lasts 2000 ms and
        // can be dismissed.
        if (error) {
            color = android.R.color.holo_red_light;
        }
        Alerter messageBuilder = Alerter.create(activity);
        messageBuilder.setTitle(msg);
        messageBuilder.setText(desc);
        messageBuilder.setDuration(2000);
        messageBuilder.setDismissable(true);
        messageBuilder.setBackgroundColorRes(color);
        messageBuilder.show();
        messageBuilder.present();
    }

    /**
     * Same banner as showAlertMessage but lasting toastDuration milliseconds; the boolean comes
     * first here, so arguments do not follow showAlertMessage's order.
     */
    public void showAlertMessageWithDuration(Activity activity, boolean error, String msg, String desc) {
        int color = android.R.color.holo_blue_bright;
        if (error) {
            color = android.R.color.holo_red_light;
        }
        Alerter messageBuilder = Alerter.create(activity);
        messageBuilder.setTitle(msg);
        messageBuilder.setText(desc);
        messageBuilder.setDuration(toastDuration);
        messageBuilder.setDismissable(true);
        messageBuilder.setBackgroundColorRes(color);
        messageBuilder.show();
        messageBuilder.present();
    }

}
