/*
 * Each attachment's address is used as it is, both for the displayed name and for the
 * DriveViewClickListener, with flag 1 for a PDF and 0 otherwise. No base URL is added here. The
 * list is held by reference, not copied.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

/**
 * The documents attached to a receipt, one tile each with the file's name; a tap zooms an image
 * and opens a PDF in the web document viewer.
 */
public final class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {
    public final Context context;
    public final ArrayList<LedReceiptDetailsResponse.ReceiptAttachment> items;

    public DocumentAdapter(Context context, ArrayList<LedReceiptDetailsResponse.ReceiptAttachment> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_document, parent, false));
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, int position) {
        String url = items.get(position).attachment;
        // The file name is the text after the last slash, so ".../files/scan.PDF" shows
        // "scan.PDF". An address with no slash shows whole.
        holder.name.setText(url.substring(url.lastIndexOf('/') + 1));
        // The PDF test ignores letter case, so "scan.PDF" also gets flag 1.
        holder.itemView.setOnClickListener(new DriveViewClickListener(url.toLowerCase().endsWith(".pdf") ? 1 : 0, this, url));
    }

    public static final class DocumentViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvDocumentName);
        }
    }
}
