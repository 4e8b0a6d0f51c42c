/*
 * Opens an asset through an AssetManager and returns it as a ParcelFileDescriptor. The superclass
 * receives the manager and path; d produces the descriptor, c closes it, and a reports
 * ParcelFileDescriptor as the data class.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Reads an asset path through an {@link AssetManager} as a
 * {@link ParcelFileDescriptor}.
 *
 * @see android.content.res.AssetFileDescriptor#getParcelFileDescriptor()
 * @see ParcelFileDescriptor
 */
public class AssetParcelFetcher extends v20 {

  public AssetParcelFetcher(AssetManager assetManager, String assetPath) {
    super(assetManager, assetPath);
  }

  @Override
  public Object d(AssetManager assetManager, String path)
      throws IOException {
    // An IOException from openFd, for example when the asset cannot be opened as a file
    // descriptor, passes straight to the caller.
    final AssetFileDescriptor assetFileDescriptor = assetManager.openFd(path);
    return assetFileDescriptor.getParcelFileDescriptor();
  }

  /**
   * The cast means c accepts only the descriptors produced by d.
   */
  @Override
  public void c(Object data) throws IOException {
    ((ParcelFileDescriptor) data).close();
  }

  @Override public Class<ParcelFileDescriptor> a() {
    return ParcelFileDescriptor.class;
  }
}
