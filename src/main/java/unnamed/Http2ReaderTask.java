/*
 * Named task that hands a stream to the connection's listener through onStream. If that call
 * throws an IOException, the task logs the failure with the connection name through Platform.a at
 * level 4. It then closes the stream with PROTOCOL_ERROR and ignores any IOException from the
 * close.
 */
package unnamed;

import java.io.IOException;

public class Http2ReaderTask extends NamedRunnable
{

    public final Http2Connection.ReaderRunnable handler;
    public final Http2Stream stream;

    public Http2ReaderTask(Http2Connection.ReaderRunnable readerrunnable, String s, Object aobj[], Http2Stream http2stream)
    {
        super(s, aobj);
        handler = readerrunnable;
        stream = http2stream;
    }

    @Override
    public void execute()
    {
        try
        {
            handler.this$0.listener.onStream(stream);
            // A successful hand-off returns here, so the stream is closed only after a listener
            // failure.
            return;
        }
        catch (IOException ioexception)
        {
            Platform.a.log(4, (new StringBuilder()).append("Http2Connection.Listener failure for ").append(handler.this$0.connectionName).toString(), ioexception);
        }
        try
        {
            stream.close(ErrorCode.PROTOCOL_ERROR);
            return;
        }
        catch (IOException ioexception1)
        {
            return;
        }
    }
}
