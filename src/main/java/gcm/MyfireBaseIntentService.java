/*
 * Turns Firebase data messages into system notifications and sends refreshed registration tokens
 * to the backend. onMessageReceived builds a fresh notification manager and builder, and on
 * Android 8+ a channel, and stores them in fields. It then calls showPushNotification for payloads
 * with an object_id, or showTestNotification for the rest. Both helpers read those fields, so they
 * are only valid after onMessageReceived has set them. onNewToken saves the token locally and,
 * when an auth header exists, registers it with the server along with the device's ANDROID_ID.
 */
package gcm;

import activity.userprofile.MainActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.root.cerra_rewards.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestService;

import unnamed.BadgeUtils;
import unnamed.SharedDatabase;

import utils.AppController;

public class MyfireBaseIntentService extends FirebaseMessagingService {

    /**
     * Stays null until the first message with a non-empty data map arrives; both show methods post
     * through it.
     */
    public NotificationManager notificationManager;
    /**
     * A new builder is made for each non-empty message, so a style or icon set for an earlier
     * message is not carried over.
     */
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Used as the channel name prefix and the notification title; below Android 8 it is only
     * filled in inside showPushNotification.
     */
    public String appName;

    /**
     * These overrides are left empty, so upstream send results and server-side message deletions
     * are ignored.
     */
    @Override
    public void onMessageSent(String s) {

    }

    @Override
    public void onSendError(String s, Exception e) {

    }

    @Override
    public void onDeletedMessages() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only the data payload is read, so a message that carries nothing in its data map
        // produces no notification here.
        Map<String, String> data = remoteMessage.getData();

