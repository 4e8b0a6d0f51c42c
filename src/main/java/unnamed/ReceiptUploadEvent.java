/*
 * An immutable message object: the constructor sets the status code and response text once, and
 * subscribers only read them.
 */
package unnamed;

/** The outcome of a benefit claim upload, posted on the event bus: 200 done, 400 refused (with the server's answer). */
public final class ReceiptUploadEvent {
    public final int statusCode;
    public final String response;

    public ReceiptUploadEvent(int statusCode, String response) {
        this.statusCode = statusCode;
        this.response = response;
    }
}
