/*
 * Background task that downsamples an image file, applies its EXIF orientation through BitmapUtils
 * and writes it as JPEG or PNG into a CompressedImages folder under the app's external files
 * directory. doInBackground takes four strings: the source path, the extension, a size in pixels
 * and a quality percent. It reads only the image bounds, picks a power-of-two sample size from
 * them, decodes the reduced bitmap and then compresses it into a file named IMG_<millis> plus the
 * extension.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressTask2 extends AsyncTask {
    public final Context context;
    /**
     * Set from strings[1] on each run, so it picks both the file extension and the compress
     * format; it holds jpg until the first run.
     */
    public String imageFormat;

    @Override
    public Object doInBackground(Object[] params) {
        String[] strings = (String[]) params;
        if (strings == null) {
            Intrinsics.checkNotNullParameter(null, "strings");
            throw null;
        } else {
            String result = null;
            // An empty array returns null and writes nothing. A non-empty array must hold at least
            // four entries, because indexes 1 to 3 are read without a length check.
            if (strings.length != 0) {
                String sourcePath = strings[0];
                String extension = strings[1];
                String maxSizeText = strings[2];
                String qualityText = strings[3];
                this.imageFormat = extension;
                Context context = this.context;
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                StringBuilder dirName = new StringBuilder();
                dirName.append("/Android/data/");
                Context applicationContext = this.context.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                dirName.append(applicationContext.getPackageName()).append("/Files/CompressedImages");

                // The assembled string is the type argument of getExternalFilesDir, and mkdirs
                // below creates the folder when it is missing.
                String dirPath = String.valueOf(context.getExternalFilesDir(dirName.toString()));
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The millisecond timestamp keeps file names distinct from one run to the next.
                String path = new StringBuilder().append("IMG_").append(System.currentTimeMillis()).append('.').append(this.imageFormat).toString();
                String outputFile = dir.getAbsolutePath() + "/" + path;
                File temps = new File(sourcePath);
                // Parsed outside any try block, so a non-numeric size throws NumberFormatException
                // out of doInBackground; the quality value below is parsed the same way.
                int maxSize = Integer.parseInt(maxSizeText);
                int inSampleSize = 1;
                Bitmap outBitmap = null;

                try {
                    BitmapFactory.Options memOpt = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels,
                    // so even a large image costs no bitmap memory here.
                    memOpt.inJustDecodeBounds = true;
                    try (FileInputStream boundsInput = new FileInputStream(temps)) {
                        BitmapFactory.decodeStream(boundsInput, null, memOpt);
                    }

                    // Doubles the sample size while the halved image still reaches the maximum size
                    for (; memOpt.outWidth / inSampleSize / 2 >= maxSize && memOpt.outHeight / inSampleSize / 2 >= maxSize; inSampleSize *= 2) {
                    }

                    // Example: a 4000 x 3000 image with size 1000 stops at inSampleSize 2, because
                    // 4000/2/2 = 1000 still passes but 3000/2/2 = 750 does not. The decode then
                    // yields about 2000 x 1500.
                    BitmapFactory.Options docBuffet = new BitmapFactory.Options();
                    docBuffet.inSampleSize = inSampleSize;
                    // A fresh stream is opened because the bounds pass has already consumed the
                    // first one.
                    try (FileInputStream decodeInput = new FileInputStream(temps)) {
                        outBitmap = BitmapFactory.decodeStream(decodeInput, null, docBuffet);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (outBitmap != null) {
                    String format = this.imageFormat;
                    int qualityPercent = Integer.parseInt(qualityText);
                    // The oriented bitmap, not outBitmap, is what gets compressed.
                    Bitmap outPutBitmap = BitmapUtils.applyExifOrientation(sourcePath, outBitmap);
                    FileOutputStream out = null;

                    try {
                        out = new FileOutputStream(outputFile);
                        // Matching is exact and case-sensitive over the listed spellings. JPEG
                        // spellings use JPEG and PNG spellings use PNG, which, being lossless,
                        // ignores the quality value.
                        switch (format) {
                            case "JPEG":
                                outPutBitmap.compress(Bitmap.CompressFormat.JPEG, qualityPercent, out);
                                break;
                            case "PNG":
                                outPutBitmap.compress(Bitmap.CompressFormat.PNG, qualityPercent, out);
                                break;
                            case "jpg":
                                outPutBitmap.compress(Bitmap.CompressFormat.JPEG, qualityPercent, out);
                                break;
                            case "png":
                                outPutBitmap.compress(Bitmap.CompressFormat.PNG, qualityPercent, out);
                                break;
                            case "jpeg":
                                outPutBitmap.compress(Bitmap.CompressFormat.JPEG, qualityPercent, out);
                                break;
                            case ".jpg":
                                outPutBitmap.compress(Bitmap.CompressFormat.JPEG, qualityPercent, out);
                                break;
                            case ".png":
                                outPutBitmap.compress(Bitmap.CompressFormat.PNG, qualityPercent, out);
                                break;
                            case ".jpeg":
                                outPutBitmap.compress(Bitmap.CompressFormat.JPEG, qualityPercent, out);
                                break;
                            case "JPG":
                                outPutBitmap.compress(Bitmap.CompressFormat.JPEG, qualityPercent, out);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally releases the file handle even when compress throws.
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                result = outputFile;
            }

            return result;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        String imagePath = (String)result;
    }

    public ImageCompressTask2(Context context) {
        this.context = context;
        this.imageFormat = "jpg";
    }
}
