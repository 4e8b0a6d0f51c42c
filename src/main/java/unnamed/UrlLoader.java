/*
 * Adapts URL models to the image loader. Each URL is wrapped in a GlideUrl and passed, with the
 * same size and options, to a GlideUrl-to-InputStream loader that the factory obtains from the
 * MultiModelLoaderFactory.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public class UrlLoader implements ModelLoader {
    public final ModelLoader<GlideUrl, InputStream> delegate;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object o, int width, int height,
                                                 EncodeOptions options) {
        URL url = (URL) o;
        return delegate.buildLoadData(new GlideUrl(url), width, height, options);
    }

    @Override
    public boolean handles(Object o) {
        // Every URL is accepted; whether it can be loaded is left to the delegate.
        URL url = (URL) o;
        return true;
    }

    public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

    }

}
