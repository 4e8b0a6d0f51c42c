package unnamed;

/**
 * A click on one entry of an AdapterView's list (ItemClickObservable emits it).
 */
public abstract class ItemClickEvent {
}
