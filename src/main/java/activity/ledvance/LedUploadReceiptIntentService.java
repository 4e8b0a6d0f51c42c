/*
 * Uploads receipts in the background: onHandleIntent reads a list of receipt request models and an
 * optional receipt pk from the intent, and for each receipt builds a JSON array of its items,
 * compresses the main image and any image attachments, and sends one multipart request through
 * RestService, a create when pk is -1 and an update otherwise. MyCallback routes each response to
 * onSuccess or onFailure on this service. The loop sets currentIndex, receiptNumber and
 * currentRequest for each receipt, and the callbacks read them to label notifications. Results
 * reach the rest of the app as ReceiptEvent posts on the default EventBus. Notifications open
 * MainActivity after a success or the upload screen with the request for a retry.
 */
package activity.ledvance;

import okhttp3.MediaType;

import okhttp3.MultipartBody;

import okhttp3.RequestBody;

import activity.userprofile.MainActivity;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.nguyenhoanglam.imagepicker.model.Image;

import org.greenrobot.eventbus.EventBus;

import com.root.cerra_rewards.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ProgressRequestBody;
import unnamed.LedReceiptUploadRequestModel;
import unnamed.ReceiptItem;
import unnamed.ReceiptEvent;
import unnamed.FileUtils2;
import unnamed.UploadDocumentModel;
import unnamed.ImageCompressTask2;
import unnamed.ApiRequest;

import utils.AppController;

public class LedUploadReceiptIntentService extends IntentService implements RestCallback, ProgressRequestBody.ProgressCallback {

    public ArrayList<LedReceiptUploadRequestModel> requestModelList;
    public NotificationManager notificationManager;
    public LedReceiptUploadRequestModel currentRequest;
    /**
     * Holds "success" or the throwable's message, and is carried as the text of the posted
     * ReceiptEvent.
     */
    public String errorMessage = "error";
    /**
     * Stays -1 until the first receipt is prepared. onSuccess uses it as the notification id and
     * compares it with the last list index.
     */
    public int currentIndex = -1;
    public String receiptNumber = "";
    /**
     * A value of -1 selects the create request. Any other value selects the update request and the
     * Latin-1 to UTF-8 re-decoding of item fields.
     */
    public int receiptPk = -1;

    /**
     * Used as a pair: a string is encoded to Latin-1 bytes and those bytes are decoded as UTF-8,
     * which turns text whose UTF-8 bytes were read one byte per character back into the intended
     * characters.
     */
    public static final Charset latin1Charset = Charset.forName("ISO-8859-1");
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    /**
     * Set by showUploadError just before notifying, so the retry intent in showNotification can
     * carry the failed image.
     */
    public Image uploadImage;

    public LedUploadReceiptIntentService() {
        super("UploadReceiptIntentService");
    }

