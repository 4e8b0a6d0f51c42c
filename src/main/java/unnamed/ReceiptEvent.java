/*
 * An immutable message: both fields are final and set once in the constructor, so every subscriber
 * sees the same values.
 */
package unnamed;

/**
 * Posted on the event bus by a receipt upload service when its uploads end: the HTTP status
 * (200 done, 400 failed) and the server's answer or the error's message.
 */
public class ReceiptEvent {
    public final int statusCode;
    public final String body;

    public ReceiptEvent(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
