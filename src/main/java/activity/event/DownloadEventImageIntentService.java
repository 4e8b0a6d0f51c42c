/*
 * Downloads one event image over HTTP into external storage while showing a progress notification,
 * then reports success or failure to the caller through a ResultReceiver. startDownload builds the
 * request intent, and onCreate prepares the shared notification manager and builder.
 * onHandleIntent streams the bytes on the service's worker thread and posts ProgressUpdater
 * runnables to the main thread. Each runnable refreshes the notification and, at 100 percent,
 * sends code 1100 with the file path. Any exception during the download instead sends code 666 and
 * clears the notifications. The resultReceiver field is reassigned for every intent, and each
 * ProgressUpdater keeps the receiver that was current when it was created.
 */
package activity.event;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.root.cerra_rewards.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import java.net.HttpURLConnection;

import androidx.core.content.ContextCompat;
import unnamed.DownloadResultReceiver;
import unnamed.EventImage;
import androidx.core.app.NotificationCompat;

import utils.AppController;

public class DownloadEventImageIntentService extends IntentService {

    public ResultReceiver resultReceiver;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    public DownloadEventImageIntentService() {
        super("DownloadEventImageIntentService");
    }

    /**
     * position must be a valid index into alImages, because only that element's imagePath and
     * notificationId are read.
     */
    public static void startDownload(final Context context, DownloadResultReceiver.DownloadListener downloadListener, final ArrayList<EventImage> alImages, String imgFileName, int position) {
        // The Handler on the main looper makes the listener's callbacks run on the UI thread.
        DownloadResultReceiver downloadResultReceiver = new DownloadResultReceiver(new Handler(context.getMainLooper()));
        downloadResultReceiver.listener = downloadListener;
        alImages.size();


        Intent downloadImageIntent = new Intent(context, DownloadEventImageIntentService.class);
        String imgUrl = AppController.getInstance().getSelectedUrl();
        // The final character of the selected base URL is cut off before imagePath is appended,
        // whatever that character is; for example, "base/" plus "/x.jpg" gives "base/x.jpg".
        downloadImageIntent.putExtra("imgUrl", imgUrl.substring(0, imgUrl.length() - 1) + alImages.get(position).imagePath);
        downloadImageIntent.putExtra("fileName", imgFileName);
        // The same notification id is used for every progress update and for cancelling the
        // notification when the download completes.
        downloadImageIntent.putExtra("notificationID", alImages.get(position).notificationId);
        downloadImageIntent.putExtra("RESULT_RECEIVER", downloadResultReceiver);
        context.startService(downloadImageIntent);
    }

