/*
 * Feeds a RecyclerView's touch events through a GestureDetector and reports taps and long presses
 * with the adapter position of the row under the finger. Taps are reported from
 * onInterceptTouchEvent, and long presses from the detector's onLongPress. onTouchEvent and the
 * disallow hook do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView's rows into the row's position for the callback.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    public ItemTouchCallback callback;
    public GestureDetector gestureDetector;

    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, final ItemTouchCallback callback) {
        this.callback = callback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true on the finger-up of
                // a tap, and that is what fires onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // This uses the callback and RecyclerView passed to the constructor, not the
                // field. Replacing the callback field later therefore changes only taps.
                if (child != null && callback != null) {
                    callback.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of the short-circuit order, the detector is fed only while a row is under the
        // finger and a callback is set. Returning true intercepts the event, so the row's own
        // views don't receive it.
        if (child != null && callback != null && gestureDetector.onTouchEvent(e)) {
            callback.onItemClick(child, rv.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface ItemTouchCallback {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
