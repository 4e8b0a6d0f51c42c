/*
 * Wraps a value with a handled flag. getContentIfNotHandled hands the value out once, while
 * peekContent returns it every time.
 */
package unnamed;

/**
 * A one-time LiveData value (a navigation or a popup): observers take its content once, so a
 * re-delivered value (after re-observing) does nothing again.
 */
public class Event<T> {
    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    /** The content the first time, null afterwards. */
    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    /**
     * Reads the content without setting handled, so a later getContentIfNotHandled still receives
     * it.
     */
    public T peekContent() {
        return content;
    }
}
