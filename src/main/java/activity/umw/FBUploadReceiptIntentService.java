/*
 * Background service that uploads a batch of receipts from the "requestModelList" extra, one
 * multipart request per receipt, and reports through notifications and EventBus ReceiptEvent
 * posts. onHandleIntent builds text parts from each request and resolves the image path by
 * blocking on FilePathTask. It then passes the file to UploadRequestBody with this service as
 * progress listener and hands the call to RestService, whose callback routes to onSuccess or
 * onFailure. Those callbacks read currentIndex, currentReceiptNumber and currentRequest, which the
 * loop overwrites for each receipt, so they describe whichever receipt the loop set last. Success
 * at the final index posts event 200, and any failure clears the notifications and posts 400 with
 * the error text.
 */
package activity.umw;

import okhttp3.MediaType;

import okhttp3.MultipartBody;

import okhttp3.RequestBody;

import activity.luxottica.PickImageUploadReceiptActivity;
import activity.userprofile.MainActivity;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import java.util.concurrent.ExecutionException;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.FilePathTask;
import unnamed.ReceiptEvent;
import unnamed.ReceiptUploadRequest2;
import unnamed.UploadRequestBody;

import utils.AppController;

public class FBUploadReceiptIntentService extends IntentService implements RestCallback, UploadRequestBody.ProgressListener {
  public Image currentReceipt;
  /**
   * -1 until the loop starts; it also serves as the notification id of a receipt.
   */
  public int currentIndex = -1;
  public String currentReceiptNumber = "";
  public ReceiptUploadRequest2 currentRequest;
  /**
   * Replaced by "success" or by the failure's message before any event is posted.
   */
  public String errorMessage = "error";
  public NotificationManager notificationManager;
  public ArrayList<ReceiptUploadRequest2> receiptRequests;

  public FBUploadReceiptIntentService() {
    super("UploadReceiptIntentService");
  }

