/*
 * Callback with a single no-argument onResult method.
 */
package unnamed;

public interface StatusListener {

    public abstract void onResult();
}
