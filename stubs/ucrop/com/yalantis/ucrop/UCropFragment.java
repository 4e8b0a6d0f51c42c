// Stands in for the uCrop library (com.yalantis.ucrop, not served): the crop fragment. It shows the
// picture; cropAndSaveImage cuts the largest centred part of the request's aspect ratio out of it,
// writes it to the destination as a JPEG and reports the result to the hosting activity.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropFragment extends Fragment {
    private UCropFragmentCallback callback;

    /** The outcome of a crop: RESULT_OK with the output, or UCrop.RESULT_ERROR with the error. */
    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (UCropFragmentCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView picture = new ImageView(inflater.getContext());
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            picture.setImageBitmap(decode(requireArguments().getParcelable(UCrop.EXTRA_INPUT_URI)));
        } catch (IOException e) {
            picture.setImageDrawable(null);
        }
        return picture;
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not a picture: " + uri);
            }
            return bitmap;
        }
    }

    /** Crops the picture to the request's aspect ratio and reports the result. */
    public void cropAndSaveImage() {
        // The decode, crop and write all run on the calling thread, and the callback hears the
        // result before this returns; uCrop's fragment crops in a background task and calls back
        // later.
        callback.loadingProgress(true);
        Bundle request = requireArguments();
        Uri output = request.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        UCropResult result;
        try {
            Bitmap picture = decode(request.getParcelable(UCrop.EXTRA_INPUT_URI));
            float ratioX = request.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
            float ratioY = request.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
            int width = picture.getWidth();
            int height = picture.getHeight();
            // The crop here can't be moved or zoomed: it is always the largest centred region of
            // the ratio, e.g. a 400×300 picture at 1:1 gives width 300 and x (400-300)/2 = 50.
            // uCrop crops what the user framed.
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    width = Math.max(1, Math.round(height * ratioX / ratioY));
                } else {
                    height = Math.max(1, Math.round(width * ratioY / ratioX));
                }
            }
            Bitmap crop = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                    (picture.getHeight() - height) / 2, width, height);
            try (OutputStream out = requireContext().getContentResolver().openOutputStream(output)) {
                crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The result holds only the output URI, while uCrop's also gives the crop's aspect
            // ratio, size and offsets.
            result = new UCropResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        callback.loadingProgress(false);
        callback.onCropFinish(result);
    }
}
