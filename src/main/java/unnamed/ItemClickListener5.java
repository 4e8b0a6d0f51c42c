/*
 * The position passed is the one of the last row just bound.
 */
package unnamed;

/**
 * Told by a paged list's adapter when it binds the last row, so that the next page can be asked
 * for.
 */
public interface ItemClickListener5 {
    void onBottomReached(int position);
}
