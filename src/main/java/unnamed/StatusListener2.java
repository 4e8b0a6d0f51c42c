/*
 * Callback contract with three no-argument hooks: retry, cancel and refresh.
 */
package unnamed;

public interface StatusListener2 {
    void onRetry();
    void onCancel();
    void onRefresh();
}
