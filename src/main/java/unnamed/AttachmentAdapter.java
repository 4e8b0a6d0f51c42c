/*
 * Binds a list of UploadDocumentModel attachments to RecyclerView rows. A document row shows its
 * file name and an extension badge, and an image row shows a Glide-loaded thumbnail with rounded
 * corners. Every row gets a remove button. The adapter keeps the exact list object given to its
 * constructor, so the caller's later edits to that list are what the adapter reads. An optional
 * listener gets the whole list on each bind, and the remove button gets a RemoveClickListener
 * built from this adapter, the holder and the bound position.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.root.cerra_rewards.R;

import java.util.ArrayList;

public final class AttachmentAdapter extends RecyclerView.Adapter {
    /**
     * Optional and null until the caller assigns it; onBindViewHolder checks it for null before
     * calling it.
     */
    public OnAttachmentActionListener listener;
    /**
     * The same list object the caller passed, not a copy, so positions given to onBindViewHolder
     * index straight into it.
     */
    public ArrayList<UploadDocumentModel> items;
    public final Context context;

    public interface OnAttachmentActionListener {
        void onItemRemoved(UploadDocumentModel uploadDocumentModel);

        void onItemsChanged(ArrayList<UploadDocumentModel> arrayList);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Both arguments must be non-null. A null one makes the Kotlin check throw and names the
     * parameter before any field is set.
     */
    public AttachmentAdapter(ArrayList<UploadDocumentModel> itemsList, Context context) {
        super();
        if (itemsList == null) {
            Intrinsics.checkNotNullParameter(null, "itemsList");
            throw null;
        } else if (context != null) {
            this.items = itemsList;
            this.context = context;
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * The view type argument is ignored, so every row uses the one layout. attachToRoot is false
     * because the RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_list_documents_ledvance, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026_northwind, parent, false)");
            return new ViewHolder(inflate);
        }
        Intrinsics.checkNotNullParameter(null, "parent");
        throw null;
    }

    /**
     * Finds the six row views once per inflated row so binding can reuse them. Each lookup is
     * checked for non-null, so the layout must contain all six ids.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView documentImage;

        public final RelativeLayout docLayout;

        public final RelativeLayout attachmentLayout;

        public final TextView attachmentName;

        public final TextView mimeName;

        public final ImageView removeButton;

        public ViewHolder(View view) {
            super(view);
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(ViewIds.ivDocument);
            Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "view.ivDocument");
            this.documentImage = appCompatImageView;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(ViewIds.rlDocLayout);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "view.rlDocLayout");
            this.docLayout = relativeLayout;
            RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(ViewIds.rlAttachmentLayout);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "view.rlAttachmentLayout");
            this.attachmentLayout = relativeLayout2;
            TextView textView = (TextView) view.findViewById(ViewIds.tvAttachmentName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.tvAttachmentName");
            this.attachmentName = textView;
            TextView textView2 = (TextView) view.findViewById(ViewIds.tvMimeName);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "view.tvMimeName");
            this.mimeName = textView2;
            ImageView imageView = (ImageView) view.findViewById(ViewIds.ivRemoveDocument);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "view.ivRemoveDocument");
            this.removeButton = imageView;
        }
    }

    /**
     * Reads the URI and the document flag for position i. Documents are shown by name and
     * extension taken from the path that FileUtils2 resolves, and images are loaded from the URI
     * itself.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        boolean z;
        String path;
        if (viewHolder != null) {
            Uri fileUri = this.items.get(i).fileUri;
            z = this.items.get(i).isDocument;
            path = FileUtils2.getPath(this.context, fileUri);
            // The attachment container is made visible on every bind, whatever the row type.
            viewHolder.attachmentLayout.setVisibility(0);
            // The whole list is reported to the listener on each bind, so it fires once for every
            // row bound, not once per change to the list.
            OnAttachmentActionListener onAttachmentActionListener = this.listener;
            if (onAttachmentActionListener != null) {
                onAttachmentActionListener.onItemsChanged(this.items);
            }
            if (z) {
                viewHolder.docLayout.setVisibility(0);
                TextView textView = viewHolder.attachmentName;
                Intrinsics.checkExpressionValueIsNotNull(path, "path");
                // Keeps the text after the last slash, so /storage/docs/report.pdf gives
                // report.pdf. With no slash, lastIndexOf returns -1, the start index becomes 0 and
                // the whole path is used.
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                Intrinsics.checkExpressionValueIsNotNull(fileName, "(this as java.lang.String).substring(startIndex)");
                textView.setText(fileName);
                // Keeps the text after the last dot, so report.pdf gives pdf. A path without a dot
                // yields the whole path as the extension.
                String extension = path.substring(path.lastIndexOf(".") + 1);
                Intrinsics.checkExpressionValueIsNotNull(extension, "(this as java.lang.String).substring(startIndex)");
                // Only pdf, in any letter case, gets the pdf background and text color. Every
                // other extension, such as docx or txt, shares the doc styling.
                if (extension.equalsIgnoreCase("pdf")) {
                    viewHolder.docLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.pdf_mime_background));
                    viewHolder.mimeName.setTextColor(Color.parseColor("#9f0000"));
                } else {
                    viewHolder.docLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.doc_mime_background));
                    viewHolder.mimeName.setTextColor(Color.parseColor("#0166b3"));
                }
                TextView textView2 = viewHolder.mimeName;
                // The badge shows the extension upper-cased, so report.pdf shows PDF.
                String upperCase = extension.toUpperCase();
                Intrinsics.checkExpressionValueIsNotNull(upperCase, "(this as java.lang.String).toUpperCase()");
                textView2.setText(upperCase);
            } else {
                // The image branch hides the document card and has Glide load the URI as a
                // drawable with a 5-pixel corner radius into the image view.
                viewHolder.docLayout.setVisibility(8);
                RequestBuilder builder = Glide.with(viewHolder.documentImage.getContext()).asDrawable();
                builder.load(fileUri);
                Intrinsics.checkExpressionValueIsNotNull(((RequestBuilder) builder.transform(new RoundedCorners(5))).into(viewHolder.documentImage), "Glide.with(holder.ivDocu\u2026 .into(holder.ivDocument)");
            }
            // A new click listener is made on each bind and captures i, the position as of this
            // bind.
            viewHolder.removeButton.setOnClickListener(new RemoveClickListener(this, viewHolder, i));
            return;
        }
        // Reached only when the holder is null; the cast above lets null through, so the check
        // reports it here.
        Intrinsics.checkNotNullParameter(null, "holder");
        throw null;
    }
}
