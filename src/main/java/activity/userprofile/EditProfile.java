/*
 * Lets the signed-in user edit their profile details and picture. onCreate binds the form, hides
 * several fields for certain package names, and requests the current profile; the USER_PROFILE
 * response in onSuccess fills the fields and loads the picture. Tapping the photo runs a
 * permission check through PermissionHelper. Once it is granted, a chooser offers camera apps and
 * image pickers, the result opens in a crop overlay, and a confirmed crop is saved to app storage
 * and kept in imageFile. Save validates the form and calls submitProfile; an EDIT_PROFILE success
 * stores the name and picture URL in SharedDatabase and closes the screen two seconds later.
 */
package activity.userprofile;

import com.google.gson.Gson;

import okhttp3.MediaType;

import okhttp3.MultipartBody;

import okhttp3.RequestBody;

import com.google.gson.annotations.SerializedName;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.textfield.TextInputLayout;
import com.root.cerra_rewards.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.PermissionHelper;
import unnamed.ProfileResponse;
import unnamed.ProfileUpdateResponse;
import unnamed.SharedDatabase;

import utils.AppController;
import utils.BaseActivity;

/**
 * Serves as its own date, REST and permission callback. Most fields are views bound in onCreate.
 * imageFile and profileData are state shared between methods: saveAndShowBitmap sets imageFile and
 * submitProfile reads it, while profileData is refilled just before each submit.
 */
public class EditProfile extends BaseActivity implements DatePickerDialog.OnDateSetListener, RestCallback, PermissionHelper.PermissionCallback {
    /**
     * Null means no crop has been confirmed on this screen, so submitProfile skips the multipart
     * picture upload.
     */
    public File imageFile = null;
    public ImageView profileImage;
    public EditText firstNameField;
    public EditText lastNameField;
    public EditText mobileField;
    public EditText address1Field;
    public EditText address2Field;
    public EditText realTitleField;
    public EditText officialTitleField;
    public TextInputLayout mobileLayout;
    public TextInputLayout address1Layout;
    public TextInputLayout address2Layout;
    public TextInputLayout realTitleLayout;
    public TextInputLayout officialTitleLayout;
    public Button cropCancelButton;
    public Button cropConfirmButton;
    public CropImageView cropImageView;
    public TextView saveView;
    public RelativeLayout cropLayout;
    public SharedDatabase sessionManager;
    public PermissionHelper permissionHelper;
    public ProfileRequest profileData;

    /**
     * Asks for storage and camera access together under request code 1. The helper answers through
     * onPermissionsGranted or one of the denial callbacks, but only if onRequestPermissionsResult
     * forwards the system result to it.
     */
    public static void requestCameraPermission(EditProfile profile) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String permission2 = Manifest.permission.CAMERA;
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(permission);
        permissionList.add(permission2);
        profile.permissionHelper.checkPermissions(permissionList, profile.getString(R.string.app_permission_camera_storage), 1);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        Uri imageUri = getCameraImageUri();
        ArrayList<Intent> intentList = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent baseIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> camIntentResolveInfoList = packageManager.queryIntentActivities(baseIntent, 0);
        for (ResolveInfo res : camIntentResolveInfoList) {
            Intent openCameraIntent = new Intent(baseIntent);
            openCameraIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            openCameraIntent.setPackage(res.activityInfo.packageName);
            if (imageUri != null) {
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            intentList.add(openCameraIntent);
        }

        Intent documentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        documentIntent.setType("image/*");
        List<ResolveInfo> documentResolveInfoList = packageManager.queryIntentActivities(documentIntent, 0);
        for (ResolveInfo res : documentResolveInfoList) {
            Intent binIntent = new Intent(documentIntent);
            binIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            binIntent.setPackage(res.activityInfo.packageName);
            intentList.add(binIntent);
        }

        // the system document picker, if present, becomes the chooser's main intent
        Intent chooserIntent = intentList.get(intentList.size() - 1);
        // Falls back to the last intent in the list, which is a picker when any picker resolved,
        // because pickers are added after cameras. The list must hold at least one entry for the
        // get call to succeed.
        for (Intent intent : intentList) {
            if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                chooserIntent = intent;
                break;
            }
        }
        // Removing the main intent keeps it from also showing up again among the chooser's extra
        // initial intents.
        intentList.remove(chooserIntent);

        Intent openInAppChooser = Intent.createChooser(chooserIntent, getString(R.string.select_source));

        openInAppChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
        startActivityForResult(openInAppChooser, 200);
    }

    /**
     * Returns a FileProvider content URI for a fixed file in the external cache directory, or null
     * when that directory is unavailable. Both the chooser setup and onActivityResult call it, so
     * the file a camera writes is the same file that is read back. Each capture overwrites it.
     */
    public final Uri getCameraImageUri() {
        Uri imageUri = null;
        File cachePath = getExternalCacheDir();
        if (cachePath != null) {
            File file = new File(cachePath.getPath(), "pickImageResult.jpeg");
            imageUri = FileProvider.getUriForFile(EditProfile.this, "com.root.cerra_rewards.file_provider", file);
        }
        return imageUri;
    }

    //here we send a request for getting the user profile data
    public final void loadUserProfile() {
        // The "current" path segment asks for the signed-in user's profile, and the reply arrives
        // in onSuccess as USER_PROFILE.
        HashMap<String, String> headers = AppController.getInstance().getHeaders();
        RestService.getInstance(this).getUserProfile(headers, "current", new MyCallback(this, this, true, getString(R.string.loading_profile), ApiRequest.RequestType.USER_PROFILE));
    }

    //saves the cropped image to a folder in app storage and shows it as the profile picture
    public void saveAndShowBitmap(Bitmap croppedImage) throws IOException {
        // The file name carries a random number from 0 to 99999; for example, a draw of 4821 gives
        // MyPic_4821.png. An older file with the same name is deleted before writing.
        Random generator = new Random();
        int n = 100000;
        n = generator.nextInt(n);
        String fname = "MyPic_" + n + ".png";
        File dir = new File(getFilesDir(), "MyFolder");
        if (!dir.exists()) {
            dir.mkdirs();

        }
        File file = new File(dir, fname);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = new FileOutputStream(file);

        // Writes JPEG data at quality 70, and flushes and closes the stream before the picture is
        // shown and the file is kept for upload.
        croppedImage.compress(Bitmap.CompressFormat.JPEG, 70, out);
        out.flush();
        out.close();
        profileImage.setImageBitmap(croppedImage);
        //the saved file is uploaded when the profile is submitted
        imageFile = new File(file.toString());
    }

    /**
     * When offline, it only shows an alert. With a cropped image, the picture is sent first in its
     * own editProfile call as the multipart part "profile_pic". The text fields are then always
     * sent through editProfileWithoutImage. Both calls are given EDIT_PROFILE as their request
     * type.
     */
    public final void submitProfile() {
        ApiRequest.RequestType requestType = ApiRequest.RequestType.EDIT_PROFILE;
        if (AppController.isNetworkAvailable()) {
            HashMap<String, String> header = AppController.getInstance().getHeaders();
            if (imageFile != null) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                MultipartBody.Part body = MultipartBody.Part.createFormData("profile_pic", imageFile.getName(), requestFile);
                HashMap<String, String> headers = AppController.getInstance().getHeaders();
                RestService.getInstance(this).editProfile(headers, body, new MyCallback<String>(this, this, true, getString(R.string.updating_data), requestType));
            }
            // Copies the trimmed form values into the reused request object. Email, departments,
            // organization, date of birth and isDobPublic are not assigned anywhere in this class.
            profileData.firstName = firstNameField.getText().toString().trim();
            profileData.lastName = lastNameField.getText().toString().trim();
            profileData.address1 = address1Field.getText().toString().trim();
            profileData.address2 = address2Field.getText().toString().trim();
            profileData.realTitle = realTitleField.getText().toString().trim();
            profileData.officialTitle = officialTitleField.getText().toString().trim();
            profileData.phone = mobileField.getText().toString().trim();
            RestService.getInstance(this).editProfileWithoutImage(header, profileData, new MyCallback(this, this, true, getString(R.string.updating_data), requestType));
        } else {
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
        }
    }

    /**
     * A permanent denial shows a dialog whose Settings button opens the app's settings screen.
     */
    @Override
    public void onPermissionsPermanentlyDenied(int requestCode) {
        PermissionHelper.showSettingsDialog(this, getString(R.string.external_storage_and_camera_permission), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionHelper.openAppSettings(EditProfile.this);
            }
        });
    }

    @Override
    public void onRequestPermissions(int requestCode, String[] rejectedPerms) {

    }

    @Override
    public void onSomePermissionsDenied(int requestCode, ArrayList<String> rejectedPerms) {

    }

    /**
     * A plain denial leaves the screen unchanged, with no message shown.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            boolean isCamera = true;
            if (data != null && data.getData() != null) {
                String action = data.getAction();
                isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
            }
            Uri imageUri = isCamera ? getCameraImageUri() : data.getData();
            cropLayout.setVisibility(View.VISIBLE);
            cropImageView.setImageUriAsync(imageUri);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // The helper must exist before any click reaches requestCameraPermission, since that
        // method uses it directly.
        permissionHelper = new PermissionHelper(this);
        // One request object is created here and reused by every submit.
        profileData = new ProfileRequest();

        firstNameField = findViewById(R.id.edFirstName);
        lastNameField = findViewById(R.id.edLastName);
        mobileField = findViewById(R.id.edMobileNumber);
        address1Field = findViewById(R.id.edAddress1);
        address2Field = findViewById(R.id.edAddress2);
        realTitleField = findViewById(R.id.edRealTitle);
        officialTitleField = findViewById(R.id.edOfficialTitle);

        LinearLayout back = findViewById(R.id.back);

        TextInputLayout fNameLayout = findViewById(R.id.tilFirstName);
        TextInputLayout lNameLayout = findViewById(R.id.tilLastName);
        mobileLayout = findViewById(R.id.tilMobile);
        address1Layout = findViewById(R.id.tilAddress1);
        address2Layout = findViewById(R.id.tilAddress2);
        realTitleLayout = findViewById(R.id.tilRealTitle);
        officialTitleLayout = findViewById(R.id.tilOfficialTitle);

        // Both package-name branches hide the same five fields. Hiding address1Layout and
        // mobileLayout also turns off their checks in the save handler, because those checks test
        // visibility.
        String packageName = getPackageName();
        if (packageName.contains("isc2")) {
            realTitleLayout.setVisibility(View.GONE);
            address1Layout.setVisibility(View.GONE);
            address2Layout.setVisibility(View.GONE);
            mobileLayout.setVisibility(View.GONE);
            officialTitleLayout.setVisibility(View.GONE);
        } else {
            if (packageName.equals("com.root.ntuc")) {
                officialTitleLayout.setVisibility(View.GONE);
                realTitleLayout.setVisibility(View.GONE);
                address1Layout.setVisibility(View.GONE);
                address2Layout.setVisibility(View.GONE);
                mobileLayout.setVisibility(View.GONE);
            }
        }

        profileImage = findViewById(R.id.ivProfilePic);
        saveView = findViewById(R.id.save);
        sessionManager = new SharedDatabase(getApplicationContext());
        // The theme colour tints the Save text only when it is not blank; Color.parseColor throws
        // IllegalArgumentException on a value it cannot parse.
        String hexColor = sessionManager.getThemeColor();
        if (!hexColor.trim().equals("")) {
            saveView.setTextColor(Color.parseColor(hexColor));
        }

        ImageView imageView = findViewById(R.id.changePhoto);
        cropImageView = findViewById(R.id.CropImageView);

        // When offline, only an alert is shown and the form stays empty.
        if (AppController.isNetworkAvailable()) {
            loadUserProfile();
        } else {
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
        }

        cropLayout = findViewById(R.id.crop);
        cropCancelButton = findViewById(R.id.CropImageViewNo);
        cropCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling hides the overlay and reloads the profile, which resets the fields
                // and the shown picture to the server's values. It does not clear imageFile.
                cropLayout.setVisibility(View.GONE);
                if (AppController.isNetworkAvailable()) {
                    loadUserProfile();
                } else {
                    AppController.getInstance().showAlertMessageWithDuration(EditProfile.this, true, getString(R.string.error), getString(R.string.no_internet_connection));
                }
            }
        });

        cropConfirmButton = findViewById(R.id.CropImageView1);
        cropConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //crop the selected image to 500x500
                    Bitmap result = cropImageView.getCroppedImage(500, 500);
                    // A null crop leaves the overlay open. Any exception, including an IOException
                    // from saving, is only printed.
                    if (result != null) {
                        cropLayout.setVisibility(View.GONE);
                        saveAndShowBitmap(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstName = firstNameField.getText().toString();
                String lastName = lastNameField.getText().toString();
                String mobile = mobileField.getText().toString();
                String address1 = address1Field.getText().toString();
                String address2 = address2Field.getText().toString();

                // The phone number goes into the session before validation, so it is stored even
                // when the submit is rejected below.
                sessionManager.setPhoneNumber(mobile);

                if (firstName.trim().equals("")) {
                    String message = getString(R.string.please_enter_first_name);
                    AppController.getInstance().showColoredMessage(EditProfile.this, android.R.color.holo_red_light, getString(R.string.error), message);
                } else if (address1.trim().equals("") && address1Layout.getVisibility() == View.VISIBLE) {
                    AppController.getInstance().showAlertMessageWithDuration(EditProfile.this, true, getString(R.string.error), getString(R.string.pls_enter_address_line_1));
                } else if (!mobile.trim().equals("") && mobileLayout.getVisibility() == View.VISIBLE) {
                    if (!ApiRequest.isValidLength(mobile)) {
                        AppController.getInstance().showAlertMessageWithDuration(EditProfile.this, true, getString(R.string.error), getString(R.string.enter_valid_mobile_number));
                    } else {
                        submitProfile();
                    }
                } else {
                    submitProfile();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The change-photo view and the picture itself start the same permission flow.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission(EditProfile.this);
            }
        });
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission(EditProfile.this);
            }
        });
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        String errorMsg = t.getLocalizedMessage();
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), errorMsg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding is required, since PermissionHelper only dispatches its callbacks from here.
        permissionHelper.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        switch (requestType) {
            case EDIT_PROFILE_WOI: {
                String jsonResponse = response.body().toString();
                Gson gson = new Gson();
                ProfileUpdateResponse userPostResponse = gson.fromJson(jsonResponse, ProfileUpdateResponse.class);
                break;
            }

            case EDIT_PROFILE: {
                try {
                    // Parses the body's string form as JSON and stores profile_pic_url and
                    // first_name in the session. A missing key throws JSONException, which is
                    // printed, and the success message still appears.
                    JSONObject responseJsonObject = new JSONObject(response.body().toString());
                    String imagePath = responseJsonObject.getString("profile_pic_url");
                    sessionManager.setProfilePicUrl(imagePath);
                    sessionManager.setFirstName(responseJsonObject.getString("first_name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String msg = getString(R.string.updated_successfully);
                AppController.getInstance().showAlertMessageWithDuration(EditProfile.this, false, getString(R.string.message), msg);
                // The screen closes 2000 ms after the message is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
                break;
            }

            case USER_PROFILE: {
                // Casts the body to ProfileResponse, fills the fields from it, and stores the
                // phone number in the session.
                ProfileResponse profileResponse = (ProfileResponse) response.body();
                firstNameField.setText(profileResponse.firstName);
                lastNameField.setText(profileResponse.lastName);
                mobileField.setText(profileResponse.phoneNumber);
                address1Field.setText(profileResponse.address);
                sessionManager.setPhoneNumber(profileResponse.phoneNumber);
                List<String> stringList = profileResponse.departmentsList;
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < stringList.size(); i++) {
                    stringBuilder.append(stringList.get(i));
                    stringBuilder.append("\n");
                }
                RequestManager glide = Glide.with(getApplicationContext());
                // The picture URL is the selected base URL followed by the relative profilePicUrl
                // from the response.
                StringBuilder url = new StringBuilder();
                url.append(AppController.getInstance().getSelectedUrl());
                RequestBuilder<Drawable> load = glide.load(url.append(profileResponse.profilePicUrl).toString());
                CenterCrop transform = new CenterCrop();
                // A centre crop, then the corners rounded with radius 8.
                load.transform(transform, new RoundedCorners(8)).into(profileImage);
                realTitleField.setText(profileResponse.realTitle);
                officialTitleField.setText(profileResponse.officialTitle);
                address2Field.setText(profileResponse.address2);
                break;
            }
        }
    }

    /**
     * Request body for editProfileWithoutImage. Its SerializedName annotations give the JSON key
     * Gson uses for each field; for example, address1 is sent as "address" and phone as
     * "phone_number".
     */
    public static class ProfileRequest {
        @SerializedName("first_name")
        public String firstName;
        @SerializedName("last_name")
        public String lastName;
        @SerializedName("email")
        public String email;
        @SerializedName("departments")
        public List<String> departments = null;
        @SerializedName("organization_name")
        public String organization;
        @SerializedName("date_of_birth")
        public String dateOfBirth;
        @SerializedName("is_dob_public")
        public String isDobPublic;
        @SerializedName("address")
        public String address1;
        @SerializedName("address2")
        public String address2;
        @SerializedName("real_title")
        public String realTitle;
        @SerializedName("official_title")
        public String officialTitle;
        @SerializedName("phone_number")
        public String phone;
    }
}
