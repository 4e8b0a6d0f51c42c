/*
 * Stores images on disk. saveStreamAsImage copies a stream to a temporary file, decodes it with
 * decodeSampledBitmap, corrects the EXIF rotation and writes a timestamp-named JPEG through
 * saveBitmap. On success and on failure it deletes the temporary file and closes the input.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ImageSaver {
    /**
     * The day, month, year, time and millisecond pattern gives saves in different milliseconds
     * distinct file names.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss.SSS", Locale.ENGLISH);
    public static final ImageSaver INSTANCE = new ImageSaver();

    public final Bitmap decodeSampledBitmap(File imageFile, final int sizeRequired) {
        try {
            Options bounds = new Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the
            // file is opened again for the real decode.
            bounds.inJustDecodeBounds = true;
            FileInputStream boundsInput = new FileInputStream(imageFile);
            try {
                BitmapFactory.decodeStream(boundsInput, null, bounds);
            } finally {
                closeQuietly(boundsInput);
            }

            // Double the sample size while the halved image still covers the required size.
            int sampleSize;
            // For a 4000x3000 image and sizeRequired 1000: at sample 1 the halves are 2000 and
            // 1500, both at least 1000, so it becomes 2. At sample 2 the halves are 1000 and 750,
            // and 750 fails, so the decode is 2000x1500. Whenever sampling happens, both decoded
            // sides stay at least sizeRequired.
            for(sampleSize = 1; bounds.outWidth / sampleSize / 2 >= sizeRequired && bounds.outHeight / sampleSize / 2 >= sizeRequired; sampleSize *= 2) {
                ;
            }

            Options efficient = new Options();
            efficient.inSampleSize = sampleSize;
            FileInputStream decodeInput = new FileInputStream(imageFile);
            try {
                return BitmapFactory.decodeStream(decodeInput, null, efficient);
            } finally {
                closeQuietly(decodeInput);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void saveBitmap(Bitmap bitmap, String filePath, String extension, int quality) {
        Bitmap corrected = BitmapUtils.applyExifOrientation(filePath, bitmap);
        FileOutputStream out = null;

        try {
            // Opening the stream creates or truncates the file, so an extension matching no case
            // leaves it empty. Matching is exact, so "Jpg" falls to default.
            out = new FileOutputStream(filePath);
            switch (extension) {
                case "JPG":
                case "jpg":
                case ".jpg":
                case "JPEG":
                case "jpeg":
                case ".jpeg":
                    corrected.compress(CompressFormat.JPEG, quality, out);
                    break;
                case "PNG":
                case "png":
                case ".png":
                    corrected.compress(CompressFormat.PNG, quality, out);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }

    }

    public final File saveStreamAsImage(InputStream input, File directory, int sizeToUse) {
        // A null input or directory ends the call with Kotlin's named-parameter null exception,
        // and the throw null after it only satisfies flow analysis.
        if (input == null) {
            Intrinsics.checkNotNullParameter(null, "input");
            throw null;
        } else if (directory == null) {
            Intrinsics.checkNotNullParameter(null, "directory");
            throw null;
        }
        try {
            String timeStamp = StringUtils2.format(TIMESTAMP_FORMAT);
            File temporary = new File(directory.getPath() + File.separator + timeStamp + " cerra$file$for$processing");
            File file;
            try {
                file = new File(directory.getPath() + File.separator + timeStamp + ".jpg");
                FileOutputStream output = new FileOutputStream(temporary);
                try {
                    byte[] buffer = new byte[4096];

                    for(int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                        output.write(buffer, 0, read);
                    }

                    // Flushing makes every copied byte visible when decodeSampledBitmap reopens
                    // the temporary file by path.
                    output.flush();
                    Bitmap bitmap = this.decodeSampledBitmap(temporary, sizeToUse);
                    // A null bitmap, from a missing file or undecodable data, becomes an exception
                    // here.
                    if (bitmap == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    bitmap = BitmapUtils.applyExifOrientation(temporary.getPath(), bitmap);
                    String path = file.getPath();
                    Intrinsics.checkNotNullExpressionValue(path, "final.path");
                    // saveBitmap swallows its errors, so an empty or missing result is checked here.
                    this.saveBitmap(bitmap, path, "jpg", 80);
                    if (file.length() == 0) {
                        throw new IOException("Image could not be written: " + path);
                    }
                } catch (Throwable e) {
                    output.close();
                    temporary.delete();
                    throw e;
                }

                output.close();
                temporary.delete();
            } catch (Throwable e) {
                input.close();
                throw e;
            }

            input.close();
            return file;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Close errors are printed and ignored so they cannot replace the decode result.
     */
    private static void closeQuietly(InputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed. The
        // method never returns, and its return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
