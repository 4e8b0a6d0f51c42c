/*
 * Item decoration that spreads a fixed spacing across grid columns so every column gets the same
 * total horizontal inset. A variant for reversed layouts also pads the outer edges and the bottom.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean reverseLayout;

    public GridSpacingDecoration(final int spanCount, final int spacing, final boolean reverseLayout) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // The column is derived from the adapter position, so each item must occupy a single span.
        int column = position % spanCount; // item column

        if(reverseLayout) {
            // Reversed layout: with 3 spans and spacing 12, the columns get left/right insets of
            // 12/4, 8/8 and 4/12. The outer edges get the full spacing, and only the first row
            // gets top spacing.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Normal layout: with 3 spans and spacing 12, the columns get left/right insets of
            // 0/8, 4/4 and 8/0, leaving no outer margin. Rows after the first get top spacing.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)

            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
