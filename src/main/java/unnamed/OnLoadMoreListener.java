/*
 * Single-method callback; position is the index of the last row that was bound.
 */
package unnamed;

/**
 * Told by a list adapter when its last row is bound, so that the next page can be fetched.
 */
public interface OnLoadMoreListener {
    void onLoadMore(int position);
}
