/*
 * Fetches a content URI for Glide as an AssetFileDescriptor. The LocalUriFetcher base calls
 * loadResource with its resolver and URI, and later passes that same descriptor to close, which
 * releases it.
 */
package unnamed;

import com.bumptech.glide.load.data.LocalUriFetcher;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetDescriptorLoader extends LocalUriFetcher {
   public AssetDescriptorLoader(ContentResolver resolver, Uri uri) {
      super(resolver, uri);
   }

   @Override
   public Class<AssetFileDescriptor> getDataClass() {
      return AssetFileDescriptor.class;
   }

   @Override
   public void close(Object data) throws IOException {
      ((AssetFileDescriptor)data).close();
   }

   @Override
   public Object loadResource(Uri uri, ContentResolver resolver) throws FileNotFoundException {
      // Opens in read-only mode "r". A provider can still return null, so the null case below
      // becomes a FileNotFoundException that names the URI.
      AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r");
      if(descriptor == null) {
         StringBuilder message = new StringBuilder();
         throw new FileNotFoundException(message.append("FileDescriptor is null for: ").append(uri).toString());
      } else {
         return descriptor;
      }
   }
}
