/*
 * Bridges ItemTouchHelper's swipe event to a listener and adds the row's adapter position at swipe
 * time. Dragging is refused, so only swipes reach the listener.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipes a list row away (no dragging) and tells the listener which row was swiped.
 */
public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    public final SwipeListener listener;

    public interface SwipeListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    public SwipeToDeleteCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every move, so no row is ever reordered by dragging, whatever
        // dragDirs was given.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read when the swipe completes; it is RecyclerView.NO_POSITION (-1) if
        // the row left the adapter before this call, and the listener receives that value as is.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }
}
