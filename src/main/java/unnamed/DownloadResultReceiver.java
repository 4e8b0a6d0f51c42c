/*
 * Forwards a download result to the listener field. Result code 1100 calls onSuccess with the
 * bundle's "filePath" string, and any other code calls onFailure with its serialized "exception".
 * Nothing happens while no listener is set.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class DownloadResultReceiver extends ResultReceiver {
    public DownloadListener listener;

    public DownloadResultReceiver(Handler handler) {
        super(handler);
    }


    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            if (resultCode == 1100) {
                String filePath = resultData.getString("filePath");
                listener.onSuccess(filePath);
            } else {
                Exception error = (Exception) resultData.getSerializable("exception");
                listener.onFailure(error);
            }
        }
    }

    public interface DownloadListener {
        void onSuccess(String filePath);

        void onFailure(Exception e);
    }
}
