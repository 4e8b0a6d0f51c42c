/*
 * Holds a timestamp, a UserSession, and the writer and reader that EnvelopeSource exposes, all set
 * once in the constructor. getSink returns the writer and getReader the reader.
 */
package unnamed;

public class PayloadEnvelope implements EnvelopeSource {
    public final long timestamp;

    public final UserSession session;

    public final PayloadWriter writer;

    public final PayloadReader reader;

    public PayloadEnvelope(long timestamp, UserSession session, PayloadWriter writer, PayloadReader reader, int version, int duration) {
        this.timestamp = timestamp;
        this.session = session;
        this.writer = writer;
        this.reader = reader;
    }

    @Override
    public PayloadWriter getSink() {
        return this.writer;
    }

    @Override
    public PayloadReader getReader() {
        return this.reader;
    }
}