        if (data.size() > 0) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // This channel id matches the one created below; on Android 8+ a notification posted
            // to a channel that does not exist is not shown.
            notificationBuilder = new NotificationCompat.Builder(this, "com.root.cerra_rewards");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                appName = getResources().getString(R.string.app_name);
                String channelName = String.format("%s %s", appName, "channel");
                // Creating a channel whose id already exists only updates its name, so repeating
                // this for every message keeps a single channel.
                NotificationChannel channel = new NotificationChannel("com.root.cerra_rewards", channelName,
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // getString throws JSONException for a missing key. When object_id is present, all six
            // keys below must exist, or the catch drops the whole message and nothing is shown.
            JSONObject jObject = new JSONObject(data);
            try {
                String message = jObject.getString("message");
                // The presence of object_id decides between a tappable push that carries its
                // fields to MainActivity and a plain text notification.
                if (jObject.has("object_id")) {
                    String objectId = jObject.getString("object_id");
                    String objectType = jObject.getString("object_type");
                    String imageUrl = jObject.getString("image");
                    String pk = jObject.getString("pk");
                    String badge = jObject.getString("badge");
                    String url = jObject.getString("url");

                    if (message != null) {
                        showPushNotification(objectId, message, objectType, imageUrl, pk, url);

                        if (badge != null) {
                            // The notification is posted before the badge is parsed. badge must be
                            // a decimal integer string: "3" sets the count to 3, while "0" or "-4"
                            // set it to 0.
                            int badge_count = Integer.parseInt(badge);
                            if (badge_count > 0)
                                BadgeUtils.setBadgeCount(getApplicationContext(), badge_count);
                            else {
                                BadgeUtils.setBadgeCount(getApplicationContext(), 0);
                            }
                        }
                    }
                } else {
                    showTestNotification(message);
                }


            } catch (JSONException e) {
                // A message with missing keys is only logged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token is stored under "gcmRegId" whatever the login state, so a copy exists even
        // when it is not sent to the server now.
        SharedDatabase sharedDatabase = SharedDatabase.getInstance(this);
        sharedDatabase.editor.putString("gcmRegId", token);
        sharedDatabase.editor.commit();
        // The token is registered with the server only when the controller holds a non-empty auth
        // header; otherwise only the local copy is kept.
        if (!TextUtils.isEmpty(AppController.getInstance().getAuthHeader())) {
            HashMap<String, String> gcmMap = new HashMap<>();
            gcmMap.put("registration_id", token);
            gcmMap.put("device_id", Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            RestService.getInstance(this).registerGCMByFCMService(AppController.getInstance().getHeaders(), gcmMap);
        }
    }


    /**
     * pk must parse as an int. It is used both as the notification id and as the PendingIntent
     * request code, so a later push with the same pk, e.g. "42", replaces notification 42 and its
     * extras.
     */
    public void showPushNotification(String objectId, String message, String objectType,
                                     String imageUrl, String pk, String url) {

        PendingIntent resultPendingIntent;
        //build pending intent
        int notificationId = Integer.parseInt(pk);
        appName = getResources().getString(R.string.app_name);

        // The extras let MainActivity recognise a push launch through is_push_received and route
        // it by object type, id and url.
        Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
        resultIntent.putExtra("action", "none");
        resultIntent.putExtra("is_push_received", true);
        resultIntent.putExtra("push_message", message);
        resultIntent.putExtra("push_object_id", objectId);
        resultIntent.putExtra("push_object_type", objectType);
        resultIntent.putExtra("push_image_url", imageUrl);
        resultIntent.putExtra("push_pk", pk);
        resultIntent.putExtra("push_url", url);
        // Tapping the notification clears the app's existing task and starts a fresh MainActivity
        // as its root.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Using pk as the request code keeps a separate PendingIntent per pk; UPDATE_CURRENT
        // refreshes extras when the same pk arrives again (IMMUTABLE: Android 12 needs one of the
        // mutability flags).
        resultPendingIntent = PendingIntent.getActivity(
                this,
                notificationId,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // A null or empty image gives a big-text notification; any other value is fetched and
        // shown as a big picture.
        if (imageUrl != null) {

            if (imageUrl.equals("")) {
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
            } else {
                Bitmap newsImageBitmap = null;
                final String baseUrl = AppController.getInstance().getBaseUrl();

                String imageURL = baseUrl + imageUrl;

                if (imageURL != null) {
                    if (!imageURL.equals("")) {
                        // This blocking download runs on the messaging service's worker thread;
                        // the base URL may be http or https, and any failure leaves the picture
                        // null.
                        try {
                            URL imageLink = new URL(imageURL);
                            HttpURLConnection connection =
                                    (HttpURLConnection) imageLink.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = connection.getInputStream();
                            // A failed download, or data that cannot be decoded, leaves
                            // newsImageBitmap null, and that null is still handed to bigPicture
                            // below.
                            newsImageBitmap = BitmapFactory.decodeStream(input);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.setBigContentTitle(appName);
                bigPictureStyle.setSummaryText(message);
                bigPictureStyle.bigPicture(newsImageBitmap);
                // The launcher icon is set as the large icon, so the collapsed view shows it while
                // the picture appears only when expanded.
                final Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                notificationBuilder.setLargeIcon(bmp);
                notificationBuilder.setStyle(bigPictureStyle);
            }
        } else {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }

        // These settings are applied after either style has been chosen, so both branches share
        // the same title, text, icon and tap behaviour.
        notificationBuilder.setContentTitle(appName);
        notificationBuilder.setContentText(message);
        notificationBuilder.setDefaults(23);
        int icon = getNotificationIcon();
        notificationBuilder.setSmallIcon(icon);
        notificationBuilder.setAutoCancel(true);

        // Together with setAutoCancel, tapping opens MainActivity and removes the notification.
        notificationBuilder.setContentIntent(resultPendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The accent colour is applied only from Lollipop on.
            notificationBuilder.setColor(getResources().getColor(R.color.notification_color));
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Used for payloads without object_id. It relies on the builder and manager created in
     * onMessageReceived. The fixed id 1 makes each such notification replace the previous one, and
     * no content intent is set, so it passes no extras to MainActivity.
     */
    public final void showTestNotification(String message) {
        notificationBuilder.setContentTitle("Django Test Notification");
        notificationBuilder.setContentText(message);
        notificationBuilder.setDefaults(23);
        int icon = getNotificationIcon();
        notificationBuilder.setSmallIcon(icon);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        notificationBuilder.setAutoCancel(true);
        notificationManager.notify(1, notificationBuilder.build());
    }

    public final int getNotificationIcon() {
        // Above KitKat the monochrome drawable is used, since from Lollipop on small icons are
        // drawn as white masks; older versions get the full launcher icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT);
        return useWhiteIcon ? R.drawable.ic_notification : R.mipmap.ic_launcher;
    }
}
