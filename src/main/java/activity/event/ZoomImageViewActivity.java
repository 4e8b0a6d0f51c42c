/*
 * Shows a swipeable, full-screen pager of event images passed in through the launching intent, and
 * keeps the toolbar's uploader and caption text in step with the page on screen. Sharing and
 * downloading both begin with a storage permission check through PermissionHelper. The granted
 * callback then picks the action by request code and reads the state set before the request:
 * currentPosition, and shareUrl for sharing. A caption edit goes from a dialog to a REST call. A
 * successful call ends the activity with a result flagged for refresh, and a failed one shows an
 * alert.
 */
package activity.event;

import androidx.appcompat.app.AlertDialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.root.cerra_rewards.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest.RequestType;
import unnamed.CaptionClickListener;
import unnamed.DialogSubmitListener;
import unnamed.DismissClickListener;
import unnamed.DownloadResultReceiver;
import unnamed.EventImage;
import unnamed.EventMessage;
import unnamed.FileUtils2;
import unnamed.ImagePagerAdapter;
import unnamed.PermissionHelper;
import unnamed.PermissionHelper.PermissionCallback;
import unnamed.StringUtils2;

import utils.AppController;
import utils.BaseActivity;

/**
 * Reached by permission results and by REST results; both callbacks run against the same
 * currentPosition and photoId fields that the pager listener updates.
 */
