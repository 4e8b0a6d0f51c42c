/*
 * Loads a Glide data value from an app asset path: loadData opens it through the subclass's
 * openResource, stores it in resource and hands either it or the IOException to the callback.
 * cleanup later passes that same stored value to closeResource, so subclasses define how each
 * value type is opened and closed.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

/**
 * A fetcher that opens data for a path in the app's assets.
 *
 * @param <T> The type of data this fetcher will load.
 */
public abstract class AssetPathFetcher<T> implements DataFetcher<T> {
	public final String assetPath;
	public final AssetManager assetManager;
	/**
	 * Stays null until openResource succeeds; cleanup relies on that to skip closing when nothing
	 * was opened.
	 */
	public T resource;

	public AssetPathFetcher(AssetManager assetManager, String assetPath) {
		this.assetManager = assetManager;
		this.assetPath = assetPath;
	}

	@Override
	public void loadData(Priority priority,
						 DataFetcher.DataCallback<? super T> callback) {
		try {
			resource = openResource(assetManager, assetPath);
		} catch (IOException e) {
			Log.isLoggable("AssetPathFetcher", Log.DEBUG);
			callback.onLoadFailed(e);
			return;
		}
		callback.onDataReady(resource);
	}

	@Override
	public void cleanup() {
		if (resource == null) {
			return;
		}
		try {
			// Close failures are swallowed, so cleanup never throws.
			closeResource(resource);
		} catch (IOException e) {
			// Ignored.
		}
	}

	@Override
	public void cancel() {
		// Do nothing.
	}

	@Override
	public DataSource getDataSource() {
		return DataSource.LOCAL;
	}

	public abstract T openResource(AssetManager assetManager, String path) throws IOException;

	public abstract void closeResource(T data) throws IOException;
}
