/*
 * Reads an image file's EXIF orientation tag through reflection and redraws a decoded bitmap so it
 * appears upright. applyExifOrientation asks getExifOrientation for the tag, turns the tag into a
 * rotation or mirror Matrix, and returns a transformed copy, recycling the input only once the
 * copy exists. Normal or unrecognised tags, an IOException, or running out of memory all return a
 * bitmap that has not been transformed. Reflection failures are printed and treated as orientation
 * 1.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

@Throws(IOException::class)
fun getExifOrientation(src: String?): Int {
    // 1 is the EXIF normal value, so any caught reflection failure below makes the caller leave
    // the bitmap as it is.
    var orientation = 1
    try {
        val exifClass: Class<*> = Class.forName("android.media.ExifInterface")
        val exifConstructor: Constructor<*> = exifClass.getConstructor(String::class.java)
        val exifInstance = exifConstructor.newInstance(src)
        val getAttributeInt: Method = exifClass.getMethod("getAttributeInt", String::class.java, Int::class.javaPrimitiveType)
        val tagField = exifClass.getField("TAG_ORIENTATION")
        val tag = tagField.get(null) as String
        // The default of 1 passed here is what comes back when the file carries no orientation
        // tag.
        orientation = getAttributeInt.invoke(exifInstance, tag, 1) as Int
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
    } catch (e: SecurityException) {
        e.printStackTrace()
    } catch (e: NoSuchMethodException) {
        e.printStackTrace()
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    } catch (e: InstantiationException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    } catch (e: InvocationTargetException) {
        e.printStackTrace()
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
    }
    return orientation
}

fun applyExifOrientation(src: String, bitmap: Bitmap): Bitmap {
    try {
        var oriented = bitmap
        val exifOrientation = getExifOrientation(src)
        // No transform is needed, so the caller's bitmap is returned unchanged and is not
        // recycled.
        if (exifOrientation == ExifInterface.ORIENTATION_NORMAL) {
            return oriented
        }
        val matrix = Matrix()
        when (exifOrientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1F, 1F)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180F)
            // postScale runs after the rotation, so a vertical flip is built as a 180 degree turn
            // followed by a horizontal mirror, and the transpose cases below work the same way.
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180F)
                matrix.postScale(-1F, 1F)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90F)
                matrix.postScale(-1F, 1F)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90F)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90F)
                matrix.postScale(-1F, 1F)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90F)
            else -> return oriented
        }
        try {
            // For the 90 and -90 degree cases the new bitmap has width and height swapped. Passing
            // true smooths the resampled pixels.
            oriented = Bitmap.createBitmap(oriented, 0, 0, oriented.width, oriented.height, matrix, true)
            // The original is recycled only after the copy succeeds. On OutOfMemoryError, oriented
            // still points at the untouched original, which is returned.
            bitmap.recycle()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        return oriented
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return bitmap
}
