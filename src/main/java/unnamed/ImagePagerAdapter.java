/*
 * Builds each page's ImageView only when the pager asks for it and loads the picture with Glide.
 * The URL is the base URL followed by the image's path, assembled through StringUtils2. The pager
 * keeps only nearby pages, so destroyItem removes views that move away. clickedPosition is stored
 * but not read by this class.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The photo viewer's pages: one full-size event image a page, in the order of the gallery list
 * the viewer was opened with (it opens at clickedPosition).
 */
public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<EventImage> images;
    public int clickedPosition;

    public ImagePagerAdapter(Context context, ArrayList<EventImage> images, int clickedPosition) {
        this.context = context;
        this.images = images;
        this.clickedPosition = clickedPosition;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so a reference comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A fresh URL is built for every page: the base URL first, then the image's relative path.
        StringBuilder url = new StringBuilder();
        StringUtils2.appendBaseUrl(url);
        StringUtils2.appendAndLoad(url, images.get(position).imagePath, Glide.with(context)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added; the pager passes back that same object.
        container.removeView((View) object);
    }
}
