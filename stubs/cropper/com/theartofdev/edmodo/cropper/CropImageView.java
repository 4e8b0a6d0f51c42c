package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for CropImageView of the edmodo Android Image Cropper library (not served here): shows
 * the image loaded from a Uri, sampled down to the screen size and turned upright by its EXIF
 * orientation, with the crop window drawn over it, and crops the bitmap to that window. The window
 * is the library's default initial one (the image inset by 10% on each side); it cannot be
 * dragged.
 */
public class CropImageView extends FrameLayout {
    /** The library's default initialCropWindowPaddingRatio. */
    private static final float CROP_WINDOW_PADDING_RATIO = 0.1f;

    private final ImageView imageView;
    private final Paint windowPaint = new Paint();
    private Bitmap bitmap;
    private Uri loadingUri;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setColor(Color.WHITE);
        windowPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /**
     * Loads the image on a background thread and shows it when done; until then there is no image
     * and getCroppedImage returns null. A later call wins over one still loading. A Uri that can't
     * be read leaves the view empty.
     */
    public void setImageUriAsync(final Uri uri) {
        loadingUri = uri;
        bitmap = null;
        imageView.setImageBitmap(null);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = decode(uri, metrics.widthPixels, metrics.heightPixels);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri == loadingUri) {
                            bitmap = loaded;
                            imageView.setImageBitmap(loaded);
                            invalidate();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The part of the image inside the crop window, scaled down uniformly (if needed) so that it
     * fits inside reqWidth x reqHeight, as the library's RESIZE_INSIDE option does; null when no
     * image is loaded.
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        if (bitmap == null) {
            return null;
        }
        RectF window = cropWindow();
        int width = Math.max(1, Math.round(window.width()));
        int height = Math.max(1, Math.round(window.height()));
        // The crop is cut from the sampled-down bitmap, so its resolution never exceeds the
        // decoded image's. For example, a 4000x3000 photo on a 1080x1920 screen gets sampleSize 2
        // (2000 is still at least 1080, but neither 1000 nor 750 reaches its limit) and decodes to
        // 2000x1500, so the crop is 1600x1200. The library instead decodes the cropped region
        // again from the Uri at full size when it had sampled the image.
        Bitmap cropped = Bitmap.createBitmap(bitmap, Math.round(window.left), Math.round(window.top), width, height);
        if (reqWidth > 0 && reqHeight > 0 && (width > reqWidth || height > reqHeight)) {
            float scale = Math.max(width / (float) reqWidth, height / (float) reqHeight);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, (int) (width / scale)), Math.max(1, (int) (height / scale)), true);
        }
        return cropped;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bitmap != null) {
            RectF window = cropWindow();
            imageView.getImageMatrix().mapRect(window);
            window.offset(imageView.getLeft() + imageView.getPaddingLeft(), imageView.getTop() + imageView.getPaddingTop());
            canvas.drawRect(window, windowPaint);
        }
    }

    /** The crop window in the bitmap's own pixels. */
    private RectF cropWindow() {
        float padX = bitmap.getWidth() * CROP_WINDOW_PADDING_RATIO;
        float padY = bitmap.getHeight() * CROP_WINDOW_PADDING_RATIO;
        return new RectF(padX, padY, bitmap.getWidth() - padX, bitmap.getHeight() - padY);
    }

    private Bitmap decode(Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap decoded;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in, null, options);
            }
            if (decoded == null) {
                return null;
            }
            int degrees = 0;
            // ExifInterface reads a stream from API 24 on; older devices show the image unturned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        degrees = 90;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        degrees = 180;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        degrees = 270;
                    }
                }
            }
            if (degrees == 0) {
                return decoded;
            }
            Matrix rotation = new Matrix();
            rotation.postRotate(degrees);
            return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotation, true);
        } catch (IOException | RuntimeException e) {
            Log.w("CropImageView", "cannot load " + uri, e);
            return null;
        }
    }
}
