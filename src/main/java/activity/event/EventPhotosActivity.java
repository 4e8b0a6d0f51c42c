/*
 * Shows one event's photo gallery in three tabs, lets the user add a photo by camera or picker,
 * then crop, title and upload it, and acts on a multi-selection by deleting, sharing or
 * downloading it. onCreate wires the views and calls loadEventPhotos. onSuccess parses the listing
 * into userPhotos, organizerPhotos and allPhotos and rebuilds the tabs through setupTabs. The tab
 * fragments read those lists through the EventPhotosListener getters and report selections through
 * onSelectionChanged, which stores selectedPhotos for the menu actions. Camera and storage actions
 * go through permissionHelper with request codes 1 (capture or pick), 2 (share) and 3 (download),
 * dispatched in onPermissionsGranted. Adding a photo runs onActivityResult, the crop view,
 * setupCropControls, saveBitmapAndUpload and uploadPhoto, and an ADD_PHOTO success reloads the
 * gallery.
 */
package activity.event;

import androidx.appcompat.app.AlertDialog;

import okhttp3.MediaType;

import okhttp3.MultipartBody;

import okhttp3.RequestBody;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.root.cerra_rewards.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.AllEventPhotosFragment;
import unnamed.AllPhotosTabFragment;
import unnamed.ActivityPhotoClickListener;
import unnamed.ApiRequest;
import unnamed.DismissClickListener;
import unnamed.DownloadResultReceiver;
import unnamed.EventImage;
import unnamed.EventPhotosListener;
import unnamed.FileUtils2;
import unnamed.HistoryPagerAdapter;
import unnamed.OrganizerPhotosFragment;
import unnamed.PermissionHelper;
import unnamed.SharedDatabase;
import unnamed.StringUtils2;

import utils.AppController;
import utils.BaseActivity;

public class EventPhotosActivity extends BaseActivity implements RestCallback, EventPhotosListener, PermissionHelper.PermissionCallback {

    /**
     * Created in onCreate before any request method can run; the request methods and
     * onRequestPermissionsResult all go through it.
     */
    public PermissionHelper permissionHelper;
    /**
     * Holds the user photos followed by the organizer photos; it is cleared and refilled on every
     * successful gallery listing.
     */
    public ArrayList<EventImage> allPhotos = new ArrayList<>();
    public ArrayList<EventImage> organizerPhotos = new ArrayList<>();
    public ArrayList<EventImage> userPhotos = new ArrayList<>();
    /**
     * Set only by onSelectionChanged when a selection is active; clearing a selection does not
     * reset it. The delete, share and download actions all read it.
     */
    public ArrayList<EventImage> selectedPhotos;
    public String photoTitle = null;


    /**
     * Stays null until the first gallery listing is parsed, because setupTabs is the only place it
     * is created; clearFragmentSelection reads its fragments list.
     */
    public HistoryPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FloatingActionButton addPhotoButton;
    public LinearLayout mainLayout, uploadLayout;
    public RelativeLayout cropLayout, titleBar;
    /**
     * Points at the PNG that saveBitmapAndUpload writes; uploadPhoto sends it as the image part
     * when it is set.
     */
    public File imageFile;
    public CropImageView cropImageView;
    public TextView selectedCountText;
    /**
     * Read from preferences in onCreate; an empty value makes onCreate and setupTabs skip their
     * color changes.
     */
    public String dynamicColor;
    public RelativeLayout selectionMenu;
    /**
     * Starts from the "id" intent extra and is replaced by the "eventID" that the zoom screen
     * returns under request code 2.
     */
    public String eventId;
    /**
     * Sent as both title and caption by uploadPhoto, but only when it is not blank after trimming.
     */
    public String captionText = "";


