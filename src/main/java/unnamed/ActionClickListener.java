package unnamed;

import activity.luxottica.ReceiptZoomActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivty;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import java.util.ArrayList;

/**
 * One listener class for several receipt-form buttons. action picks the behaviour, and target must
 * be a ReceiptFormFragment for every valid action.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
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
                receiptFormFragment.pendingSingleImage = Boolean.TRUE;
                Context context = receiptFormFragment.getContext();

                // The fragment's onActivityResult has to check this same code to pick up the
                // chosen image.
                int REQUEST_CODE_PICKER = 100;

                ImagePickerConfig iPconfig = new ImagePickerConfig();
                Resources resources = context.getResources();
                iPconfig.cameraOnly = false;
                iPconfig.multipleMode = true;
                iPconfig.folderMode = true;
                iPconfig.showCamera = true;
                iPconfig.maxSize = Integer.MAX_VALUE;
                iPconfig.doneTitle = resources.getString(ImagePickerStrings.imagepicker_action_done);
                iPconfig.folderTitle = resources.getString(ImagePickerStrings.imagepicker_title_folder);
                iPconfig.imageTitle = resources.getString(ImagePickerStrings.imagepicker_title_image);
                iPconfig.limitMessage = resources.getString(ImagePickerStrings.imagepicker_msg_limit_images);
                iPconfig.savePath = SavePath.DEFAULT;
                iPconfig.alwaysShowDoneButton = false;
                iPconfig.selectedImages = new ArrayList<>();
                iPconfig.primaryColor = "#ffffff";
                iPconfig.titleColor = "#000000";
                iPconfig.folderTitleColor = "#000000";
                iPconfig.imageTitleColor = "#000000";
                iPconfig.doneButtonColor = "#4CAF50";
                iPconfig.doneTextColor = "#ffffff";
                // overrides of the defaults above
                iPconfig.showCamera = true;
                iPconfig.multipleMode = false;
                iPconfig.doneTitle = "Done";
                iPconfig.alwaysShowDoneButton = true;

                Intent intent = null;
                // cameraOnly is set to false above, so the picker activity is the branch that
                // runs. The camera branch is only reached if that setting changes.
                if (!iPconfig.cameraOnly) {
                    intent = new Intent(receiptFormFragment.getActivity(), ImagePickerActivity.class);
                    intent.putExtra("ImagePickerConfig",iPconfig);
                } else {
                    intent = new Intent(receiptFormFragment.getActivity(), CameraActivty.class);
                    intent.putExtra("ImagePickerConfig", iPconfig);
                    // Intent.FLAG_ACTIVITY_NO_ANIMATION
                    intent.addFlags(65536);
                }
                if (!iPconfig.cameraOnly) {
                    receiptFormFragment.startActivityForResult(intent, REQUEST_CODE_PICKER);
                } else {
                    receiptFormFragment.getActivity().overridePendingTransition(0, 0);
                    receiptFormFragment.startActivityForResult(intent, REQUEST_CODE_PICKER);
                }
                break;
            }
            case 1: {
                Intent intent = new Intent(((ReceiptFormFragment) this.target).getContext(), ReceiptZoomActivity.class);
                intent.putExtra("imageUrl", ((ReceiptFormFragment) this.target).imagePath);
                ReceiptFormFragment.getContextField((ReceiptFormFragment) this.target).startActivity(intent);
                break;
            }
            case 2:
                ReceiptFormFragment.showDatePicker((ReceiptFormFragment) this.target);
                break;
            case 3:
                ReceiptFormFragment.showItemDialog((ReceiptFormFragment) this.target, "add", -1, null, false, 8);
                break;
            case 4:
                ReceiptFormFragment.showDocumentFragment((ReceiptFormFragment) this.target);
                break;
            // Any action outside 0 to 4 throws, because throw null raises a NullPointerException.
            default:
                throw null;
        }

    }
}
