/*
 * Stores a listener reference for resolution results after Conditions.checkArgument tests that it
 * is non-null.
 */
package unnamed;

public final class ListenerHolder extends CallbackStub {
    public ListenerRef<ResolutionResult> callback;

    public ListenerHolder(ListenerRef<ResolutionResult> callback) {
        Conditions.checkArgument(callback != null, "listener can't be null.");
        this.callback = callback;
    }
}
