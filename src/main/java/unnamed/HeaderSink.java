/*
 * Receives a stream's header block, with flags marking whether each side has finished.
 */
package unnamed;

public interface HeaderSink {
    void synStream(boolean outFinished, boolean inFinished, int streamId, ReceiptItem headerBlock);

    void headers(boolean outFinished, boolean inFinished, int streamId, ReceiptItem headerBlock);
}
