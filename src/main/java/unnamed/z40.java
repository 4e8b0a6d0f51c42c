package unnamed;

import android.graphics.Bitmap;

public interface z40 {
    Bitmap a(int width, int height, Bitmap.Config config);

    void b(Bitmap bitmap);

    String c(int width, int height, Bitmap.Config config);

    int d(Bitmap bitmap);

    String e(Bitmap bitmap);

    Bitmap removeLast();
}
