/*
 * Get and set pairs for an int status and a StatusListener.
 */
package unnamed;

public interface StatusHolder {
    void setStatus(int status);

    void setListener(StatusListener listener);

    int getStatus();

    StatusListener getListener();
}
