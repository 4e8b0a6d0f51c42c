/*
 * Uploads a batch of receipts in the background and reports each outcome through system
 * notifications and EventBus events. onHandleIntent walks the parceled request list on the
 * service's worker thread. For each receipt it builds text form fields, compresses the receipt
 * image and any image attachments, and sends one multipart request whose callback is bound to that
 * receipt's index, number and request. A success goes through showUploadSuccess, which notifies
 * under the receipt's index and posts a 200 event once the success count equals the batch size. A
 * failure goes to onFailure, which clears the notifications and posts a 400 event.
 */
package activity.pru_rewards;

import okhttp3.MediaType;

import okhttp3.MultipartBody;

import okhttp3.RequestBody;

import activity.userprofile.MainActivity;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.nguyenhoanglam.imagepicker.model.Image;

import org.greenrobot.eventbus.EventBus;

import com.root.cerra_rewards.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.FileUtils2;
import unnamed.ImageCompressTask;
import unnamed.ProgressRequestBody;
import unnamed.ReceiptUploadEvent;
import unnamed.ReceiptUploadRequest;
import unnamed.UploadPdfDocumentModel;

import utils.AppController;

public class PruUploadReceiptIntentService extends IntentService implements RestCallback, ProgressRequestBody.UploadProgressListener {
    /**
     * Request being built in the current loop pass; the service-level onSuccess also reads it,
     * together with currentIndex and currentReceiptNumber.
     */
    public ReceiptUploadRequest currentRequest;
    /**
     * currentIndex, currentReceiptNumber and currentRequest are overwritten for every request in
     * the loop. Upload callbacks keep their own request's values instead of reading these fields.
     */
    public int currentIndex = -1;
    public String currentReceiptNumber = "";
    /**
     * Whole batch as parceled from the intent's "requestModelList" extra; its size decides when
     * the service-level onSuccess treats the last index as done.
     */
    public ArrayList<ReceiptUploadRequest> requestModels;
    /**
     * Image placed into the retry intent that showNotification builds for action type 1;
     * showUploadError sets it just before notifying.
     */
    public Image receiptImage;
    public NotificationManager notificationManager;
    /**
     * Last outcome, either "success" or a failure's localized message, sent as the text of each
     * ReceiptUploadEvent.
     */
    public String status = "error";

    public PruUploadReceiptIntentService() {
        super("UploadReceiptIntentService");
    }

