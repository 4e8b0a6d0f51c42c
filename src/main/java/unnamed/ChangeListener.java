/*
 * Callback pair told when a StatusListener2 is added or removed.
 */
package unnamed;

public interface ChangeListener {

    public void onAdded(final StatusListener2 listener);

    public void onRemoved(final StatusListener2 listener);

}
