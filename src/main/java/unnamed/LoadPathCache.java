/*
 * Holds a shared placeholder decode path built from Object for every type, a map from
 * MultiClassKey to decode paths, and an atomic slot for a lookup key.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    public static final DecodePath<?, ?, ?> EMPTY_DECODE_PATH =
            new DecodePath<>(Object.class, Object.class, Object.class,
                    Collections.singletonList(new DecodeEntry<>(Object.class, Object.class, Object.class,
                    Collections.emptyList(), new ResourceDecoder<Object, Object>(), null)), null);

    public final ArrayMap<MultiClassKey, DecodePath<?, ?, ?>> loadPathMap = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> lookupKey = new AtomicReference<>();
}
