/*
 * Contract for a step that can be cancelled or advanced with startNext, plus a callback reporting
 * its start, success or failure along with the Glide key, fetcher and data source.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface CancellableTask {
    void cancel();

    boolean startNext();

    public interface TaskCallback {
        void onFailure(Key key, Exception e, DataFetcher<?> data, DataSource dataSource);

        void onStart();

        void onSuccess(Key key, Object o, DataFetcher<?> data, DataSource dataSource, Key key2);
    }
}