public class ZoomImageViewActivity extends BaseActivity
        implements PermissionCallback, RestCallback {
    public ArrayList<EventImage> images = new ArrayList<>();
    public ImagePagerAdapter adapter;
    public ViewPager viewPager;
    public TextView captionView, uploaderView;
    public ImageView backButton;
    public FloatingActionButton floatingActionButton;
    /**
     * Start page read from the extras, defaulting to -1 when the key is missing; currentPosition
     * begins from it and then follows the pager.
     */
    public int clickedPosition;
    public int currentPosition;
    public PermissionHelper permissionHelper;
    public boolean pendingPermission;
    /**
     * Full image address built in the share button handler; onPermissionsGranted reads it later,
     * so it must be set before requestSharePermission is called.
     */
    public String shareUrl;
    public Animation fadeAnimation;
    public String eventId;
    /**
     * Set only after a caption edit succeeds, and sent back to the caller by finishWithResult.
     */
    public boolean refreshNeeded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_layout);
        permissionHelper = new PermissionHelper(this);
        uploaderView = findViewById(R.id.toolbar_title1);
        captionView = findViewById(R.id.toolbar_title);
        backButton = findViewById(R.id.back);
        floatingActionButton = findViewById(R.id.floatingActionButton);
        editButton = findViewById(R.id.iv_edit);
        fadeAnimation = AnimationUtils.loadAnimation(getApplication(), R.anim.viewanimation);
        // Without extras, images stays the empty list created at the field, and clickedPosition
        // and eventId keep their defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            images = bundle.getParcelableArrayList("event_images_array");
            clickedPosition = bundle.getInt("clickedPosition", -1);
            eventId = bundle.getString("eventID");
        }

        currentPosition = clickedPosition;

        // The back button does not simply finish; it always goes through finishWithResult so the
        // caller gets the event id and the refresh flag.
        backButton.setOnClickListener(v -> finishWithResult());

        editButton.setOnClickListener(v -> showCaptionEditDialog(null));

        ImageView downloadButton = findViewById(R.id.ivDownload);
        downloadButton.setVisibility(View.VISIBLE);
        floatingActionButton.setVisibility(View.VISIBLE);

        downloadButton.setOnClickListener(v -> {
            requestDownloadPermission();
        });

        floatingActionButton.startAnimation(fadeAnimation);
        viewPager = findViewById(R.id.pagers);
        try {
            if (getApplicationContext() != null) {
                // The adapter gets the same list object the listeners index into, so positions in
                // the pager and in images line up.
                adapter = new ImagePagerAdapter(ZoomImageViewActivity.this, images, clickedPosition);
                viewPager.setAdapter(adapter);
            }
            viewPager.setCurrentItem(clickedPosition);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                    // Runs on every scroll frame with the position of the leftmost visible page,
                    // so the toolbar and currentPosition track the page while a drag is still in
                    // progress.
                    String uploader = TextUtils.isEmpty(images.get(i).uploader) ? "Unknown" : images.get(i).uploader;
                    uploaderView.setText(String.format("%s %s", getString(R.string.by), uploader));

                    String caption = TextUtils.isEmpty(images.get(i).caption) ? "No Caption" : images.get(i).caption;
                    captionView.setText(caption);

                    floatingActionButton.startAnimation(fadeAnimation);
                    // editPending and editState are static, so resetting them here affects every
                    // instance of this activity, not just this one.
                    editPending = false;
                    currentPosition = i;
                    editState = 0;

                    // isEditable is assigned only here; onPageSelected below reads whatever value
                    // the last scroll frame left.
                    isEditable = images.get(i).editable;
                    if (isEditable) {
                        editButton.setVisibility(View.VISIBLE);
                        // photoId is the server id that saveCaption puts into the caption URL, so
                        // it must follow the visible page.
                        photoId = images.get(i).id;
                        String oldCaption = images.get(i).caption;
                    } else {
                        editButton.setVisibility(View.INVISIBLE);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // Any change of scroll state, idle, dragging or settling, clears both
                    // counters.
                    dragState = 0;
                    editState = 0;
                }

                @Override
                public void onPageSelected(int i) {

                    String uploader = TextUtils.isEmpty(images.get(i).uploader) ? "Unknown" : images.get(i).uploader;
                    // Unlike onPageScrolled, this shows the uploader name without the "by" prefix,
                    // so the toolbar text depends on which callback ran last.
                    uploaderView.setText(uploader);

                    String caption = TextUtils.isEmpty(images.get(i).caption) ? "No Caption" : images.get(i).caption;
                    captionView.setText(caption);

                    currentPosition = i;
                    editPending = false;
                    editState = 0;

                    floatingActionButton.startAnimation(fadeAnimation);

                    // photoId is set for every selected page, even when the edit button stays
                    // hidden.
                    photoId = images.get(i).id;

                    if (isEditable) {
                        editButton.setVisibility(View.VISIBLE);
                        photoId = images.get(i).id;
                        String oldCaption = images.get(i).caption;

                    } else {
                        editButton.setVisibility(View.INVISIBLE);
                    }

                }


            });
            floatingActionButton.setOnClickListener(v -> {
                // The share address is the base URL from StringUtils2 followed by the image's
                // relative path, for example base plus "/media/a.png".
                StringBuilder imageUrl = new StringBuilder();
                StringUtils2.appendBaseUrl(imageUrl);
                imageUrl.append(images.get(currentPosition).imagePath);
                shareUrl = imageUrl.toString();
                requestSharePermission();
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to permissionHelper, which was created with this activity in
        // onCreate.
        permissionHelper.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSomePermissionsDenied(int requestCode, ArrayList<String> perms) {
        // Not using this method
    }

    @Override
    public void onRequestPermissions(int requestCode, String[] perms) {
        // Not using this method
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        // Not using this method
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // The request codes match those passed to checkPermissions: 2 from requestSharePermission
        // and 3 from requestDownloadPermission; any other code does nothing.
        switch (requestCode) {
            case 2: // share request
                // Runs on the thread pool rather than AsyncTask's default serial executor, so the
                // download is not held up behind other AsyncTasks.
                new ShareImagesTask(ZoomImageViewActivity.this, shareUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case 3: // download request

                // The saved file name joins the image id and caption, for example id 42 and
                // caption "Beach" give "42_Beach"; a null caption yields "42_null".
                String fileName = images.get(currentPosition).id + "_" + images.get(currentPosition).caption;
                DownloadEventImageIntentService.startDownload(ZoomImageViewActivity.this, new DownloadCallback(ZoomImageViewActivity.this), images, fileName, currentPosition);

                break;
        }
    }

    @Override
    public void onPermissionsPermanentlyDenied(int requestCode) {
        String title;
        title = getString(R.string.external_storage_permission);

        // Reached when the user has blocked the storage permission for good; the only way forward
        // is the app settings screen, so the dialog opens it.
        PermissionHelper.showSettingsDialog(ZoomImageViewActivity.this, title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionHelper.openAppSettings(ZoomImageViewActivity.this);
                pendingPermission = false;
            }
        });
    }


    /**
     * Both requests ask for the same storage permission and differ only in the rationale text and
     * the request code that later selects the action.
     */
    public final void requestDownloadPermission() {
        ArrayList<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionHelper.checkPermissions(perms, getString(R.string.app_permission_download_image), 3);
    }

    public final void requestSharePermission() {
        ArrayList<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionHelper.checkPermissions(perms, getString(R.string.app_permission_share_image), 2);
    }

    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("eventID", eventId);
        intent.putExtra("refresh", refreshNeeded);
        // Result code 2 and the "eventID" and "refresh" extras are what the calling screen
        // receives from finishWithResult.
        setResult(2, intent);
        finish();
    }

    /**
     * Downloads one image to external storage on a background thread, then offers it to other apps
     * through a send intent; the result travels in the uris field, not in the returned string.
     */
    public static class ShareImagesTask extends AsyncTask<Void, Void, String> {
        public String url;
        public ArrayList<Uri> uris = new ArrayList<>();
        /**
         * A strong reference to the caller, used to show and hide progress and to start the share
         * intent after the download.
         */
        public Context context;

        public ShareImagesTask(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public String doInBackground(Void... params) {
            HttpURLConnection conn;
            File imageFile = null;
            try {
                // The local URL shadows the url field inside this try block.
                URL url = new URL(this.url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoOutput(false);
                conn.setDoInput(true);
                conn.setRequestProperty("User-Agent", AppController.getInstance().getUserAgent());
                conn.setRequestProperty("Accept", "*/*");
                conn.connect();

                // create a File object for the parent directory
                File imageDirectory = Environment.getExternalStorageDirectory();

                // create a name for the saved image
                String imageName = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new java.util.Date()) + ".png";

                imageFile = new File(imageDirectory, imageName);

                FileOutputStream outputStream = new FileOutputStream(imageFile);
                InputStream inputStream = conn.getInputStream();

                byte[] buffer = new byte[1024];
                int bufferLength;
                // read returns -1 at end of stream, so a result of zero or less ends the copy;
                // each pass writes only the bytes actually read.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bufferLength);
                }

                // The stream is closed only on the success path; on an IOException the file
                // reference is dropped instead.
                outputStream.close();

            } catch (MalformedURLException e) {
                e.printStackTrace();
                imageFile = null;
            } catch (IOException e) {
                e.printStackTrace();
                imageFile = null;
            }
            // A content URI is produced only when the image was saved completely. Its authority is the
            // package name plus ".file_provider".
            if (imageFile != null) {
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".file_provider", imageFile);
                uris.add(uri);
            }

            // The return value carries nothing; onPostExecute reads uris.
            return "";
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Always hides the progress shown in onPreExecute, including when the download failed
            // and no intent follows.
            FileUtils2.hideProgress();
            if (uris.isEmpty()) return;
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND_MULTIPLE);
            // Lets the receiving app read the FileProvider content URI without holding the storage
            // permission itself.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.putExtra(Intent.EXTRA_SUBJECT, "Here are some event images.");
            i.setType("image/*");
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            context.startActivity(i);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            FileUtils2.showProgress(context);
        }
    }

    /**
     * Reports the result of the image download started in onPermissionsGranted. It keeps only a
     * weak reference, so a pending download does not keep a closed activity in memory.
     */
    public static class DownloadCallback implements DownloadResultReceiver.DownloadListener {
        public WeakReference<ZoomImageViewActivity> activityRef;

        public DownloadCallback(ZoomImageViewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFailure(Exception ex) {
            ex.printStackTrace();
            if (activityRef != null && activityRef.get() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
                builder.setTitle("Download failed");
                builder.setMessage("Photo couldn't be downloaded. Please try again later.");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setPositiveButton(activityRef.get().getString(R.string.okay), DismissClickListener.DISMISS);
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                // A dialog is shown only while the activity is not finishing, so no alert is
                // attached to a screen that is going away.
                if (!activityRef.get().isFinishing())
                    dialog.show();
            }

        }

        @Override
        public void onSuccess(String path) {
            // If the activity has been collected, the success is dropped silently; unlike
            // onFailure, nothing is logged.
            if (activityRef != null && activityRef.get() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
                builder.setTitle("Download complete");
                builder.setMessage("Photo is saved to your phone.");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setPositiveButton(activityRef.get().getString(R.string.okay), DismissClickListener.DISMISS);
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                if (!activityRef.get().isFinishing())
                    dialog.show();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus rejects registering the same subscriber twice, so the check stops repeated
        // onResume calls from failing; onStop unregisters, so the next onResume registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }




    public int photoId;
    /**
     * Static, so it is shared across instances; the pager listeners reset it to 0 on each page
     * change.
     */
    public static int editState = 0;
    public static boolean editPending;
    public boolean isEditable;
    public AlertDialog captionDialog;
    public ImageView editButton;
    public int dragState;


    /**
     * A static entry point that lets code holding the activity, such as the dialog listeners, run
     * saveCaption.
     */
    public static boolean saveCaptionFromDialog(ZoomImageViewActivity zoomImageViewActivity, String caption, EditText editText) {
        return zoomImageViewActivity.saveCaption(caption, editText);
    }

    public final void showCaptionEditDialog(String caption) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_caption_edit, null);
        TextInputEditText captionEditText = dialogView.findViewById(R.id.ed_caption);

        // The dialog always opens empty; the caption argument is not used to prefill it.
        captionEditText.setText(null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.edit_caption);
        // Placeholder listeners only make the builder create the buttons; real handlers replace
        // them after show().
        builder.setNegativeButton(R.string.no, (dialog, which) -> {
        });
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
        });
        // use the inflated caption layout as the dialog content
        builder.setView(dialogView);
        captionDialog = builder.create();
        // show() must come before getButton below, since the dialog's buttons only exist once it
        // has been shown.
        captionDialog.show();
        captionEditText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard up so the user can type straight away; saveCaption hides it again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        captionEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // On the keyboard's Done action, a blank caption keeps the dialog open with an
                // error, and returning true consumes the action either way.
                if (!saveCaption(captionEditText.getText().toString(), captionEditText)) {
                    captionEditText.setError(getString(R.string.enter_caption));
                }
                return true;
            }
            return false;
        });

        Button positiveButton = captionDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Setting a click listener on the button itself replaces the default behavior that would
        // close the dialog, so the listeners decide when it closes.
        positiveButton.setOnClickListener(new CaptionClickListener(this, captionEditText));

        Button negativeButton = captionDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(new DialogSubmitListener (this,captionEditText));
    }

    public static void hideKeyboard(ZoomImageViewActivity zoomImageViewActivity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) zoomImageViewActivity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Returns false only for a blank caption, for example "   " trims to empty, and then leaves
     * the dialog open. Otherwise it closes the dialog and returns true, even when no network is
     * available. The server reply arrives later through onSuccess or onFailure below.
     */
    public final boolean saveCaption(String caption, EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (caption.trim().equals("")) return false;
        if (AppController.isNetworkAvailable()) {
            // For example, photoId 17 gives the selected base URL followed by
            // "photo_galleries/api/photos/17/".
            String url = AppController.getInstance().getSelectedUrl() + "photo_galleries/api/photos/" + photoId + "/";
            HashMap<String, String> params = new HashMap<>();
            params.put("caption", caption);
            if (AppController.isNetworkAvailable()) {
                // This activity is passed as the RestCallback, and EDIT_CAPTION_PHOTO tags the
                // reply.
                RestService.getInstance(this).editCaption(AppController.getInstance().getHeaders(), url, params, new MyCallback<>(this, this, true, "", RequestType.EDIT_CAPTION_PHOTO));
            } else
                AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
        } else
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
        captionDialog.dismiss();
        return true;
    }

    @Override
    public void onSuccess(Response response, RequestType requestType) {
        // Every successful call closes the viewer at once with refresh set, so the caller reloads
        // the event's images instead of this screen updating its caption.
        refreshNeeded = true;
        finishWithResult();
    }

    @Override
    public void onFailure(Call call, Throwable t, RequestType requestType) {
        String message = t.getLocalizedMessage();
        try {
            // The failure message is parsed as JSON. A non-JSON or null message shows a plain alert,
            // and a JSON object shows an alert only when it has a "detail" key.
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("detail")) {
                message = jsonObject.getString("detail");
                AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // For example, a plain "timeout" message is shown as is, while a null or empty message
            // falls back to the no-connection text.
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error),
                    TextUtils.isEmpty(message) ? getString(R.string.no_internet_connection) : message);
        }
    }
}
