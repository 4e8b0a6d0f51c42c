/*
 * Callback that receives a CallbackSource and an untyped value in onValue.
 */
package unnamed;

public interface ValueCallback {
    void onValue(CallbackSource source, Object obj);
}
