/*
 * Wraps one AbstractPlaceholder as a PlaceholderMarker and adds no behavior of its own.
 */
package unnamed;

public class ObservableHolder implements AbstractPlaceholder.PlaceholderMarker {
    public final AbstractPlaceholder observable;

    public ObservableHolder(AbstractPlaceholder observable) {
        this.observable = observable;
    }
}
