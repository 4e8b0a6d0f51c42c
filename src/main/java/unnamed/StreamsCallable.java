/*
 * Decodes each input stream through the shared decoder, using the owner's image options and the
 * value 500, then merges the decoded list with IterableUtils.combine.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StreamsCallable<V> implements Callable {
    public final DetailViewModel owner;
    public final ArrayList streams;

    public StreamsCallable(DetailViewModel owner, ArrayList streams) {
        this.owner = owner;
        this.streams = streams;
    }

    @Override
    public Object call() {
        Iterable streams = this.streams;
        ArrayList decoded = new ArrayList<>(FileUtils2.sizeOrDefault(streams, 10));

        for (InputStream stream : (Iterable<InputStream>) streams) {
            // A null stream puts null in its slot, so decoded entries keep their input positions.
            decoded.add(stream != null ? Dispatchers.decoder.decodeStream(stream, this.owner.imageOptions, 500) : null);
        }

        return IterableUtils.combine(decoded);
    }
}