    /**
     * The id argument picks the tap target: 0 opens MainActivity with upload extras, and 1 opens
     * the upload screen with uploadImage and the request model. Any other value leaves the
     * notification without a content intent. On API 26 and above a channel is registered before
     * the builder is made.
     */
    public void showNotification(int notificationId, String title, String messageBody, int total, int progress, int smallIcon, int largeIcon, boolean isOngoing, int id, LedReceiptUploadRequestModel requestModel) {

        NotificationCompat.Builder notificationBuilder;

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    "ID", "Name", NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), mChannel.getId());
        } else
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), (String) null);

        PendingIntent pendingIntent = null;

        switch (id) {
            case 0:
                Intent localIntent = new Intent(this, MainActivity.class);
                localIntent.putExtra("fromReceiptUploadNotification", true);
                localIntent.putExtra("action", "upload_receipt");
                localIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Using notificationId as the request code keeps the PendingIntents of different
                // notifications apart, because FLAG_UPDATE_CURRENT would otherwise overwrite the
                // extras of a matching one.
                pendingIntent = PendingIntent.getActivity(this, notificationId, localIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 1:
                Intent intent = new Intent(this, LedvanceUploadReceiptActivity.class);
                ArrayList<Image> imageList = new ArrayList<>();
                imageList.add(uploadImage);
                intent.putParcelableArrayListExtra("imageList", imageList);
                intent.putExtra("failedData", requestModel);
                pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
        }
        notificationBuilder.setOngoing(isOngoing);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setSmallIcon(smallIcon);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), largeIcon));
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.holo_red_dark));
        notificationBuilder.setContentTitle(title);
        // The content text is always the fixed resource string, and messageBody appears only as
        // the subtext.
        notificationBuilder.setContentText(getString(R.string.text));
        notificationBuilder.setSubText(messageBody);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setPriority(-1);
        // Callers in this class pass a maximum of 0, which shows no progress bar.
        notificationBuilder.setProgress(total, progress, false);

        notificationBuilder.setAutoCancel(true);

        // A finished notification is cancelled and posted anew under the same id instead of being
        // updated in place.
        if (!isOngoing && notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    /**
     * Builds the failure notification (id 1), whose tap reopens the upload screen with this image
     * and request so the user can resubmit.
     */
    public void showUploadError(int notificationId, String receiptNo, Image item, LedReceiptUploadRequestModel requestModel) {
        System.out.println("Upload error for receipt " + receiptNo);
        uploadImage = item;
        showNotification(notificationId, getString(R.string.receipt_upload_failed), String.format("%s: %s", getString(R.string.receipt_number), receiptNo),
                0, 0, android.R.drawable.stat_sys_warning, android.R.drawable.stat_sys_warning, false, 1, requestModel);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        requestModelList = intent.getParcelableArrayListExtra("requestModelList");
        receiptPk = intent.getIntExtra("pk", -1);
        // This is the same list object as the field, not a copy.
        ArrayList<LedReceiptUploadRequestModel> cloneList = requestModelList;

        for (int i = 0; i < cloneList.size(); i++) {
            currentRequest = cloneList.get(i);

            JSONArray jsonArray = new JSONArray();

            for (int j = 0; j < currentRequest.items.size(); j++) {
                ReceiptItem item = currentRequest.items.get(j);
                JSONObject jsonItem = new JSONObject();
                try {
                    // Only updates of an existing receipt send every field as re-decoded text. For
                    // example, a brand stored as "Ã©" becomes "é".
                    if (receiptPk != -1) {
                        jsonItem.put("brand", new String(item.brand.getBytes(latin1Charset), utf8Charset));
                        jsonItem.put("brand_category", new String(String.valueOf(item.brandCategory).getBytes(latin1Charset), utf8Charset));
                        jsonItem.put("amount", new String(String.valueOf(item.amount).getBytes(latin1Charset), utf8Charset));
                        jsonItem.put("units", new String(String.valueOf(item.units).getBytes(latin1Charset), utf8Charset));
                        // Items with pk -1 are new and are sent without a pk. Only existing items
                        // carry one.
                        if (item.pk != -1) {
                            jsonItem.put("pk", new String(String.valueOf(item.pk).getBytes(latin1Charset), utf8Charset));
                        }
                    } else {
                        // The create path puts the values unconverted, so numeric fields keep
                        // their JSON number type instead of becoming strings.
                        jsonItem.put("brand", item.brand);
                        jsonItem.put("brand_category", item.brandCategory);
                        jsonItem.put("amount", item.amount);
                        jsonItem.put("units", item.units);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The item is appended even when put failed, so the array may hold a partly filled
                // object.
                jsonArray.put(jsonItem);
            }

            String compressedPath = null;
            try {
                // get() blocks this worker thread until compression finishes. On interruption or
                // failure compressedPath stays null and the original image file is used below.
                compressedPath = (String) new ImageCompressTask2(this).execute(new String[]{currentRequest.img,
                        "jpg",
                        "1280",
                        "80"}).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

            // Set before the request is sent so the callbacks label notifications with this
            // receipt.
            currentIndex = i;
            receiptNumber = currentRequest.receiptNumber;

            File fileToUpload = new File(compressedPath != null ? compressedPath : currentRequest.img);

            ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileToUpload,
                    this,
                    i, getString(R.string.uploading_receipt),
                    currentRequest.receiptNumber, 0, currentRequest);

            MultipartBody.Part fileToUploadd = null;

            // The form filename comes from the original image path, not from the compressed file,
            // even when the compressed file supplies the bytes.
            fileToUploadd = fileToUploadd.createFormData("img",
                    new File(currentRequest.img).getName(),
                    progressRequestBody);

            ArrayList<MultipartBody.Part> multipartBodies = new ArrayList<>();

            List<UploadDocumentModel> attachments = currentRequest.documentItems;

            if (attachments != null) {
                for (int j = 0; j < attachments.size(); j++) {
                    MultipartBody.Part part = null;
                    Uri fileUri = attachments.get(j).fileUri;
                    try {
                        String path = FileUtils2.getPath(this, fileUri);
                        // The extension is just the last three characters. For example,
                        // "photo.jpeg" yields "peg", which is not compressed and goes through the
                        // else branch unchanged. A path shorter than three characters throws and
                        // is caught below.
                        String extension = path.substring(path.length() - 3);
                        if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("png")) {
                            // a failed compression leaves no path, which fails the receipt below
                            String compressedAttachment = null;
                            try {
                                compressedAttachment = (String) new ImageCompressTask2(this).execute(new String[]{path,
                                        extension,
                                        "500",
                                        "80"}).get();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            fileToUpload = new File(compressedAttachment);
                        } else {
                            fileToUpload = new File(path);
                        }

                        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileToUpload);

                        part = part.createFormData("attachments", fileToUpload.getName(), fileRequestBody);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An attachment that cannot be read fails the receipt, which is then not
                        // sent without it.
                        onFailure(null, e, ApiRequest.RequestType.UPLOAD_RECEIPTS);
                    }
                    // A failed attachment leaves part null and still adds it, so the check below
                    // can find it.
                    multipartBodies.add(part);
                }
            }
            // Skips sending this receipt. onFailure has already posted the error event for it.
            if (multipartBodies.contains(null)) {
                continue;
            }

            if (receiptPk == -1) {
                RestService.getInstance(getApplicationContext()).uploadLedReceipts(AppController.getInstance().getHeaders(),
                        RequestBody.create(MediaType.parse("text/plain"), currentRequest.receiptNumber),
                        RequestBody.create(MediaType.parse("text/plain"), currentRequest.dateOfReceipt),
                        RequestBody.create(MediaType.parse("text/plain"), currentRequest.remarks),
                        fileToUploadd, RequestBody.create(MediaType.parse("text/plain"), jsonArray.toString()),
                        multipartBodies, new MyCallback<>(this, this, false, null, ApiRequest.RequestType.UPLOAD_RECEIPTS));
            } else {

                // The update also sends the delete lists as their toString text and a "PATCH" form
                // field, and addresses the receipt by receiptPk.
                RestService.getInstance(getApplicationContext()).updateLedReceipt(AppController.getInstance().getHeaders(),
                        RequestBody.create(MediaType.parse("text/plain"), currentRequest.receiptNumber),
                        RequestBody.create(MediaType.parse("text/plain"), currentRequest.dateOfReceipt),
                        RequestBody.create(MediaType.parse("text/plain"), currentRequest.remarks),
                        fileToUploadd,
                        RequestBody.create(MediaType.parse("text/plain"), jsonArray.toString()),
                        multipartBodies,
                        RequestBody.create(MediaType.parse("text/plain"), currentRequest.attachmentsToDelete.toString()),
                        RequestBody.create(MediaType.parse("text/plain"), currentRequest.itemsToDelete.toString()),
                        RequestBody.create(MediaType.parse("text/plain"), "PATCH"),
                        receiptPk,
                        new MyCallback<>(this, this, false, null, ApiRequest.RequestType.UPDATE_RECEIPT));
            }
        }
    }

    /**
     * Shows the completion notification under currentIndex, with a tap that opens MainActivity.
     * The OK event is posted only when currentIndex equals the last list index.
     */
    @Override
    public void onSuccess(Response rawResponse, ApiRequest.RequestType call) {
        errorMessage = "success";
        showNotification(currentIndex, getString(R.string.upload_complete), String.format("%s: %s", getString(R.string.receipt_number), receiptNumber),
                0, 0, android.R.drawable.stat_sys_upload_done, android.R.drawable.stat_sys_upload_done, false, 0, currentRequest);

        if ((requestModelList.size() - 1) == currentIndex) {
            ReceiptEvent event = new ReceiptEvent(HttpURLConnection.HTTP_OK, errorMessage);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType tag) {
        errorMessage = t.getLocalizedMessage();
        if (notificationManager != null) {
            // notificationManager is null if no notification was ever shown. Otherwise every
            // notification of the app is removed, including earlier completions.
            notificationManager.cancelAll();
        }
        ReceiptEvent event = new ReceiptEvent(HttpURLConnection.HTTP_BAD_REQUEST, errorMessage);
        EventBus.getDefault().post(event);
    }
}
