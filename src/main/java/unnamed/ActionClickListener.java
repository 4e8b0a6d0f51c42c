/*
 * Routes clicks from several views of a receipt form fragment through one listener, choosing the
 * behavior by the action code given at construction and casting the target to that fragment in
 * every case. Action 0 builds an image picker configuration and starts the picker for a result.
 * Action 1 opens a zoomed view of the current image, and actions 2 to 4 hand off to the fragment's
 * date picker, item form and document options. Any other code throws a NullPointerException.
 */
package unnamed;

import activity.luxottica.ReceiptZoomActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.SavePath;
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivty;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 through 4 are handled.
     */
    public final int action;
    /**
     * Must be a ReceiptFormFragment for every action, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ReceiptFormFragment receiptFormFragment = (ReceiptFormFragment) target;
                // Flags on the fragment that a single-image pick is pending, set before the picker
                // is launched.
                receiptFormFragment.pendingSingleImage = Boolean.TRUE;
                Context context = receiptFormFragment.getContext();

                // Both launch paths use this same request code, so the fragment's result handler
                // sees 100 whichever branch runs.
                int REQUEST_CODE_PICKER = 100;

                Config iPconfig = new Config();
                Resources resources = context.getResources();
                iPconfig.returnAfterCapture = false;
                iPconfig.multipleMode = true;
                iPconfig.folderMode = true;
                iPconfig.showCamera = true;
                // The initial setup leaves the selection count unbounded.
                iPconfig.maxSize = Integer.MAX_VALUE;
                iPconfig.doneTitle = resources.getString(R.string.imagepicker_action_done);
                iPconfig.folderTitle = resources.getString(R.string.imagepicker_title_folder);
                iPconfig.imageTitle = resources.getString(R.string.imagepicker_title_image);
                iPconfig.limitMessage = resources.getString(R.string.imagepicker_msg_limit_images);
                iPconfig.pickerMode = SavePath.DEFAULT;
                iPconfig.restoreSelection = false;
                iPconfig.selectedImages = new ArrayList<>();
                iPconfig.toolbarColor = "#ffffff";
                iPconfig.statusBarColor = "#000000";
                iPconfig.toolbarTextColor = "#000000";
                iPconfig.toolbarIconColor = "#000000";
                iPconfig.progressBarColor = "#4CAF50";
                iPconfig.backgroundColor = "#ffffff";
                // overrides of the defaults above
                iPconfig.showCamera = true;
                // Later assignments win, so the picker ends up in single-selection mode with a
                // literal "Done" title in place of the localized string, and with restoreSelection
                // switched on.
                iPconfig.multipleMode = false;
                iPconfig.doneTitle = "Done";
                iPconfig.restoreSelection = true;

                Intent intent = null;
                // returnAfterCapture is set to false above, so the picker activity is the branch that
                // runs. The camera branch is only reached if that setting changes.
                if (!iPconfig.returnAfterCapture) {
                    intent = new Intent(receiptFormFragment.getActivity(), ImagePickerActivity.class);
                    // Both branches pass the configuration under the same extra key.
                    intent.putExtra("ImagePickerConfig",iPconfig);
                } else {
                    intent = new Intent(receiptFormFragment.getActivity(), CameraActivty.class);
                    intent.putExtra("ImagePickerConfig", iPconfig);
                    // Intent.FLAG_ACTIVITY_NO_ANIMATION
                    intent.addFlags(65536);
                }
                if (!iPconfig.returnAfterCapture) {
                    receiptFormFragment.startActivityForResult(intent, REQUEST_CODE_PICKER);
                } else {
                    // Turns off the pending transition so the camera screen opens without
                    // animation, matching the flag added above.
                    receiptFormFragment.getActivity().overridePendingTransition(0, 0);
                    receiptFormFragment.startActivityForResult(intent, REQUEST_CODE_PICKER);
                }
                break;
            }
            case 1: {
                // The intent is built with the fragment's context but started through its mContext
                // field, so both must be non-null when this is clicked.
                Intent intent = new Intent(((ReceiptFormFragment) this.target).getContext(), ReceiptZoomActivity.class);
                // Passes the fragment's current imagePath as is under "imageUrl", whatever value
                // it holds at click time.
                intent.putExtra("imageUrl", ((ReceiptFormFragment) this.target).imagePath);
                ((ReceiptFormFragment) this.target).mContext.startActivity(intent);
                break;
            }
            case 2:
                ((ReceiptFormFragment) this.target).showDatePicker();
                break;
            case 3:
                ((ReceiptFormFragment) this.target).showItemFragment("add", -1, null, false);
                break;
            case 4:
                ((ReceiptFormFragment) this.target).showDocumentOptions();
                break;
            default:
                // Unknown action codes fail at once with a NullPointerException instead of being
                // ignored.
                throw null;
        }

    }
}
