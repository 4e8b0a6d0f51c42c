/*
 * Feeds the album cursor from a loader into a MatisseActivity's albums adapter, but only while the
 * weakly held Context is still alive. Creating a loader resets a one-shot flag. The first finished
 * load swaps in the cursor and posts further work to the main thread, and a reset clears the
 * adapter.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;

public class AlbumLoaderCallbacks implements LoaderController.Callbacks
{

    public Host host;

    public interface Host {

    }

    public WeakReference<Context> contextRef;
    public LoaderController loaderManager;
    public int currentIndex;
    public boolean loadFinished;

    @Override
    public DataLoader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        // Re-arms the guard so that the next cursor delivered is handled exactly once.
        loadFinished = false;
        return LoaderFactory.create(context);
    }

    @Override
    public void onLoadFinished(DataLoader loader, Object data) {
        Cursor cursor = (Cursor) data;
        Context context = contextRef.get();
        // Only the first delivery after each onCreateLoader is applied, and repeats are dropped
        // until a loader is created again.
        if (context == null || loadFinished) {
            return;
        }
        loadFinished = true;

        MatisseActivity host = (MatisseActivity) this.host;
        host.mAlbumsAdapter.swapCursor(cursor);

        new Handler(Looper.getMainLooper()).post(new AlbumCursorRunnable(host, cursor));
    }

    @Override
    public void onLoaderReset(DataLoader loader) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        ((MatisseActivity) this.host).mAlbumsAdapter.swapCursor(null);
    }
}
