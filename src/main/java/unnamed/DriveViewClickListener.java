/*
 * Click handler whose behaviour depends on kind. Kind 0 opens ReceiptZoomActivity with url as the
 * imageUrl extra. Kind 1 opens an ACTION_VIEW intent on the Google Drive viewer with url appended.
 * Both start from the context held by a DocumentAdapter.
 */
package unnamed;

import activity.luxottica.ReceiptZoomActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class DriveViewClickListener implements View.OnClickListener {
    public final Object host;
    public final Object url;
    public final int kind;

    @Override
    public final void onClick(View v) {
        // host must be a DocumentAdapter and url a String, or the casts throw; any other kind throws.
        switch (kind) {
            case 0:
                Intent intent1 = new Intent(((DocumentAdapter) host).context, ReceiptZoomActivity.class);
                intent1.putExtra("imageUrl", (String) url);
                ((DocumentAdapter) host).context.startActivity(intent1);
                break;
            case 1:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The url is appended as it is, without encoding: a url of "x.pdf" ends the
                // address with "&url=x.pdf".
                intent.setData(Uri.parse("https://drive.google.com/viewerng/viewer?embedded=true&url=" + ((String) url)));
                ((DocumentAdapter) host).context.startActivity(intent);
                break;
            default:
                throw null;
        }
    }

    /**
     * kind picks the branch in onClick. Nothing is checked here, so a bad kind or a wrong argument
     * type only fails when the view is clicked.
     */
    public DriveViewClickListener(int kind, Object host, Object url) {
        this.kind = kind;
        this.host = host;
        this.url = url;
    }
}
