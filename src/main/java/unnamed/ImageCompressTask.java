/*
 * Compresses an image file off the main thread. doInBackground reads the input path, format,
 * maximum size and quality from its string parameters. It decodes the image downsampled by a power
 * of two, applies the EXIF orientation and writes the result as JPEG or PNG into a
 * CompressedImages folder under the app's external files directory. The output path is built
 * before any decoding and is returned to onPostExecute, which does nothing with it.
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

public final class ImageCompressTask extends AsyncTask {
    public final Context context;
    public String format;

    public ImageCompressTask(Context context) {
        this.context = context;
        this.format = "jpg";
    }

    // Expects: input path, output format, max size, quality.
    @Override
    public Object doInBackground(Object[] params) {
        // The four entries are read by position, so an array with one to three entries throws
        // ArrayIndexOutOfBoundsException.
        String[] strArr = (String[]) params;
        Object result = null;
        if (strArr == null) {
            Intrinsics.checkNotNullParameter(null, "strings");
            throw null;
        }
        // An empty array skips all work and returns null.
        if (!(strArr.length == 0)) {
            String inputPath = strArr[0];
            String formatS = strArr[1];
            String maxSizeS = strArr[2];
            String qualityS = strArr[3];
            this.format = formatS;
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            StringBuilder builder = StringUtils2.newBuilder("/Android/data/");
            Context applicationContext = this.context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            // getExternalFilesDir receives the whole relative path as its type argument, and
            // mkdirs creates any folders that are missing.
            File externalFileDir = new File(String.valueOf(context.getExternalFilesDir(builder.append(applicationContext.getPackageName()).append("/Files/CompressedImages").toString())));
            if (!externalFileDir.exists())
                externalFileDir.mkdirs();

            // The name is IMG_ followed by the current time in milliseconds and the requested
            // format, so two calls in the same millisecond get the same path.
            String fileName = StringUtils2.newBuilder("IMG_").append(String.valueOf(System.currentTimeMillis())).append('.').append(this.format).toString();
            String filePath = externalFileDir.getAbsolutePath() + "/" + fileName;
            File inputFile = new File(inputPath);
            // This parse sits outside the try below, so a non-numeric size throws
            // NumberFormatException out of the task.
            int maxSize = Integer.parseInt(maxSizeS);

            //Decode image size
            Bitmap bitmap;
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                // The first pass reads only the dimensions into o, without allocating pixels.
                o.inJustDecodeBounds = true;
                try (FileInputStream boundsInput = new FileInputStream(inputFile)) {
                    BitmapFactory.decodeStream(boundsInput, null, o);
                }
                int scale = 1;
                // Scale doubles while both halved dimensions stay at least maxSize. For example,
                // 4000x3000 with maxSize 1000 stops at scale 2, because 3000/2/2 is 750, so the
                // decode is 2000x1500.
                while (o.outWidth / scale / 2 >= maxSize && o.outHeight / scale / 2 >= maxSize) {
                    scale *= 2;
                }
                //decode with inSampleSize
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = scale;
                try (FileInputStream decodeInput = new FileInputStream(inputFile)) {
                    bitmap = BitmapFactory.decodeStream(decodeInput, null, o2);
                }
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }
            if (bitmap != null) {
                String format = this.format;
                int quality = Integer.parseInt(qualityS);
                // Rotation comes from the EXIF data of the original input path and is applied
                // before compression.
                Bitmap bmp = BitmapUtils.applyExifOrientation(inputPath, bitmap);
                FileOutputStream os = null;
                try {
                    os = new FileOutputStream(filePath);

                    // JPEG is used for jpg, JPG, jpeg, JPEG, .jpg and .jpeg, and PNG for png, PNG
                    // and .png. Any other format leaves the file opened by the stream empty. PNG
                    // is lossless, so quality does not change its output.
                    switch (format) {
                        case "jpg":
                            bmp.compress(Bitmap.CompressFormat.JPEG, quality, os);
                            break;
                        case "JPG":
                            bmp.compress(Bitmap.CompressFormat.JPEG, quality, os);
                            break;
                        case "png":
                            bmp.compress(Bitmap.CompressFormat.PNG, quality, os);
                            break;
                        case "PNG":
                            bmp.compress(Bitmap.CompressFormat.PNG, quality, os);
                            break;
                        case "jpeg":
                            bmp.compress(Bitmap.CompressFormat.JPEG, quality, os);
                            break;
                        case "JPEG":
                            bmp.compress(Bitmap.CompressFormat.JPEG, quality, os);
                            break;
                        case ".jpg":
                            bmp.compress(Bitmap.CompressFormat.JPEG, quality, os);
                            break;
                        case ".png":
                            bmp.compress(Bitmap.CompressFormat.PNG, quality, os);
                            break;
                        case ".jpeg":
                            bmp.compress(Bitmap.CompressFormat.JPEG, quality, os);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (os != null)
                            os.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // The path is returned whenever the array is non-empty, even if decoding failed or
            // nothing was written.
            result = filePath;
        }
        return result;
    }

    @Override
    public void onPostExecute(Object result) {
        // The result is cast but not used.
        String str = (String) result;
    }
}
