/*
 * Immutable holder: the constructor sets status, data and message once, so a change of state means
 * posting a new Resource.
 */
package unnamed;

/**
 * What a screen's LiveData carries: the state of a result, its data (or a string resource id for a
 * message) and an error text.
 */
public final class Resource<T> {
    public final Status2 status;
    public final T data;
    public final String message;

    public Resource(Status2 status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }
}
