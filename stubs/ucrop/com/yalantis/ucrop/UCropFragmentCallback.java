// Stands in for the uCrop library (com.yalantis.ucrop, not served): what the crop fragment tells
// the activity that hosts it.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    /** A crop is being written (true) or done (false). */
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