    /**
     * Every call reconfigures the single shared builder from scratch. When onGoing is false, the
     * notification is cancelled rather than posted, so nothing configured here is shown in that
     * case.
     */
    public void updateNotification(int notificationID, String title, String text, int max, int progress, int smallIcon, int largeIcon, boolean onGoing) {
        notificationBuilder.setOngoing(onGoing);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setSmallIcon(smallIcon);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), largeIcon));
        notificationBuilder.setColor(ContextCompat.getColor(DownloadEventImageIntentService.this, android.R.color.holo_red_dark));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setTicker(getString(R.string.text));
        notificationBuilder.setContentText(text);
        notificationBuilder.setContentIntent(null);
        notificationBuilder.setDefaults(-1);
        notificationBuilder.setProgress(max, progress, false);
        notificationBuilder.setAutoCancel(true);

        // Callers pass false for a failed download, so its notification is removed instead of
        // being displayed.
        if (!onGoing && notificationManager != null) {
            notificationManager.cancel(notificationID);
            return;
        }

        if (notificationManager != null) {
            notificationManager.notify(notificationID, notificationBuilder.build());
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O onward, notifications need a channel, so one is created and the builder
        // is bound to its id. On older versions the builder is created with no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("ID", "Name", NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }

            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), notificationChannel.getId());
        } else {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
        }

    }

    @Override
    public void onHandleIntent(final Intent intent) {
        // The field is overwritten for each intent, and the ProgressUpdater instances created
        // below copy it when they are built.
        resultReceiver = intent.getParcelableExtra("RESULT_RECEIVER");
        String imgUrl = intent.getStringExtra("imgUrl");
        final String fileName = intent.getStringExtra("fileName");
        // If the intent carries no id, -1 is used.
        final int notificationID = intent.getIntExtra("notificationID", -1);
        try {
            URL url = new URL(imgUrl);

            HttpURLConnection httpsURLConnection = (HttpURLConnection) url.openConnection();
            httpsURLConnection.setRequestMethod("GET");
            httpsURLConnection.setDoOutput(false);
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setRequestProperty("User-Agent", AppController.getInstance().getUserAgent());
            httpsURLConnection.setRequestProperty("Accept", "*/*");
            httpsURLConnection.connect();

            // This holds the last percentage that was posted; it is used to throttle notification
            // updates.
            float lastProgressPercent = 0;

            //this is the total size of the file which we are downloading
            int totalSize = httpsURLConnection.getContentLength();

            File path = Environment.getExternalStorageDirectory();
            // The file is written to the root of external storage as fileName plus ".jpeg".
            // FileOutputStream truncates any file already at that path.
            File imageFile = new File(path, fileName + ".jpeg");
            FileOutputStream fileOutput = new FileOutputStream(imageFile);
            InputStream inputStream = httpsURLConnection.getInputStream();

            byte[] buffer = new byte[1024];
            int bufferLength;
            long current_byte = 0;
            // Posting to the main looper keeps notification updates and receiver sends in the
            // order they were posted.
            Handler mainHandler = new Handler(Looper.getMainLooper());

            while ((bufferLength = inputStream.read(buffer)) != -1) {
                fileOutput.write(buffer, 0, bufferLength);
                current_byte += bufferLength;
                // If the server sends no Content-Length or a length of zero, progress stays at 0
                // and completion is posted after the loop. Worked example:
                // 51200 of 102400 bytes gives 50.
                int currentProgress = totalSize > 0 ? (int) ((current_byte * 100) / totalSize) : 0;
                // An update is posted only when progress has moved by more than one point since
                // the last post, or has reached 100. For example, after 10 is posted, 11 is
                // skipped and 12 is posted.
                if ((currentProgress - lastProgressPercent) > 1 || currentProgress == 100) {
                    lastProgressPercent = currentProgress;
                    mainHandler.post(new ProgressUpdater(currentProgress, notificationID, "Downloading Image", "Event Image: " + fileName, imageFile.getPath()));
                }

            }

            fileOutput.close();
            // With an unknown or zero length, progress stayed at 0 in the loop, so a single
            // completion update is posted here instead.
            if (totalSize <= 0) {
                mainHandler.post(new ProgressUpdater(100, notificationID, "Downloading Image", "Event Image: " + fileName, imageFile.getPath()));
            }
        } catch (Exception e) {
            // This catches any failure, including a malformed URL, a connection error or a file
            // error, and switches to the failure path.
            e.printStackTrace();
            System.out.println("Download error for event image " + fileName);
            updateNotification(notificationID, "Download Failed", "Event Image: " + fileName, 0, 0, android.R.drawable.stat_sys_warning, android.R.drawable.stat_sys_warning, false);
            Bundle resultData = new Bundle();
            resultData.putSerializable("exception", new Exception("Image download failed"));
            // Code 666 carries an "exception" entry in place of the "result" and "filePath"
            // entries that code 1100 sends.
            resultReceiver.send(666, resultData);
            if (notificationManager != null) {
                // cancelAll removes every notification this app has posted, not only this
                // download's.
                notificationManager.cancelAll();
            }
        }
    }

    /**
     * This runnable executes on the main thread and carries one progress snapshot for one
     * download.
     */
    public class ProgressUpdater implements Runnable {
        public int percent;
        public int notificationId;
        public String title;
        public String text;
        public String filePath;
        /**
         * The field initializer runs at construction, so later intents that reassign
         * resultReceiver do not redirect updates that were posted earlier.
         */
        public ResultReceiver receiver = resultReceiver;

        public ProgressUpdater(int percent, int notificationId, String title, String text, String filePath) {
            this.percent = percent;
            this.notificationId = notificationId;
            this.title = title;
            this.text = text;
            this.filePath = filePath;
        }

        @Override
        public void run() {
            // The notification is refreshed first; at 100 the completion result is then sent, and
            // that call cancels the same notification.
            DownloadEventImageIntentService.this.notifyMe(percent, notificationId, title, text);
            if (percent == 100) {
                sendCompletionResult(notificationId, filePath, receiver);
            }
        }
    }

    private void notifyMe(int percentage, int notificationId, String title, String text) {
        System.out.println("Percentage for NotificationID: " + notificationId + " is " + percentage);
        // Progress is shown on a fixed scale of 0 to 100, with onGoing set to true so the
        // notification is posted rather than cancelled.
        updateNotification(notificationId, title,
                text, 100, percentage, android.R.drawable.stat_sys_download, android.R.drawable.stat_sys_download, true);
    }

    /**
     * Sends code 1100 with result=true and the saved file's filePath to the download's receiver,
     * and removes the progress notification for this download.
     */
    private void sendCompletionResult(int notificationID, String filePath, ResultReceiver receiver) {
        //Final result
        Bundle resultData = new Bundle();
        resultData.putSerializable("result", true);
        resultData.putString("filePath", filePath);
        receiver.send(1100, resultData);
        if (notificationManager != null) {
            notificationManager.cancel(notificationID);
        }
    }
}
