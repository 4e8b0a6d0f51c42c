/*
 * Shows a receipt image in a zoomable PhotoView, loading it through Glide from the URL in the
 * "imageUrl" extra.
 */
package activity.luxottica;

import android.os.Bundle;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.root.cerra_rewards.R;

import java.util.HashMap;

import com.bumptech.glide.Glide;

import utils.BaseActivity;

public class ReceiptZoomActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_receipt_zoom);

        String image = getIntent().getStringExtra("imageUrl");

        Glide.with(this).load(image).into((PhotoView) _$_findCachedViewById(R.id.photo_view));
    }

    public HashMap viewCache;

    /**
     * Looks a view up by id once and keeps it in a map that is created on first use. A null lookup
     * is stored, but get also returns null for it, so the lookup simply runs again on the next
     * call.
     */
    public View _$_findCachedViewById(int view)
    {
        if (this.viewCache == null)
        {
            this.viewCache = new HashMap<>();
        }

        View objLayout = (View) this.viewCache.get(view);

        if (objLayout == null)
        {
            objLayout = this.findViewById(view);

            this.viewCache.put(view, objLayout);
        }

        return objLayout;
    }
}
