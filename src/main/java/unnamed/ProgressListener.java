/*
 * Two callbacks: one receives a processed length as an int, the other signals finishing.
 */
package unnamed;

public interface ProgressListener {
    void onFinished();
    void onProgressChanged(int processedLength);
}
