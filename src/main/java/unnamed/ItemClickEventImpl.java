/*
 * Carries only the position, not the clicked view or the row id.
 */
package unnamed;

/**
 * The clicked entry's position in its adapter.
 */
public class ItemClickEventImpl extends ItemClickEvent {
    public final int position;

    public ItemClickEventImpl(int position) {
        this.position = position;
    }
}
