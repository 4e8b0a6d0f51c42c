/*
 * Task that cancels one HTTP/2 stream. execute writes a reset with CANCEL for streamId through the
 * session writer, then removes that id from the session's pending push requests while holding the
 * session lock. The headers and endStream values are stored but not read here.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class StreamCancelTask extends NamedTask {
    public final Http2Session connection;
    public final boolean endStream;
    public final List headers;
    public final int streamId;

    public StreamCancelTask(Http2Session connection, String str, Object[] objArr, int streamId, List headers, boolean endStream) {
        super(str, objArr);
        this.connection = connection;
        this.streamId = streamId;
        this.headers = headers;
        this.endStream = endStream;
    }

    @Override
    public void execute() {
        PushHandler pushHandler = this.connection.pushHandler;
        int i = this.streamId;
        PushHandler.Default defaultHandler = (PushHandler.Default) pushHandler;
        // A null push handler ends the task with a NullPointerException before anything is
        // written.
        if (defaultHandler == null) {
            throw null;
        }
        try {
            Http2Session session = this.connection;
            session.writer.resetStream(i, StreamErrorCode.CANCEL);
            synchronized (this.connection) {
                this.connection.pendingPushRequests.remove(this.streamId);
            }
        } catch (IOException unused) {
        }
    }
}
