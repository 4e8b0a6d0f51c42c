/*
 * Rotates a decoded bitmap by the EXIF orientation stored in its source file, so pictures taken
 * sideways display upright.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/** Turns a decoded picture upright as the EXIF orientation of the file at the given path says. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap applyExifOrientation(String path, Bitmap bitmap) {
        int degrees = 0;
        // A missing file or an EXIF read that throws leaves degrees at 0, and the bitmap comes
        // back unchanged.
        if (new File(path).exists()) {
            try {
                switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                    // Mirrored and transposed orientations also land here and leave the bitmap as
                    // decoded.
                    default:
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The very same bitmap is returned when no rotation is needed, so callers cannot assume
        // they hold a copy.
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Example: a 4000×3000 bitmap tagged ROTATE_90 comes back as a new, filtered 3000×4000
        // bitmap, and the original is left as it was.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
