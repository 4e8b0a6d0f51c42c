/*
 * Uploads a batch of receipts in the background. Each ReceiptUploadRequest3 in the
 * "requestModelList" extra becomes text/plain form fields plus an image part sent through
 * RestService. FilePathTask first resolves the image path to a real file, and receipts whose path
 * cannot be resolved are skipped. UploadProgressRequestBody tracks progress with this service as
 * its listener. showUploadNotification builds progress or result notifications, and
 * notifyUploadFailed stores the failed image before posting a notification that reopens the
 * picker.
 */
package activity.luxottica;

import okhttp3.MediaType;

import okhttp3.MultipartBody;

import okhttp3.RequestBody;

import activity.userprofile.MainActivity;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.nguyenhoanglam.imagepicker.model.Image;

import com.root.cerra_rewards.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.FilePathTask;
import unnamed.ReceiptUploadRequest3;
import unnamed.UploadProgressRequestBody;

import utils.AppController;

public class UploadReceiptIntentService extends IntentService implements RestCallback, UploadProgressRequestBody.UploadListener
{
    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    public UploadReceiptIntentService()
    {
        super("UploadReceiptIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent)
    {
        // IntentService runs this on its worker thread and handles queued intents one at a time,
        // so each batch is processed in order.
        receiptRequests = intent.getParcelableArrayListExtra("requestModelList");

        for (int i = 0; i < receiptRequests.size(); i++)
        {
            ReceiptUploadRequest3 dataModel = receiptRequests.get(i);

            MediaType mediaType= MediaType.parse("text/plain");

            HashMap<String, RequestBody> params = new HashMap<>();

            params.put("receipt_number", RequestBody.create(mediaType, dataModel.receiptNumber));

            params.put("brand", RequestBody.create(mediaType, dataModel.brand));

            params.put("amount", RequestBody.create(mediaType, dataModel.amount));

            params.put("units", RequestBody.create(mediaType, dataModel.unitSold));

            params.put("date_of_receipt", RequestBody.create(mediaType, dataModel.dateOfReceipt));

            params.put("brand_model", RequestBody.create(mediaType, dataModel.brandModel));

            // A value of -1 means no category, so the field is left out of the request.
            if (dataModel.brandCategory != -1)
            {
                params.put("brand_category", RequestBody.create(mediaType, String.valueOf(dataModel.brandCategory)));
            }

            String filePath = null;

            // get() blocks this worker thread until the path task finishes. An interruption or a
            // task error leaves filePath null.
            try
            {
                filePath = new FilePathTask(this).execute(dataModel.imagePath).get();
            }
            catch (InterruptedException e1)
            {
                e1.printStackTrace();
            }
            catch (ExecutionException e1)
            {
                e1.printStackTrace();
            }
            // If resolving the path failed, filePath is null and this receipt is skipped so the
            // remaining receipts are still uploaded.
            if (filePath == null)
            {
                continue;
            }
            // The resolved file supplies the bytes and progress callbacks go to this service. The
            // index i is passed along with the receipt number and its data model.
            UploadProgressRequestBody reqFile = new UploadProgressRequestBody(new File(filePath), this, i, getString(R.string.uploading_receipt), dataModel.receiptNumber, 0, dataModel);

            // The part is named "img" and takes its file name from the original image path, while
            // its content comes from the resolved file.
            MultipartBody.Part body = MultipartBody.Part.createFormData("img", new File(dataModel.imagePath).getName(), reqFile);

            // Each upload is enqueued with no loading message, and the empty onSuccess and
            // onFailure below leave its response unhandled here.
            RestService.getInstance(getApplicationContext()).uploadReceipts
            (
                AppController.getInstance().getHeaders(),
                params,
                body,
                new MyCallback<>(this, this, false, null, ApiRequest.RequestType.UPLOAD_RECEIPTS)
            );
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {

    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {

    }

    /**
     * Holds the list from the latest intent and is replaced at the start of each onHandleIntent.
     */
    public ArrayList<ReceiptUploadRequest3> receiptRequests;


    /**
     * Builds and posts one notification under notify_id, so calls with the same id update the same
     * notification. intentType 0 opens MainActivity, 1 reopens the picker with the failed receipt,
     * and any other value leaves the notification with no tap action.
     */
    public void showUploadNotification(int notify_id, String title, String text, int maxProgress, int progress, int icon, int largeIcon, boolean ongoing, int intentType, ReceiptUploadRequest3 failedReceiptData)
    {
        String CHANNEL_ID = "ID";

        String CHANNEL_NAME = "Name";

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder;

        // Android 8.0 and later require a channel. Creating a channel whose id already exists
        // leaves it unchanged, so this step runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

            if (notificationManager != null)
            {
                notificationManager.createNotificationChannel(notificationChannel);
            }

            mBuilder = new NotificationCompat.Builder(getApplicationContext(), notificationChannel.getId());
        } else
        {
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
        }

        PendingIntent pendingIntent = null;


        switch (intentType)
        {
            case 0://Nav to MainActivity Intent

                Intent intent = new Intent(this, MainActivity.class);

                intent.putExtra("fromReceiptUploadNotification", true);

                intent.putExtra("action", "upload_receipt");

                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                // Using notify_id as the request code keeps each notification's PendingIntent
                // separate, so FLAG_UPDATE_CURRENT does not overwrite another notification's
                // extras.
                pendingIntent = PendingIntent.getActivity(this, notify_id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;


            case 1://Nav to PickImageUploadReceiptActivity

                Intent failedIntent = new Intent(this, PickImageUploadReceiptActivity.class);

                ArrayList<Image> failedList = new ArrayList<>();

                // failedReceipt is read from the field, so the caller must set it first, as
                // notifyUploadFailed does.
                failedList.add(failedReceipt);

                failedIntent.putParcelableArrayListExtra("imageList", failedList);

                failedIntent.putExtra("failedData", failedReceiptData);

                pendingIntent = PendingIntent.getActivity(this, notify_id, failedIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
        }

        mBuilder.setOngoing(ongoing);

        // Only the first post alerts, so repeated progress updates stay silent.
        mBuilder.setOnlyAlertOnce(true);

        mBuilder.setSmallIcon(icon);

        mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), largeIcon));

        mBuilder.setColor(ContextCompat.getColor(this, R.color.holo_red_dark));

        mBuilder.setContentTitle(title);

        mBuilder.setTicker(getString(R.string.text));

        mBuilder.setContentText(text);

        mBuilder.setContentIntent(pendingIntent);

        mBuilder.setDefaults(Notification.DEFAULT_ALL);

        // With maxProgress and progress both 0, as the failure notification passes, no progress
        // bar is shown.
        mBuilder.setProgress(maxProgress, progress, false);

        mBuilder.setAutoCancel(true);

        // A final, non-ongoing state cancels the old notification before posting. The notification
        // is then shown anew and alerts, even though only-alert-once silences updates.
        if (!ongoing)
        {
            if (notificationManager != null)
            {
                notificationManager.cancel(notify_id);
            }
        }

        if (notificationManager != null)
        {
            notificationManager.notify(notify_id, mBuilder.build());
        }
    }


    /**
     * Stores the image before posting because the tap action for intentType 1 reads it from
     * failedReceipt. The text is the receipt-number label, a colon and the id, for example ":
     * R-100" after the label.
     */
    public void notifyUploadFailed(int notifyId, String receiptId, Image receipt, ReceiptUploadRequest3 failedReceiptData)
    {
        System.out.println("Upload error for receipt " + receiptId);

        failedReceipt = receipt;

        showUploadNotification(notifyId, getString(R.string.receipt_upload_failed), String.format("%s: %s", getString(R.string.receipt_number), receiptId), 0, 0, android.R.drawable.stat_sys_warning, android.R.drawable.stat_sys_warning, false, 1, failedReceiptData);
    }

    public Image failedReceipt;
}