    /**
     * Hands back result code 2 with the current eventId, the same result the back row in the title
     * bar sets.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("eventID", eventId);
        setResult(2, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * The position must follow the fragment order built in setupTabs: 0 all, 1 organizer, 2
     * community, because each case casts to that class. It reports an empty selection through the
     * fragment's listener, which hides the menu, and then clears the adapter's marks. It does
     * nothing while a fragment or its adapter is still null.
     */
    public static void clearFragmentSelection(EventPhotosActivity activity, int position) {

        Fragment fragment = activity.pagerAdapter.fragments.get(position);
        if (fragment != null) {
            switch (position) {
                case 0:
                    AllPhotosTabFragment historyHideFragment = (AllPhotosTabFragment) fragment;
                    if (historyHideFragment.adapter != null) {
                        historyHideFragment.listener.onSelectionChanged(false, 0, new ArrayList<>());
                        historyHideFragment.adapter.clearSelections();
                    }
                    break;

                case 1:
                    OrganizerPhotosFragment historyPlayFragment = (OrganizerPhotosFragment) fragment;
                    if (historyPlayFragment.adapter != null) {
                        historyPlayFragment.listener.onSelectionChanged(false, 0, new ArrayList<>());
                        historyPlayFragment.adapter.clearSelections();
                    }
                    break;
                case 2:
                    AllEventPhotosFragment allEventPhotosFragment = (AllEventPhotosFragment) fragment;
                    if (allEventPhotosFragment.adapter != null) {
                        allEventPhotosFragment.listener.onSelectionChanged(false, 0, new ArrayList<>());
                        allEventPhotosFragment.adapter.clearSelections();
                    }
                    break;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_photos);
        permissionHelper = new PermissionHelper(this);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        cropImageView = findViewById(R.id.CropImageView);
        mainLayout = findViewById(R.id.llMain);
        cropLayout = findViewById(R.id.rlCrop);
        selectedCountText = findViewById(R.id.tvSelectedPhotoCount);
        uploadLayout = findViewById(R.id.llImageUploadLayout);
        Button cropOkButton = findViewById(R.id.CropImbtnageView1);
        Button cropNoButton = findViewById(R.id.CropImageViewNo);
        titleBar = findViewById(R.id.title);
        selectionMenu = findViewById(R.id.rlMenu);
        ImageView deleteIcon = findViewById(R.id.ivDelete);
        ImageView shareIcon = findViewById(R.id.ivShare);
        ImageView downloadIcon = findViewById(R.id.ivDownload);
        eventId = getIntent().getStringExtra("id");
        SharedPreferences mPref;
        // The preferences file name depends on the running package, so each build reads its color
        // from its own file.
        if (getApplicationContext().getPackageName().equals("com.root.unilever.ae")) {
            mPref = getSharedPreferences("2131886199", 0);

        } else {
            mPref = getSharedPreferences("token", 0);
        }

        mPref.edit();
        // Empty when no color has been saved; the button and tabs then keep their own colors.
        dynamicColor = mPref.getString("dynamic_color", "");
        addPhotoButton = findViewById(R.id.fabAddPhoto);
        if (!dynamicColor.isEmpty())
            addPhotoButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dynamicColor)));
        LinearLayout backTv = findViewById(R.id.llBack);

        // Same result as onBackPressed, but this path only calls finish.
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("eventID", eventId);
                setResult(2, intent);
                finish();
            }
        });

        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser is not opened here; it is built in onPermissionsGranted once code 1
                // is granted.
                requestCameraPermission(EventPhotosActivity.this);

            }
        });


        // Confirms the crop and moves on to the title and upload form.
        cropOkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Asks the cropper for a 500 by 500 result.
                    Bitmap bitmap = cropImageView.getCroppedImage(500, 500);
                    if (bitmap != null)
                        uploadLayout.setVisibility(View.VISIBLE);
                    // The crop view is hidden even when the bitmap is null; the upload form only
                    // appears for a non-null bitmap.
                    cropLayout.setVisibility(View.GONE);
                    setupCropControls(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Dropping the crop returns to the gallery without uploading anything.
        cropNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                addPhotoButton.show();
            }
        });

        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<EventImage> selectedPhotos = EventPhotosActivity.this.selectedPhotos;
                // With 3 photos selected, the message reads the delete prompt, then "3", then the
                // selected-photos text.
                String question = String.format("%s %s %s", EventPhotosActivity.this.getString(R.string.do_you_want_to_delete), String.valueOf(selectedPhotos.size()), EventPhotosActivity.this.getString(R.string.selected_photos));

                AlertDialog.Builder b = new AlertDialog.Builder(EventPhotosActivity.this);
                b.setTitle(R.string.delete);
                b.setMessage(question);
                b.setNegativeButton(R.string.no, DismissClickListener.DISMISS);
                // The confirm button passes the same list to ActivityPhotoClickListener; nothing
                // is deleted until the user confirms.
                b.setPositiveButton(R.string.yes, new ActivityPhotoClickListener(EventPhotosActivity.this, selectedPhotos));
                b.create().show();

            }
        });

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing happens in onPermissionsGranted under code 2 after storage access is
                // granted.
                EventPhotosActivity.requestSharePermission(EventPhotosActivity.this);
            }
        });

        downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Downloads start in onPermissionsGranted under code 3.
                requestDownloadPermission(EventPhotosActivity.this);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs clears the selection on the page that is now shown, so the menu
                // never reflects a hidden tab.
                clearFragmentSelection(EventPhotosActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                clearFragmentSelection(EventPhotosActivity.this, position);
            }
        });
        // The tabs are created only when this request succeeds, so the pager stays empty until
        // then.
        loadEventPhotos();


    }

    /**
     * Asks for storage and camera under code 1 with the camera rationale text. The answer comes
     * back through the PermissionCallback methods below. A null activity throws a
     * NullPointerException.
     */
    public static void requestCameraPermission(EventPhotosActivity eventPhotosActivity) {
        if (eventPhotosActivity == null) {
            throw null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        arrayList.add("android.permission.CAMERA");
        eventPhotosActivity.permissionHelper.checkPermissions(arrayList, eventPhotosActivity.getString(R.string.app_permission_camera_storage), 1);
    }

    /**
     * Asks only for storage, under code 2, with the share rationale text.
     */
    public static void requestSharePermission(EventPhotosActivity eventPhotosActivity) {
        if (eventPhotosActivity == null) {
            throw null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        eventPhotosActivity.permissionHelper.checkPermissions(arrayList, eventPhotosActivity.getString(R.string.app_permission_share_image), 2);
    }

    /**
     * Asks only for storage, under code 3, with the download rationale text.
     */
    public static void requestDownloadPermission(EventPhotosActivity eventPhotosActivity) {
        if (eventPhotosActivity == null) {
            throw null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        eventPhotosActivity.permissionHelper.checkPermissions(arrayList, eventPhotosActivity.getString(R.string.app_permission_download_image), 3);
    }

    /**
     * Deletes one photo by its id: with id 42 the request goes to the base URL plus
     * "photo_galleries/api/photos/42/". The outcome arrives in onSuccess or onFailure as
     * DELETE_GALLERY_PHOTO. When offline, only an alert is shown and no request is sent.
     */
    public static void deletePhoto2(EventPhotosActivity eventPhotosActivity, int i2) {
        if (eventPhotosActivity == null) {
            throw null;
        }
        if (AppController.isNetworkAvailable()) {
            String str = AppController.getInstance().getBaseUrl() + "photo_galleries/api/photos/" + i2 + "/";
            RestService.getInstance(eventPhotosActivity).deletePhoto(AppController.getInstance().getHeaders(), str, new MyCallback(eventPhotosActivity, eventPhotosActivity, true, eventPhotosActivity.getString(R.string.deleting), ApiRequest.RequestType.DELETE_GALLERY_PHOTO));
            return;
        }
        AppController.getInstance().showAlertMessageWithDuration(eventPhotosActivity, true, eventPhotosActivity.getString(R.string.error), eventPhotosActivity.getString(R.string.no_internet_connection));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper decides which of the callbacks below is called for this request code.
        permissionHelper.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsPermanentlyDenied(int i2) {
        // Only the camera request offers the settings dialog; a permanent denial for share or
        // download shows nothing.
        if (i2 == 1) {
            PermissionHelper.showSettingsDialog(this, getString(R.string.external_storage_and_camera_permission), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PermissionHelper.openAppSettings(EventPhotosActivity.this);
                }
            });
        }
    }

    @Override
    public void onPermissionsDenied(int i2) {
    }

    /**
     * Code 1 builds the image-source chooser. Code 2 starts the share task. Code 3 starts one
     * download per selected photo. Other codes do nothing.
     */
    @Override
    public void onPermissionsGranted(int i2) {
        if (i2 == 1) {
            // May be null when there is no external cache; camera intents then go out without an
            // output extra.
            Uri cameraImageUri = getCameraImageUri();
            ArrayList arrayList = new ArrayList();
            PackageManager packageManager = getPackageManager();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Adds one explicit intent per installed camera app, each aimed at its own component.
            for (ResolveInfo next : packageManager.queryIntentActivities(intent, 0)) {
                Intent intent2 = new Intent(intent);
                intent2.setComponent(new ComponentName(next.activityInfo.packageName, next.activityInfo.name));
                intent2.setPackage(next.activityInfo.packageName);
                if (cameraImageUri != null) {
                    intent2.putExtra("output", cameraImageUri);
                }
                arrayList.add(intent2);
            }
            Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
            intent3.setType("image/*");
            // Adds one explicit intent per app that can return an image for GET_CONTENT.
            for (ResolveInfo next2 : packageManager.queryIntentActivities(intent3, 0)) {
                Intent intent4 = new Intent(intent3);
                intent4.setComponent(new ComponentName(next2.activityInfo.packageName, next2.activityInfo.name));
                intent4.setPackage(next2.activityInfo.packageName);
                arrayList.add(intent4);
            }
            // The documents picker, if present, becomes the chooser's main intent
            Intent intent5 = (Intent) arrayList.get(arrayList.size() - 1);
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Intent intent6 = (Intent) it.next();
                if (intent6.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                    intent5 = intent6;
                    break;
                }
            }
            // The main intent is removed from the list so it is not also shown among the extra
            // initial intents.
            arrayList.remove(intent5);
            Intent createChooser = Intent.createChooser(intent5, getString(R.string.select_source));
            createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList.toArray(new Parcelable[arrayList.size()]));
            // onActivityResult does not test for 200; any RESULT_OK result from here goes on to
            // cropping.
            startActivityForResult(createChooser, 200);
        } else if (i2 == 2) {
            // Runs on the thread pool so several downloads do not wait behind other AsyncTasks.
            new SharePhotosTask(this, this.selectedPhotos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else if (i2 == 3) {
            FileUtils2.showProgress(this);
            for (int i = 0; i < this.selectedPhotos.size(); i++) {
                // Each call gets the whole list, the index i and a name made of fileName, "_" and
                // nameSuffix; two selected photos give calls with i equal to 0 and 1.
                DownloadEventImageIntentService.startDownload(this, new DownloadCallback(this), this.selectedPhotos, this.selectedPhotos.get(i).fileName + "_" + this.selectedPhotos.get(i).nameSuffix, i);
            }
            // The gallery is reloaded and the menu swapped back for the title bar (8 is GONE, 0 is
            // VISIBLE). The progress indicator is hidden right after the start calls return.
            loadEventPhotos();
            this.selectionMenu.setVisibility(8);
            this.titleBar.setVisibility(0);
            FileUtils2.hideProgress();
        }
    }

    @Override
    public void onRequestPermissions(int i2, String[] strArr) {
    }

    /**
     * Downloads every given photo into external storage as "<fileName>.png", wraps each saved file
     * in a FileProvider URI, and then opens a multi-image share. doInBackground fills imageUris,
     * and onPostExecute reads it on the UI thread afterwards.
     */
    public static class SharePhotosTask extends AsyncTask<Void, Void, String> {
        public Context context;
        public ArrayList<Uri> imageUris = new ArrayList<>();
        public ArrayList<EventImage> photos;

        public SharePhotosTask(Context context2, ArrayList<EventImage> arrayList) {
            this.context = context2;
            this.photos = arrayList;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work, and is paired with hideProgress in
            // onPostExecute.
            FileUtils2.showProgress(this.context);
        }

        @Override
        public String doInBackground(Void... voidArr) {
            // A photo whose download fails is skipped and never stops the others; only a file
            // saved completely gets a URI.
            for (int i = 0; i < this.photos.size(); i++) {
                StringBuilder sb = new StringBuilder();
                // The download URL is the base prefix followed by the photo's imagePath.
                StringUtils2.appendBaseUrl(sb);
                String sb2 = sb.append(this.photos.get(i).imagePath).toString();
                File file = null;
                try {
                    HttpURLConnection httpsURLConnection = (HttpURLConnection) new URL(sb2).openConnection();
                    httpsURLConnection.setRequestMethod("GET");
                    httpsURLConnection.setDoOutput(false);
                    httpsURLConnection.setDoInput(true);
                    httpsURLConnection.setRequestProperty("User-Agent", AppController.getInstance().getUserAgent());
                    httpsURLConnection.setRequestProperty("Accept", "*/*");
                    httpsURLConnection.connect();
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    // Photos with the same fileName land in the same file, and a later one
                    // overwrites an earlier one.
                    file = new File(externalStorageDirectory, this.photos.get(i).fileName + ".png");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    InputStream inputStream = httpsURLConnection.getInputStream();
                    byte[] bArr = new byte[1024];
                    while (true) {
                        // Copies the body 1024 bytes at a time until read returns 0 or -1.
                        int read = inputStream.read(bArr);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    fileOutputStream.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    file = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }
                if (file != null) {
                    // The authority is the app package plus ".file_provider", so it has to match
                    // the provider declared for the app.
                    Uri b = FileProvider.getUriForFile(this.context, this.context.getApplicationContext().getPackageName() + ".file_provider", file);
                    this.imageUris.add(b);
                }
            }
            return "";
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            FileUtils2.hideProgress();
            // If no photo downloaded, no share sheet is opened.
            if (this.imageUris.isEmpty()) return;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
            // the FileProvider URIs.
            intent.addFlags(1);
            intent.putExtra("android.intent.extra.SUBJECT", "Here are some event images.");
            intent.setType("image/*");
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", this.imageUris);
            this.context.startActivity(intent);
        }
    }

    /**
     * Builds new fragments and a new adapter on every call, and it is called after every listing,
     * so all three tabs are recreated each time. The list index order (all, organizer, community)
     * is the order that clearFragmentSelection casts by. Titles follow the same order. Tab text is
     * fixed dark gray, and the indicator takes dynamicColor only when it is set.
     */
    public final void setupTabs(ViewPager viewPager, String dynamicColor) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> titlesList = new ArrayList<>();
        titlesList.add(EventPhotosActivity.this.getString(R.string.all));
        titlesList.add(EventPhotosActivity.this.getString(R.string.organizer));
        titlesList.add(EventPhotosActivity.this.getString(R.string.community));

        fragmentList.add(new AllPhotosTabFragment());
        fragmentList.add(new OrganizerPhotosFragment());
        fragmentList.add(new AllEventPhotosFragment());

        tabLayout.setTabTextColors(ColorStateList.valueOf(Color.parseColor("#333333")));
        if (!dynamicColor.isEmpty())
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(dynamicColor));
        pagerAdapter = new HistoryPagerAdapter(EventPhotosActivity.this.getSupportFragmentManager(), fragmentList, titlesList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Runs two independent checks. Request 2 (the zoom screen) returns an eventID and may ask for
     * a reload. Separately, any RESULT_OK (-1) is treated as an image to crop.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Uri uri;
        boolean z;
        super.onActivityResult(i, i2, intent);
        // The eventID is replaced only when the zoom screen sent data back, and the gallery
        // reloads only when "refresh" is true.
        if (i == 2 && intent != null) {
            eventId = intent.getStringExtra("eventID");
            if (intent.getBooleanExtra("refresh", false)) {
                loadEventPhotos();
            }
        }
        if (i2 == -1) {
            // No returned data means the camera wrote to the cache file
            if (intent == null || intent.getData() == null) {
                z = true;
            } else {
                String action = intent.getAction();
                // Data whose action is IMAGE_CAPTURE also counts as a camera result; any other
                // action with data is a picked file.
                if (action == null || !action.equals("android.media.action.IMAGE_CAPTURE")) {
                    z = false;
                } else {
                    z = true;
                }
            }

            if (z) {
                uri = getCameraImageUri();
            } else {
                uri = intent.getData();
            }
            cropLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            addPhotoButton.hide();
            // Loads the image asynchronously into the cropper while only the crop layout is
            // visible.
            cropImageView.setImageUriAsync(uri);
        }
    }

    /**
     * Uses one fixed file name in the external cache, so each capture overwrites the last. The
     * camera intents and the camera branch of onActivityResult both rely on getting this same URI.
     * It returns null when there is no external cache.
     */
    public final Uri getCameraImageUri() {
        File externalCacheDir = getExternalCacheDir();
        if (externalCacheDir != null) {
            return Uri.fromFile(new File(externalCacheDir.getPath(), "pickImageResult.jpeg"));
        }
        return null;
    }

    /**
     * Posts a multipart upload to the gallery path with eventId and "/upload/". "owner" is the
     * stored first and last name joined by a space. "title" and "caption" share one body. "image"
     * carries imageFile, and a null part is passed when imageFile is unset. The outcome arrives as
     * ADD_PHOTO, and its success reloads the gallery.
     */
    public void uploadPhoto() {
        if (AppController.isNetworkAvailable()) {
            String url = StringUtils2.appendTail(new StringBuilder().append(AppController.getInstance().getBaseUrl()).append("photo_galleries/api/event_gallery/"), eventId, "/upload/");
            String names = StringUtils2.concat(SharedDatabase.getInstance(this).getFirstName(), " ", SharedDatabase.getInstance(this).getLastName());
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("owner", RequestBody.create(MediaType.parse("text/plain"), names));
            // With a caption of only spaces, neither title nor caption is sent.
            if (!captionText.trim().equals("")) {
                RequestBody title = RequestBody.create(MediaType.parse("text/plain"), captionText);
                params.put("title", title);
                params.put("caption", title);
            }
            MultipartBody.Part multipartPart = null;
            if (imageFile != null) {
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                multipartPart = MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);
            }
            RestService.getInstance(this).addPhotoToEvent(AppController.getInstance().getHeaders(), url, params, multipartPart, new MyCallback(this, this, true, getString(R.string.uploading_image), ApiRequest.RequestType.ADD_PHOTO));
        } else {
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
        }
    }


    /**
     * Wires the title form shown after cropping; each call sets the listeners again, so they
     * capture the latest bitmap. Submit with text uploads right away. Submit with an empty field
     * swaps in a yes/no confirmation, where yes uploads with no caption and no brings the form
     * back. The bitmap is also shown as a preview.
     */
    public void setupCropControls(final Bitmap bitmap) {
        final ImageView imageView = (ImageView) findViewById(R.id.vender_Pass);
        final TextView titleTv = (TextView) findViewById(R.id.title1);
        final EditText editTitle = (EditText) findViewById(R.id.edTitle);
        final Button submitBtn = (Button) findViewById(R.id.submit);
        final Button cancelBtn = (Button) findViewById(R.id.cancel);
        final Button yesBtn = (Button) findViewById(R.id.yes);
        final Button noBtn = (Button) findViewById(R.id.no);

        editTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done key is consumed here, and it just hides the keyboard; other
                // actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(editTitle.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mainLayout.setVisibility(View.VISIBLE);
                    addPhotoButton.show();
                    cropLayout.setVisibility(View.GONE);
                    uploadLayout.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-empty title is uploaded right away, but only while the network is
                // available; otherwise a red message is shown and the form stays open.
                if (!editTitle.getText().toString().isEmpty()) {
                    if (AppController.isNetworkAvailable()) {
                        try {
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(EventPhotosActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            mainLayout.setVisibility(View.VISIBLE);
                            addPhotoButton.show();
                            captionText = editTitle.getText().toString();
                            photoTitle = captionText;
                            // The field is cleared after its text is copied into captionText, so
                            // the next upload form opens blank.
                            editTitle.getText().clear();
                            uploadLayout.setVisibility(View.GONE);
                            saveBitmapAndUpload(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Activity activity = EventPhotosActivity.this;
                        String message = activity.getString(R.string.waiting_for_network);
                        AppController.getInstance().showColoredMessage(activity, android.R.color.holo_red_light, activity.getString(R.string.error), message);
                    }
                } else {
                    // Ask the user to confirm uploading without a title
                    titleTv.setVisibility(View.VISIBLE);
                    editTitle.setVisibility(View.GONE);
                    editTitle.getText().clear();
                    submitBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    yesBtn.setVisibility(View.VISIBLE);
                    noBtn.setVisibility(View.VISIBLE);
                    titleTv.setText(getString(R.string.sure_dont_want_title));
                }
            }
        });
        // Confirming an upload without a title resets the form to its normal buttons for the next
        // time, then uploads with an empty caption.
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mainLayout.setVisibility(View.VISIBLE);
                    addPhotoButton.show();
                    captionText = "";
                    editTitle.setVisibility(View.VISIBLE);
                    submitBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.VISIBLE);
                    yesBtn.setVisibility(View.GONE);
                    titleTv.setVisibility(View.GONE);
                    noBtn.setVisibility(View.GONE);
                    uploadLayout.setVisibility(View.GONE);
                    saveBitmapAndUpload(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Declining returns to the title field so the user can type one.
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTitle.setVisibility(View.VISIBLE);
                submitBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);
                yesBtn.setVisibility(View.GONE);
                titleTv.setVisibility(View.GONE);
                noBtn.setVisibility(View.GONE);
            }
        });
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Writes the bitmap to "MyPic_<n>.png" under "MyFolder" in external storage, where n is a
     * random number from 0 to 99999, deleting any file with that name first. It then checks the
     * size and calls uploadPhoto. Any exception is only logged, and nothing is uploaded.
     */
    public void saveBitmapAndUpload(Bitmap bitmap) {
        try {
            FileOutputStream fileOutputStream = null;

            int n = 100000;
            n = new Random().nextInt(n);
            String fname = "MyPic_" + n + ".png";
            File file = new File(Environment.getExternalStorageDirectory() + "/" + "MyFolder");
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file, fname);
            if (file2.exists()) {
                file2.delete();
            }

            fileOutputStream = new FileOutputStream(file2);
            // PNG is lossless, so the quality value 70 is ignored by this encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            imageFile = new File(file2.toString());
            // Only images up to 20 MB are uploaded
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The size check uses a separate in-memory JPEG encoding at quality 100, not the PNG
            // written above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Integer division truncates: 20,999,999 bytes gives 20 and passes, while 21,000,000
            // bytes gives 21 and shows the toast instead.
            long size = (baos.toByteArray().length) / (1000000);
            System.out.println("image size in mb==" + size);
            if (size <= 20) {
                imageFile = new File(file2.toString());
                uploadPhoto();
            } else {
                if (getApplicationContext() != null) {
                    Toast.makeText(getApplicationContext(), R.string.image_size_less_than_20mb, Toast.LENGTH_SHORT).show();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With canSelect true, it stores the list, shows the selection menu in place of the title bar
     * and sets the count text. 1 gives "1" with the singular string, 3 gives "3" with the plural
     * string, and 0 also uses the singular. With canSelect false, it only swaps the bars back.
     */
    @Override
    public void onSelectionChanged(boolean canSelect, int selectedCount, ArrayList<EventImage> photos) {
        if (canSelect) {
            this.selectedPhotos = photos;
            this.selectionMenu.setVisibility(View.VISIBLE);
            this.titleBar.setVisibility(View.GONE);
            String string = getString(selectedCount <= 1 ? R.string.photo_selected : R.string.photos_selected);
            this.selectedCountText.setText(String.format("%s %s", String.valueOf(selectedCount), string));
            return;
        }
        this.selectionMenu.setVisibility(View.GONE);
        this.titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the listing from the base URL plus the gallery path, eventId and "/". The result is
     * handled in onSuccess or onFailure as PHOTO_GALLERY. Offline, only an alert is shown.
     */
    public void loadEventPhotos() {
        if (AppController.isNetworkAvailable()) {
            String url = StringUtils2.appendTail(new StringBuilder().append(AppController.getInstance().getBaseUrl()).append("photo_galleries/api/event_gallery/"), eventId, "/");
            RestService.getInstance(this).getEventPhotos(AppController.getInstance().getHeaders(), url, new MyCallback(this, this, false, getString(R.string.loading_data), ApiRequest.RequestType.PHOTO_GALLERY));
            return;
        }
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType apiCall) {
        String responseData;
        // Apart from the photo listing parse below, an added photo only reloads the gallery, and
        // a deleted one also closes the selection menu before reloading.
        if (apiCall != ApiRequest.RequestType.PHOTO_GALLERY) {
            if (apiCall != ApiRequest.RequestType.ADD_PHOTO) {
                if (apiCall == ApiRequest.RequestType.DELETE_GALLERY_PHOTO) {
                    this.selectionMenu.setVisibility(8);
                    this.titleBar.setVisibility(0);
                    loadEventPhotos();
                    return;
                }
                return;
            }
            loadEventPhotos();
            return;
        }
        // From here on the response is the gallery listing. Both arrays must be
        // present, or getJSONArray throws, the lists keep their old contents and the tabs are not
        // rebuilt.
        responseData = response.body().toString();
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            JSONArray userPhotosArray = jsonObject.getJSONArray("user_photos");
            JSONArray organizerPhotosArray = jsonObject.getJSONArray("organizer_photos");

            // The clears happen only after both arrays were found, so a missing array leaves the
            // old lists intact.
            allPhotos.clear();
            organizerPhotos.clear();
            userPhotos.clear();
            // Each photo needs thumbnail_url, title, display_url and owner.full_name. One missing
            // key throws, which stops the parse after the lists were cleared, so they are left
            // empty or partly filled and the tabs keep their old fragments.
            for (int i1 = 0; i1 < userPhotosArray.length(); i1++) {
                JSONObject imagesObj = userPhotosArray.getJSONObject(i1);

                String thumbnailUrl = imagesObj.getString("thumbnail_url");
                String title = imagesObj.getString("title");
                String imageUrl = imagesObj.getString("display_url");
                JSONObject ownerObj = imagesObj.getJSONObject("owner");
                String ownerName = ownerObj.getString("full_name");

                // These keys are optional and default to 0, false, "" and "" when absent.
                int pk = imagesObj.optInt("pk");
                boolean canEdit = imagesObj.optBoolean("can_edit");
                String photoCaption = imagesObj.optString("caption");
                String imagePath = imagesObj.optString("image");


                EventImage eventImage = new EventImage(
                        imagePath,
                        thumbnailUrl,
                        imageUrl,
                        ownerName,
                        title,
                        eventId,
                        pk, canEdit, photoCaption, false);
                userPhotos.add(eventImage);
            }
            for (int i1 = 0; i1 < organizerPhotosArray.length(); i1++) {
                JSONObject imagesObj = organizerPhotosArray.getJSONObject(i1);

                String thumbnailUrl = imagesObj.getString("thumbnail_url");
                String title = imagesObj.getString("title");
                String imageUrl = imagesObj.getString("display_url");
                JSONObject ownerObj = imagesObj.getJSONObject("owner");
                String ownerName = ownerObj.getString("full_name");

                int pk = imagesObj.optInt("pk");
                boolean canEdit = imagesObj.optBoolean("can_edit");
                String photoCaption = imagesObj.optString("caption");
                String imagePath = imagesObj.optString("image");


                EventImage eventImage = new EventImage(
                        imagePath,
                        thumbnailUrl,
                        imageUrl,
                        ownerName,
                        title,
                        eventId,
                        pk, canEdit, photoCaption, false);
                organizerPhotos.add(eventImage);
            }
            // allPhotos always lists user photos before organizer photos; the zoom screen receives
            // this same order for tab 0.
            allPhotos.addAll(userPhotos);
            allPhotos.addAll(organizerPhotos);
            setupTabs(viewPager, dynamicColor);
        } catch (JSONException e1) {
            e1.printStackTrace();

        }


    }

    /**
     * Reads the throwable's message as JSON and shows only its "detail" text. The gallery uses the
     * "oops" title, while add and delete use the error title. A message that is not JSON, or has
     * no detail, shows nothing, and other request types are ignored.
     */
    @Override
    public void onFailure(Call call, Throwable th, ApiRequest.RequestType apiCall) {
        String msg = th.getLocalizedMessage();
        if (apiCall == ApiRequest.RequestType.PHOTO_GALLERY) {
            try {
                JSONObject jSONObject = new JSONObject(msg);
                if (jSONObject.has("detail")) {
                    AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.oops), jSONObject.getString("detail"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (apiCall != ApiRequest.RequestType.ADD_PHOTO) {
            if (apiCall == ApiRequest.RequestType.DELETE_GALLERY_PHOTO) {
                try {
                    JSONObject jSONObject2 = new JSONObject(msg);
                    if (jSONObject2.has("detail")) {
                        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), jSONObject2.getString("detail"));
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } else {
            try {
                JSONObject jSONObject3 = new JSONObject(msg);
                if (jSONObject3.has("detail")) {
                    AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), jSONObject3.getString("detail"));
                }
            } catch (JSONException e4) {
                e4.printStackTrace();
            }
        }
    }

    @Override
    public void onSomePermissionsDenied(int i2, ArrayList<String> arrayList) {
    }


    /**
     * Returns the activity's own list, which is cleared and refilled on each reload.
     */
    @Override
    public ArrayList<EventImage> getOrganizerPhotos() {
        return this.organizerPhotos;
    }

    @Override
    public ArrayList<EventImage> getAllPhotos() {
        return this.allPhotos;
    }

    @Override
    public ArrayList<EventImage> getUserPhotos() {
        return this.userPhotos;
    }

    /**
     * i is the clicked position and i2 the tab: 0 sends allPhotos, 1 organizerPhotos, 2
     * userPhotos; any other tab opens nothing. Request code 2 routes the zoom screen's result to
     * the eventID and refresh branch of onActivityResult.
     */
    @Override
    public void onPhotoClicked(int i, int i2) {
        Intent intent = new Intent(this, ZoomImageViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("clickedPosition", i);
        bundle.putString("eventID", eventId);
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 == 2) {
                    bundle.putParcelableArrayList("event_images_array", this.userPhotos);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                    return;
                }
                return;
            }
            bundle.putParcelableArrayList("event_images_array", this.organizerPhotos);
            intent.putExtras(bundle);
            startActivityForResult(intent, 2);
            return;
        }
        bundle.putParcelableArrayList("event_images_array", this.allPhotos);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }


    /**
     * Holds the activity only weakly; once it is gone, both callbacks do nothing.
     */
    public static class DownloadCallback implements DownloadResultReceiver.DownloadListener {
        public WeakReference<EventPhotosActivity> activityRef;

        public DownloadCallback(EventPhotosActivity eventPhotosActivity) {
            this.activityRef = new WeakReference<>(eventPhotosActivity);
        }

        @Override
        public void onSuccess(String str) {
            WeakReference<EventPhotosActivity> weakReference = this.activityRef;
            if (weakReference != null && weakReference.get() != null) {
                // Scans the saved path as image/jpeg so the media store lists it, then tells the
                // user it was saved.
                MediaScannerConnection.scanFile(this.activityRef.get(), new String[]{str}, new String[]{"image/jpeg"}, (MediaScannerConnection.OnScanCompletedListener) null);
                AppController c = AppController.getInstance();
                EventPhotosActivity eventPhotosActivity = this.activityRef.get();
                WeakReference<EventPhotosActivity> weakReference2 = this.activityRef;
                c.showAlertMessageWithDuration(eventPhotosActivity, false, weakReference2.get().getString(R.string.message), "Photo is saved to your phone");
            }
        }

        @Override
        public void onFailure(Exception exc) {
            WeakReference<EventPhotosActivity> weakReference = this.activityRef;
            if (weakReference != null && weakReference.get() != null) {
                AppController c = AppController.getInstance();
                EventPhotosActivity eventPhotosActivity = this.activityRef.get();
                WeakReference<EventPhotosActivity> weakReference2 = this.activityRef;
                String string = weakReference2.get().getString(R.string.error);
                // Each failed download shows its own error alert.
                c.showAlertMessageWithDuration(eventPhotosActivity, false, string, "Error downloading the photo");
            }
        }
    }
}
