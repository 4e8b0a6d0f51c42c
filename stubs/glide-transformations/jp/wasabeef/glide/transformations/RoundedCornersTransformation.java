/*
 * Rounds a picture's corners for Glide by drawing it through a bitmap shader as a margin-inset
 * rounded rectangle on a pooled bitmap of its own size.
 */
package jp.wasabeef.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Stands in for glide-transformations' RoundedCornersTransformation (jp.wasabeef:glide-transformations,
 * not served): rounds the corners of the picture by a radius, inset by a margin, either all of them or
 * only the top or bottom ones.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * The library's CornerType also names single corners, sides and diagonals; this stub has only
     * these three.
     */
    public enum CornerType { ALL, TOP, BOTTOM }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF area = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(area, radius, radius, paint);
        // square off the corners that stay sharp
        if (cornerType == CornerType.TOP) {
            canvas.drawRect(area.left, area.bottom - radius, area.right, area.bottom, paint);
        } else if (cornerType == CornerType.BOTTOM) {
            canvas.drawRect(area.left, area.top, area.right, area.top + radius, paint);
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RoundedCornersTransformation" + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ("RoundedCornersTransformation" + radius + margin + cornerType).hashCode();
    }
}
