/*
 * Shows a list of picked attachments in a RecyclerView. Each UploadPdfDocumentModel supplies a Uri
 * and an isPdf flag. A document row shows a file name and a type label, and an image row shows a
 * bitmap loaded by Glide. The adapter keeps the list it was given, reports it to an optional
 * OnItemsChangedListener on every bind, and wires a remove button on each row through
 * RemoveDocumentClickListener, which gets the adapter, holder and position.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.root.cerra_rewards.R;

import java.util.ArrayList;

public final class DocumentsAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The caller's list is held as is; changes to it must be followed by a notify call for the
     * rows to update.
     */
    public ArrayList<UploadPdfDocumentModel> items;
    /**
     * Optional; set it directly, and it is called with the full list each time a row is bound.
     */
    public OnItemsChangedListener listener;

    public DocumentsAdapter(ArrayList<UploadPdfDocumentModel> itemsList, Context context) {
        if (itemsList == null) {
            Intrinsics.checkNotNullParameter(null, "itemsList");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        this.items = itemsList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        DocumentsAdapter adapter = this;
        DocumentViewHolder documentHolder = (DocumentViewHolder) holder;

        DocumentViewHolder viewHolder = documentHolder;

        // Both values come from the item at the bound position; FileUtils2.getPath turns the Uri
        // into a file path, which is used only for documents.
        Uri uri = adapter.items.get(position).fileUri;
        boolean isPdf = adapter.items.get(position).isPdf;
        String path = FileUtils2.getPath(adapter.context, uri);

            viewHolder.rlAttachmentLayout.setVisibility(View.VISIBLE);
            // This runs for every bound row, so a scroll that binds five rows calls the listener
            // five times with the same list.
            OnItemsChangedListener itemsListener = adapter.listener;
            if (itemsListener != null) {
                itemsListener.onItemsChanged(adapter.items);
            }

        if (isPdf) {
            viewHolder.rlDocLayout.setVisibility(View.VISIBLE);
            TextView nameView = viewHolder.tvAttachmentName;
            Intrinsics.checkExpressionValueIsNotNull(path, "path");
            // Takes the text after the last slash as the shown name, e.g. /storage/docs/report.pdf
            // gives report.pdf; with no slash, lastIndexOf is -1 and the whole path is kept.
            String segment = path.substring(path.lastIndexOf("/") + 1);
            Intrinsics.checkExpressionValueIsNotNull(segment, "(this as java.lang.String).substring(startIndex)");
            nameView.setText((CharSequence) segment);
            // Reuses segment for the extension: /storage/docs/report.pdf gives pdf, and a path
            // without a dot gives the whole path back.
            segment = path.substring(path.lastIndexOf(".") + 1);
            Intrinsics.checkExpressionValueIsNotNull(segment, "(this as java.lang.String).substring(startIndex)");
            // The match ignores case, so PDF and pdf both get the pdf background; any other
            // extension, such as docx, gets the doc background and the label DOCX.
            if (StringsKt.equals(segment, "pdf", true)) {
                viewHolder.tvMimeName.setBackground(ContextCompat.getDrawable(adapter.context, com.root.cerra_rewards.R.drawable.pdf_mime_background));
            } else {
                viewHolder.tvMimeName.setBackground(ContextCompat.getDrawable(adapter.context, com.root.cerra_rewards.R.drawable.doc_mime_background));
            }

            TextView mimeView = viewHolder.tvMimeName;
            String mimeName = segment.toUpperCase();
            Intrinsics.checkExpressionValueIsNotNull(mimeName, "(this as java.lang.String).toUpperCase()");
            mimeView.setText((CharSequence) mimeName);
        } else {
            // Images hide the document block and load the Uri as a bitmap into ivDocument; Glide
            // ties the request to the image view's context.
            viewHolder.rlDocLayout.setVisibility(View.GONE);
            RequestBuilder<Bitmap> requestBuilder = Glide.with(viewHolder.ivDocument.getContext()).asBitmap();
            requestBuilder.load(uri);
            Intrinsics.checkExpressionValueIsNotNull(requestBuilder.into(viewHolder.ivDocument), "Glide.with(holder.ivDocu… .into(holder.ivDocument)");

        }

        // A new listener is attached on each bind, replacing the one from the row's earlier
        // position, so removal acts on the current position.
        viewHolder.ivRemoveDocument.setOnClickListener((new RemoveDocumentClickListener(adapter, viewHolder, position)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_list_documents_pru, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…ments_pru, parent, false)");
        return (RecyclerView.ViewHolder) (new DocumentsAdapter.DocumentViewHolder(view));
    }

    public interface OnItemsChangedListener {
        void onItemsChanged(ArrayList<UploadPdfDocumentModel> items);
    }

    public static final class DocumentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivDocument;
        public final RelativeLayout rlDocLayout;
        public final RelativeLayout rlAttachmentLayout;
        public final TextView tvAttachmentName;
        public final TextView tvMimeName;
        public final ImageView ivRemoveDocument;


        public DocumentViewHolder(View view) {
            super(view);

            // Each lookup fails with an exception if the id is missing from the layout, and
            // ivDocument must be an AppCompatImageView or the cast throws.
            AppCompatImageView documentView = (AppCompatImageView) view.findViewById(R.id.ivDocument);
            Intrinsics.checkExpressionValueIsNotNull(documentView, "view.ivDocument");
            this.ivDocument = (ImageView) documentView;
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rlDocLayout);
            Intrinsics.checkExpressionValueIsNotNull(layout, "view.rlDocLayout");
            this.rlDocLayout = layout;
            layout = (RelativeLayout) view.findViewById(R.id.rlAttachmentLayout);
            Intrinsics.checkExpressionValueIsNotNull(layout, "view.rlAttachmentLayout");
            this.rlAttachmentLayout = layout;
            TextView textView = (TextView) view.findViewById(R.id.tvAttachmentName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.tvAttachmentName");
            this.tvAttachmentName = textView;
            textView = (TextView) view.findViewById(R.id.tvMimeName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.tvMimeName");
            this.tvMimeName = textView;
            ImageView removeView = (ImageView) view.findViewById(R.id.ivRemoveDocument);
            Intrinsics.checkExpressionValueIsNotNull(removeView, "view.ivRemoveDocument");
            this.ivRemoveDocument = removeView;
        }
    }
}