  // type 0 opens the main screen on tap, type 1 opens the retry screen for the failed receipt.
  public void showNotification(int notificationId, String title, String text, int progressMax, int progress, int smallIcon, int largeIcon, boolean ongoing, int type, ReceiptUploadRequest2 failedRequest) {
    NotificationCompat.Builder notificationBuilder;
    // Stored in the field so onFailure can later cancel the notifications.
    this.notificationManager = (NotificationManager) getSystemService("notification");
    // API 26 and later require a channel; 3 is IMPORTANCE_DEFAULT, and re-creating the same "ID"
    // channel on each call keeps it in place.
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationChannel notificationChannel = new NotificationChannel("ID", "Name", 3);
      NotificationManager notificationManager2 = this.notificationManager;
      if (notificationManager2 != null) {
        notificationManager2.createNotificationChannel(notificationChannel);
      }
      notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), notificationChannel.getId());
    } else {
      notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
    }
    PendingIntent activity = null;
    // Any type other than 0 or 1 leaves the content intent null, so tapping the notification opens
    // nothing.
    if (type != 0) {
      if (type == 1) {
        Intent intent = new Intent(this, PickImageUploadReceiptActivity.class);
        ArrayList arrayList = new ArrayList();
        // currentReceipt must be set before a type 1 call; showUploadError sets it just before
        // calling here.
        arrayList.add(this.currentReceipt);
        intent.putParcelableArrayListExtra("imageList", arrayList);
        intent.putExtra("failedData", failedRequest);
        // 134217728 is FLAG_UPDATE_CURRENT; using notificationId as request code keeps each
        // receipt's retry intent and extras separate.
        activity = PendingIntent.getActivity(this, notificationId, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
      }
    } else {
      Intent intent2 = new Intent(this, MainActivity.class);
      intent2.putExtra("fromReceiptUploadNotification", true);
      intent2.putExtra("action", "upload_receipt");
      // 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing main screen is brought forward
      // instead of stacked again.
      intent2.addFlags(131072);
      activity = PendingIntent.getActivity(this, notificationId, intent2, 134217728 | PendingIntent.FLAG_IMMUTABLE);
    }
    notificationBuilder.setOngoing(ongoing);
    notificationBuilder.setOnlyAlertOnce(true);
    notificationBuilder.setSmallIcon(smallIcon);
    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), largeIcon));
    notificationBuilder.setColor(ContextCompat.getColor(this, R.color.holo_red_dark));
    notificationBuilder.setContentTitle(title);
    notificationBuilder.setTicker(getString(R.string.text));
    notificationBuilder.setContentText(text);
    notificationBuilder.setContentIntent(activity);
    // -1 is DEFAULT_ALL: default sound, vibration and lights.
    notificationBuilder.setDefaults(-1);
    // Callers here pass 0 and 0, which shows no progress bar on the finished notification.
    notificationBuilder.setProgress(progressMax, progress, false);
    notificationBuilder.setAutoCancel(true);
    // A finished notification first cancels the old one with the same id, so it is posted anew and
    // can alert despite setOnlyAlertOnce.
    if (!ongoing) {
      NotificationManager notificationManager3 = this.notificationManager;
      if (notificationManager3 != null) {
        notificationManager3.cancel(notificationId);
      }
    }
    NotificationManager notificationManager4 = this.notificationManager;
    if (notificationManager4 != null) {
      notificationManager4.notify(notificationId, notificationBuilder.build());
    }
  }

  public void showUploadError(int notificationId, String receiptNumber, Image imageItem, ReceiptUploadRequest2 failedRequest) {
    System.out.println("Upload error for receipt " + receiptNumber);
    // Stored first because showNotification's type 1 branch puts currentReceipt into the retry
    // intent.
    this.currentReceipt = imageItem;
    showNotification(notificationId, getString(R.string.receipt_upload_failed), String.format("%s: %s", getString(R.string.receipt_number), receiptNumber), 0, 0, android.R.drawable.stat_sys_warning, android.R.drawable.stat_sys_warning, false, 1, failedRequest);
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onFailure(Call call, Throwable throwable, ApiRequest.RequestType requestType) {
    // getLocalizedMessage may return null, which then becomes the event's message.
    this.errorMessage = throwable.getLocalizedMessage();
    NotificationManager notificationManager2 = this.notificationManager;
    if (notificationManager2 != null) {
      // cancelAll clears every notification of this app, including those of receipts that already
      // finished.
      notificationManager2.cancelAll();
    }
    EventBus.getDefault().post(new ReceiptEvent(400, this.errorMessage));
  }

  @Override
  public void onHandleIntent(Intent intent) {
    // A missing extra gives null, and the size() call in the loop then throws.
    ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("requestModelList");
    this.receiptRequests = parcelableArrayListExtra;
    for (int i = 0; i < parcelableArrayListExtra.size(); i++) {
      this.currentRequest = this.receiptRequests.get(i);
      HashMap hashMap = new HashMap();
      hashMap.put("receipt_number", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.receiptNumber));
      // benefitCategory and benefitType must be integer strings; "-1" leaves the field out, and a
      // non-numeric value throws NumberFormatException, which ends the remaining uploads.
      if (Integer.parseInt(this.currentRequest.benefitCategory) != -1) {
        hashMap.put("benefit_category", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.benefitCategory));
      }
      if (Integer.parseInt(this.currentRequest.benefitType) != -1) {
        hashMap.put("benefit_type", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.benefitType));
      }
      hashMap.put("benefit_description", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.description));
      hashMap.put("amount", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.amount));
      hashMap.put("date_of_receipt", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.dateOfReceipt));
      if (!TextUtils.isEmpty(this.currentRequest.remark)) {
        hashMap.put("remarks", RequestBody.create(MediaType.parse("text/plain"), this.currentRequest.remark));
      }
      // Every receipt is sent as one unit.
      hashMap.put("units", RequestBody.create(MediaType.parse("text/plain"), "1"));
      String filePath = null;
      try {
        // get() blocks this worker thread until the path is resolved; if the task fails, filePath
        // stays null and new File(null) below throws NullPointerException.
        filePath = (String) new FilePathTask(this).execute(new String[]{this.currentRequest.imagePath}).get();
      } catch (InterruptedException e) {
        e.printStackTrace();
      } catch (ExecutionException e2) {
        e2.printStackTrace();
      }
      // Set just before the request so the callbacks and notifications refer to this receipt.
      this.currentIndex = i;
      this.currentReceiptNumber = this.currentRequest.receiptNumber;
      // The part's file name comes from the original imagePath, while the uploaded bytes come from
      // the resolved filePath.
      MultipartBody.Part imagePart = MultipartBody.Part.createFormData("img", new File(this.currentRequest.imagePath).getName(), new UploadRequestBody(new File(filePath), this, i, getString(R.string.uploading_receipt), this.currentRequest.receiptNumber, 0, this.currentRequest));
      RestService.getInstance(getApplicationContext()).uploadFBReceipts(AppController.getInstance().getHeaders(), hashMap, imagePart, new MyCallback<>(this, this, false, null, ApiRequest.RequestType.UPLOAD_RECEIPTS));
    }
  }

  @Override
  public void onSuccess(Response response, ApiRequest.RequestType requestType) {
    this.errorMessage = "success";
    // The notification id is the receipt's index, so each finished receipt gets its own entry.
    showNotification(this.currentIndex, getString(R.string.upload_complete), String.format("%s: %s", getString(R.string.receipt_number), this.currentReceiptNumber), 0, 0, android.R.drawable.stat_sys_upload_done, android.R.drawable.stat_sys_upload_done, false, 0, this.currentRequest);
    // Only the last index posts 200: with three requests, currentIndex must be 2.
    if (this.receiptRequests.size() - 1 == this.currentIndex) {
      EventBus.getDefault().post(new ReceiptEvent(200, this.errorMessage));
    }
  }
}
