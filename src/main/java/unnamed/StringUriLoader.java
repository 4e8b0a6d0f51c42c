/*
 * Turns a string model into a Uri and hands loading to a wrapped Uri loader. Each nested factory
 * builds one such loader for AssetFileDescriptor, ParcelFileDescriptor or InputStream output by
 * asking MultiLoaderFactory for the matching Uri loader.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class StringUriLoader<Data> implements ModelLoader {
    public final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object obj, int width, int height, EncodeOptions options) {
        String model = (String) obj;
        Uri uri = null;
        if (!TextUtils.isEmpty(model)) {
            if (model.charAt(0) == '/') {
                uri = Uri.fromFile(new File(model));
            } else {
                uri = Uri.parse(model);
                if (uri.getScheme() == null) {
                    uri = Uri.fromFile(new File(model));
                }
            }
        }
        // A null result means the model cannot be loaded, either because the string was empty or
        // because the wrapped loader rejects the Uri.
        if (uri == null || !this.uriLoader.handles(uri)) {
            return null;
        }
        return this.uriLoader.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(Object obj) {
        String model = (String) obj;
        // Accepts every string; the real filtering happens in buildLoadData.
        return true;
    }

    public static final class AssetFileDescriptorFactory implements StreamLoaderFactoryBase<String, AssetFileDescriptor> {
        @Override // unnamed.StreamLoaderFactoryBase
        public ModelLoader<String, AssetFileDescriptor> build(MultiLoaderFactory multiFactory) {
            return new StringUriLoader(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static class FileDescriptorFactory implements StreamLoaderFactoryBase<String, ParcelFileDescriptor> {
        @Override // unnamed.StreamLoaderFactoryBase
        public ModelLoader<String, ParcelFileDescriptor> build(MultiLoaderFactory multiFactory) {
            return new StringUriLoader(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static class StreamFactory implements StreamLoaderFactoryBase<String, InputStream> {
        @Override // unnamed.StreamLoaderFactoryBase
        public ModelLoader<String, InputStream> build(MultiLoaderFactory multiFactory) {
            return new StringUriLoader(multiFactory.build(Uri.class, InputStream.class));
        }
    }
}
