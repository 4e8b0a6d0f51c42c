/*
 * A click handler for a claim document item, chosen by id. Id 0 opens the document URL in
 * ReceiptZoomActivity, and id 1 hands it to an external viewer through an ACTION_VIEW intent.
 * target must be a ClaimDocumentAdapter and url a String.
 */
package unnamed;

import activity.luxottica.ReceiptZoomActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ReceiptClickListener2 implements View.OnClickListener {

    public final int id;
    public final java.lang.Object target;
    public final java.lang.Object url;

    public ReceiptClickListener2(int i, java.lang.Object obj, java.lang.Object obj2) {
        this.id = i;
        this.target = obj;
        this.url = obj2;
    }


    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0 -> {
                Intent intent = new Intent(((ClaimDocumentAdapter) target).context, ReceiptZoomActivity.class);
                intent.putExtra("imageUrl", (String) url);
                ((ClaimDocumentAdapter) target).context.startActivity(intent);
            }
            case 1 -> {
                Intent intent = new Intent("android.intent.action.VIEW");
                // Uri.encode escapes the document URL so its own ? and & characters don't split
                // the outer query. The URL is then passed as the url parameter of the hosted
                // viewer page.
                intent.setData(Uri.parse("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode((String) url)));
                ((ClaimDocumentAdapter) target).context.startActivity(intent);
            }
            // Any other id throws a NullPointerException when clicked.
            default -> throw null;
        }
    }
}