    /**
     * Builds and posts one notification under notificationId, so a later call with the same id,
     * such as the same receipt index, replaces the earlier one. The calls in this class pass 0 and
     * 0 to setProgress, which shows no bar. indefinate makes the notification ongoing; when it is
     * false, any existing notification with that id is cancelled first so that it posts afresh.
     */
    public void showNotification(
            int notificationId, String contentTitle, String content, int maxProgress, int progress,
            int smallIcon, int largeIcon, boolean indefinate, int actionType, ReceiptUploadRequest failedRequest) {
        NotificationCompat.Builder builder;
        PendingIntent pendingIntent = null;
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels are required from Android O; creating a channel whose id already
        // exists only updates it, so repeating this for each notification adds no new channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "ID";
            String name = "Name";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder = new NotificationCompat.Builder(getApplicationContext(), notificationChannel.getId());
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
        }
        // 0 opens the main screen, 1 reopens the upload form with the failed data
        switch (actionType) {
            case 0:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("fromReceiptUploadNotification", true);
                intent.putExtra("action", "upload_receipt");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Using notificationId as the request code keeps each receipt's PendingIntent
                // separate, and FLAG_UPDATE_CURRENT replaces the extras of an existing one with
                // the same code; with any other actionType, pendingIntent stays null and the
                // notification has no tap action.
                pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 1:
                Intent intent2 = new Intent(this, PruRewardsUploadReceiptActivity.class);
                ArrayList<Image> list = new ArrayList<>();
                // receiptImage must already be set when this case runs; showUploadError sets it
                // before calling here.
                list.add(receiptImage);
                intent2.putParcelableArrayListExtra("imageList", list);
                intent2.putExtra("failedData", failedRequest);
                PendingIntent pendingIntent2 = PendingIntent.getActivity(this, notificationId, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                pendingIntent = pendingIntent2;
                break;
        }
        builder.setOngoing(indefinate);
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(smallIcon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), largeIcon));
        builder.setColor(ContextCompat.getColor(this, R.color.holo_red_dark));
        builder.setContentTitle(contentTitle);
        builder.setTicker(getString(R.string.text));
        builder.setContentText(content);
        builder.setContentIntent(pendingIntent);
        // -1 is DEFAULT_ALL, which requests the default sound, vibration and lights.
        builder.setDefaults(-1);
        builder.setProgress(maxProgress, progress, false);
        builder.setAutoCancel(true);

        if (!indefinate) {
            NotificationManager notificationManager = this.notificationManager;
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
        }
        NotificationManager notificationManager2 = this.notificationManager;
        if (notificationManager2 != null) {
            notificationManager2.notify(notificationId, builder.build());
        }
    }

    /**
     * Notifies a failed receipt under its position id with action type 1, so tapping the
     * notification reopens the upload form with that image and the failed request.
     */
    public void showUploadError(int position, String receiptNumber, Image imageItem, ReceiptUploadRequest failedRequest) {
        String failedReceiptNumber = receiptNumber;
        System.out.println("Upload error for receipt " + failedReceiptNumber);
        this.receiptImage = imageItem;
        showNotification(
                position, getString(R.string.receipt_upload_failed),
                String.format("%s: %s", getString(R.string.receipt_number), failedReceiptNumber),
                0, 0, android.R.drawable.stat_sys_warning, android.R.drawable.stat_sys_warning, false, 1, failedRequest
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType apiCall) {
        // Stores the failure text for the event, clears every notification this app has posted,
        // including success notices for earlier receipts, and posts a 400 event; it is called both
        // from upload callbacks and directly with a null call for an unreadable attachment.
        this.status = t.getLocalizedMessage();
        NotificationManager nm = this.notificationManager;
        if (nm != null) {
            nm.cancelAll();
        }
        ReceiptUploadEvent reciptUploadEvent = new ReceiptUploadEvent(400, this.status);
        EventBus.getDefault().post(reciptUploadEvent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        AsyncTask<String, Void, String> uncompressTask;
        // IntentService handles one intent at a time on its worker thread, so the blocking get()
        // calls below do not stall the UI thread.
        this.requestModels = intent.getParcelableArrayListExtra("requestModelList");
        int index = 0;
        final int size = this.requestModels.size();
        final AtomicInteger completedUploads = new AtomicInteger();
        String compressedImagePath = null;
        while (index < size) {
            this.currentRequest = (ReceiptUploadRequest) this.requestModels.get(index);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("receipt_number", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.receiptNumber));
            // "-1" marks no dependent, so that field is left out; the description and remark
            // fields are likewise sent only when non-empty.
            if (!this.currentRequest.dependent.equals("-1")) {
                map.put("dependent", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.dependent));
            }
            map.put("benefit_category_new", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.benefitCategory));
            map.put("benefit_type", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.benefitType));
            if (!TextUtils.isEmpty(this.currentRequest.description)) {
                map.put("benefit_description", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.description));
            }
            map.put("amount", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.amount));
            map.put("date_of_receipt", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.dateOfReceipt));
            if (!TextUtils.isEmpty(this.currentRequest.remark)) {
                map.put("remarks", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.remark));
            }
            // units is always sent as "1".
            map.put("units", RequestBody.create(MediaType.parse("text/plain"), "1"));
            // Arguments: source path, format, max size, quality
            try {
                // get() blocks this worker thread until compression finishes. For example, the
                // call passes "1280" and "80" as the max size and quality. If compression is
                // interrupted or fails, the original image path is used instead.
                compressedImagePath = (String) new ImageCompressTask(this).execute(new String[]{this.currentRequest.imagePath, "jpg", "1280", "80"}).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                compressedImagePath = this.currentRequest.imagePath;
            } catch (ExecutionException e2) {
                e2.printStackTrace();
                compressedImagePath = this.currentRequest.imagePath;
            }
            // currentIndex and currentReceiptNumber refer to this receipt until the next pass
            // overwrites them.
            this.currentIndex = index;
            this.currentReceiptNumber = this.currentRequest.receiptNumber;
            ProgressRequestBody.UploadProgressListener mUploadProgressListener = this;
            // The progress body wraps the compressed file and is given this service as listener
            // along with the receipt's index, number and request; the "img" part below takes the
            // original file's name even though its bytes come from the compressed path.
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(new File(compressedImagePath), mUploadProgressListener, index, getString(R.string.uploading_receipt), this.currentRequest.receiptNumber, 0, this.currentRequest);
            MultipartBody.Part body2 = MultipartBody.Part.createFormData("img", new File(this.currentRequest.imagePath).getName(), progressRequestBody);
            ArrayList<MultipartBody.Part> list = new ArrayList<>();
            List<UploadPdfDocumentModel> attachments = this.currentRequest.documentItems;
            if (attachments != null) {
                final int sz = attachments.size();
                for (int attachmentIndex = 0; attachmentIndex < sz; attachmentIndex++) {
                    Uri uri = attachments.get(attachmentIndex).fileUri;
                    MultipartBody.Part part;
                    try {
                        String path = FileUtils2.getPath(this, uri);
                        File file;
                        // Only the last three characters decide the type: "a.png" and "b.JPG" are
                        // compressed with max size 500 and quality 80, while "c.jpeg" gives "peg"
                        // and is sent unchanged; a path shorter than three characters throws and
                        // is caught below.
                        String extension = path.substring(path.length() - 3);
                        if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("png")) {
                            try {
                                uncompressTask = new ImageCompressTask(this);
                                String[] strArr = new String[4];
                                strArr[0] = path;
                                strArr[1] = extension;
                                String str = "500";
                                strArr[2] = str;
                                strArr[3] = "80";
                                uncompressTask = uncompressTask.execute(strArr);
                                path = (String) uncompressTask.get();
                            } catch (InterruptedException e3) {
                                e3.printStackTrace();
                                path = null;
                            } catch (ExecutionException e5) {
                                e5.printStackTrace();
                                path = null;
                            }
                        }
                        // A null path makes new File(null) throw a NullPointerException, which the
                        // outer catch turns into a failed attachment.
                        file = new File(path);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        part = MultipartBody.Part.createFormData("attachments", file.getName(), requestBody);
                    } catch (Exception e7) {
                        e7.printStackTrace();
                        // An attachment that cannot be read fails the receipt, which is then not
                        // sent without it.
                        onFailure(null, e7, ApiRequest.RequestType.UPLOAD_RECEIPTS);
                        part = null;
                    }
                    list.add(part);
                }
            }
            // A null part means at least one attachment failed, so the receipt is skipped without
            // a request; it then never counts as a success, and the count cannot reach size, so no
            // 200 event follows for this batch.
            if (list.contains(null)) {
                index++;
                continue;
            }
            // These final copies capture this receipt's values, so its callback reports the right
            // index and request even after later passes change the fields.
            final int requestIndex = index;
            final String requestReceiptNumber = this.currentRequest.receiptNumber;
            final ReceiptUploadRequest request = this.currentRequest;
            RestService.getInstance(getApplicationContext()).uploadPruReceipts(AppController.getInstance().getHeaders(),
                    map, body2, list,
                    new MyCallback<>(this, new RestCallback() {
                        @Override
                        public void onSuccess(Response response, ApiRequest.RequestType apiCall) {
                            // incrementAndGet counts successes across callbacks; with size 3, only
                            // the third success passes allDone as true, whatever order the
                            // successes arrive in.
                            showUploadSuccess(requestIndex, requestReceiptNumber, request, completedUploads.incrementAndGet() == size);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t, ApiRequest.RequestType apiCall) {
                            PruUploadReceiptIntentService.this.onFailure(call, t, apiCall);
                        }
                    }, false, null, ApiRequest.RequestType.UPLOAD_RECEIPTS));
            index++;
            compressedImagePath = null;
        }
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType apiCall) {
        // Reads the shared fields, so it reports whichever receipt the loop set last; allDone is
        // true only when currentIndex is the last index, for example 3 in a batch of 4.
        showUploadSuccess(this.currentIndex, this.currentReceiptNumber, this.currentRequest, this.requestModels.size() - 1 == this.currentIndex);
    }

    /**
     * Notifies success with action type 0, which opens the main screen, under the receipt's index
     * so that it replaces that receipt's earlier notification.
     */
    private void showUploadSuccess(int i, String str, ReceiptUploadRequest request, boolean allDone) {
        this.status = "success";
        String string = getString(R.string.upload_complete);
        String string2 = getString(R.string.receipt_number);
        showNotification(i, string, String.format("%s: %s", string2, str), 0, 0, android.R.drawable.stat_sys_upload_done, android.R.drawable.stat_sys_upload_done, false, 0, request);
        // The 200 event fires once every upload in the batch has succeeded.
        if (allDone) {
            EventBus eventBus = EventBus.getDefault();
            ReceiptUploadEvent reciptUploadEvent = new ReceiptUploadEvent(200, this.status);
            eventBus.post(reciptUploadEvent);
        }
    }
}
