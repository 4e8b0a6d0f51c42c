/*
 * Each row's server path becomes a display name and, prefixed with the app's selected base URL,
 * the address handed to ReceiptClickListener2 together with a type flag. The adapter keeps the
 * caller's list rather than a copy, so the count and the rows follow that list's current contents.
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

import utils.AppController;

/**
 * The documents of a benefit claim on its details (the addresses the server gives, below the
 * selected base URL), one tile each with the file's name; a tap zooms a picture and opens a PDF in
 * the web document viewer. The list is held by reference, so additions show once the adapter is
 * notified.
 */
public final class ClaimDocumentAdapter extends RecyclerView.Adapter<ClaimDocumentAdapter.DocumentViewHolder> {
    public final Context context;
    public final ArrayList<String> documents;

    public ClaimDocumentAdapter(Context context, ArrayList<String> documents) {
        this.context = context;
        this.documents = documents;
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_document, parent, false));
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, int position) {
        String document = documents.get(position);
        // The name is everything after the last slash, so "a/b/scan.jpg" shows "scan.jpg". A path
        // with no slash shows whole, because lastIndexOf gives -1.
        holder.name.setText(document.substring(document.lastIndexOf('/') + 1));
        String url = AppController.getInstance().getSelectedUrl() + document;
        // The flag is 1 for a path ending in ".pdf" in any letter case and 0 otherwise. The test
        // runs on the path, not on the full URL.
        holder.itemView.setOnClickListener(new ReceiptClickListener2(document.toLowerCase().endsWith(".pdf") ? 1 : 0, this, url));
    }

    public static final class DocumentViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvDocumentName);
        }
    }
}
