/*
 * Requests Android runtime permissions and reports the outcome through a PermissionCallback.
 * checkPermissions records the wanted list and the rationale, then requestPermissions asks only
 * for those not yet granted, either through ActivityCompat or, in fragmentMode, by handing them to
 * callback.onRequestPermissions. The host passes the system's answer to onPermissionResult. That
 * method compares the answer with deniedPermissions and then either reports a permanent denial,
 * shows the rationale with a retry, or reports success. openAppSettings and showSettingsDialog are
 * standalone helpers for sending the user to the app's system settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PermissionHelper {
    public PermissionCallback callback;
    public ArrayList<String> pendingPermissions = new ArrayList<>();
    public ArrayList<String> deniedPermissions = new ArrayList<>();
    public String rationale = "";
    public Context context;
    public Activity activity;
    /**
     * When true, requests go through callback.onRequestPermissions instead of ActivityCompat.
     */
    public boolean fragmentMode = false;

    public PermissionHelper(Context context) {
        this.context = context;
        // The context must be an Activity that also implements PermissionCallback, or these casts
        // throw ClassCastException.
        activity = (Activity) context;
        callback = ((PermissionCallback) context);

    }

    /**
     * This constructor leaves callback null, so the caller must assign it before any check is
     * started or any result is handled.
     */
    public PermissionHelper(Context context, boolean fragmentMode) {
        this.context = context;
        activity = (Activity) context;
        this.fragmentMode = fragmentMode;
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's own details screen in system settings.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public final boolean requestPermissions(ArrayList<String> permissions, int requestCode) {
        if (permissions.size() > 0) {
            // This list is rebuilt on every call, so onPermissionResult judges only the
            // permissions asked for in the latest request.
            deniedPermissions = new ArrayList<>();
            for (int i = 0; i < permissions.size(); i++) {
                if (ContextCompat.checkSelfPermission(this.activity, permissions.get(i)) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions.get(i));
                }
            }
            if (!deniedPermissions.isEmpty()) {
                if (fragmentMode) {
                    callback.onRequestPermissions(requestCode, deniedPermissions.toArray(new String[deniedPermissions.size()]));
                } else {
                    ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                }
                // false means a request is pending and its outcome arrives through
                // onPermissionResult; true means nothing needed asking, which includes an empty
                // list.
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    public void checkPermissions(final ArrayList<String> permissions, String rationale, final int requestCode) {
        this.pendingPermissions = permissions;
        this.rationale = rationale;
        // Below Android M, permissions are granted at install, so success is reported without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestPermissions(permissions, requestCode)) {
                callback.onPermissionsGranted(requestCode);
            }
        } else {
            callback.onPermissionsGranted(requestCode);
        }
    }

    public void onPermissionResult(final int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array leads to no callback at all.
        if (grantResults.length > 0) {
            HashMap<String, Integer> permissionResults = new HashMap<String, Integer>();
            for (int i = 0; i < permissions.length; i++) {
                // permissions and grantResults are expected to be parallel arrays of equal length.
                permissionResults.put(permissions[i], grantResults[i]);
            }
            final ArrayList<String> rejected = new ArrayList<>();
            for (int i = 0; i < deniedPermissions.size(); i++) {
                if (permissionResults.get(deniedPermissions.get(i)) != PackageManager.PERMISSION_GRANTED) {
                    // A refusal with no rationale to show is treated as permanent, and one such
                    // permission ends the handling at once with no further callbacks.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedPermissions.get(i))) {
                        callback.onPermissionsPermanentlyDenied(requestCode);
                        return;
                    } else rejected.add(deniedPermissions.get(i));
                }
            }
            if (rejected.size() > 0) {
                final String message = rationale;
                DialogInterface.OnClickListener yesNoListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                // If every pending permission was refused, onPermissionsDenied is
                                // called; otherwise only the refused subset is reported. For
                                // example, with 3 pending, 2 already granted and 1 refused, the
                                // sizes 3 and 1 differ, so onSomePermissionsDenied gets that 1.
                                if (pendingPermissions.size() == rejected.size()) {
                                    callback.onPermissionsDenied(requestCode);
                                } else {
                                    callback.onSomePermissionsDenied(requestCode, rejected);
                                }
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                // A retry runs the whole check again, and requestPermissions
                                // filters out anything granted in the meantime.
                                checkPermissions(pendingPermissions, rationale, requestCode);
                                break;
                        }
                    }
                };
                // The rationale dialog is built on the activity, so its answer arrives through
                // yesNoListener above.
                AlertDialog.Builder ab = new AlertDialog.Builder(activity);
                ab.setMessage(message);
                ab.setPositiveButton(context.getString(R.string.ok), yesNoListener);
                ab.setNegativeButton(context.getString(R.string.cancel), yesNoListener);
                ab.create().show();
            } else {
                callback.onPermissionsGranted(requestCode);
            }
        }
    }

    public static void showSettingsDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        ab.setMessage(message);
        ab.setPositiveButton(context.getString(R.string.settings), listener);
        // The null listener means this button only closes the dialog.
        ab.setNegativeButton(context.getString(R.string.cancel), null);
        ab.create().show();
    }

    public interface PermissionCallback {
        void onPermissionsGranted(int requestCode);

        void onPermissionsDenied(int requestCode);

        void onPermissionsPermanentlyDenied(int requestCode);

        void onSomePermissionsDenied(int requestCode, ArrayList<String> permissions);

        void onRequestPermissions(int requestCode, String[] permissions);
    }

}
