/*
 * RecyclerView adapter listing AttachmentItem entries, where each row shows either a document card
 * with the file name and an extension badge, or an image preview loaded with ImageLoader.
 * onCreateViewHolder inflates each row into an AttachmentViewHolder, which looks up its six child
 * views once. onBindViewHolder resolves the item's uri to a path with FileUtils2.getPath, fills
 * the row, and wires the remove button to an AttachmentRemoveListener that holds this adapter, the
 * holder and the position. items is the same list object the caller passed in, so changes made to
 * it show up on the next bind.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

public final class AttachmentAdapter2 extends RecyclerView.Adapter {

    /**
     * Null until set; while null, binding reports nothing.
     */
    public AttachmentAdapter2.AttachmentListener listener;

    public AttachmentAdapter2(@NonNull ArrayList<AttachmentItem> itemsList, @NonNull Context context) {
        super();
        this.items = itemsList;
        this.context = context;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        AttachmentAdapter2.AttachmentViewHolder holder= (AttachmentAdapter2.AttachmentViewHolder) viewHolder;
        if(holder==null){
            // With a null value checkNotNullParameter throws a NullPointerException naming
            // "holder", so the throw null that follows only ends the branch for the compiler.
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else {
            Uri uri = ((AttachmentItem)this.items.get(position)).uri;
            boolean isDocument =  ((AttachmentItem)this.items.get(position)).isDocument;
            // The path drives the document branch: its last "/" and "." split out the name and the
            // extension.
            String filePath = FileUtils2.getPath((Context)this.context, uri);

            holder.attachmentLayout.setVisibility(View.VISIBLE);

            // Every bind passes the whole list, not just this row, and the cast requires the
            // listener to be a ReferralFragment, otherwise a ClassCastException is thrown.
            if(listener != null) {
                ArrayList<AttachmentItem> itemList=this.items;
                ((ReferralFragment) listener).updateAttachments(itemList);
            }
            boolean documentAttached = isDocument;
            if(documentAttached) {
                holder.docLayout.setVisibility(View.VISIBLE);

                TextView textView=holder.nameText;
                String path=filePath;
                // The name is the text after the last "/", e.g. "/files/cv.pdf" gives "cv.pdf";
                // with no "/", lastIndexOf returns -1, so the start index is 0 and the whole path
                // is used.
                int index=path.lastIndexOf("/");
                String subPath=filePath;
                int startIndex=index+1;
                int endIndex=path.length();
                String docName=subPath.substring(startIndex, endIndex);

                textView.setText(docName);
                String docType=filePath;
                String extKey=".";
                // The extension is the text after the last "."; e.g. index 3 in "a/b.pdf" gives
                // "pdf".
                int indexType=docType.lastIndexOf(extKey);
                String pathType=filePath;
                int startIndexExt=indexType+1;
                int endIndexExt=docType.length();
                // With no "." in the path, indexType is -1 and the whole path becomes the
                // extension text.
                String docExt=pathType.substring(startIndexExt, endIndexExt);

                // An extension matching "pdf" gets the pdf badge background, and any other
                // extension, such as doc or txt, gets the doc background.
                boolean isPdf = StringUtils.equalsIgnoreCase(docExt, "pdf", true);
                if(isPdf) {
                    holder.mimeText.setBackground(ColorCompat.getDrawable(this.context, R.drawable.pdf_mime_background));
                } else {
                    holder.mimeText.setBackground(ColorCompat.getDrawable(this.context, R.drawable.doc_mime_background));
                }

                TextView mimeView = holder.mimeText;
                // The badge shows the extension upper-cased, e.g. "pdf" becomes "PDF".
                String upperCaseCurrExt=docExt.toUpperCase();
                mimeView.setText(upperCaseCurrExt);
            } else {
                // Image items hide the document card and load the uri as a bitmap into the preview
                // image; the request is given its source before into() starts it.
                holder.docLayout.setVisibility(View.GONE);
                ImageRequestBuilder<Bitmap> imageRequestBuilder=ImageLoader.with(holder.resumeImage.getContext()).asBitmap();
                imageRequestBuilder.load(uri);
                ImageView imageView=holder.resumeImage;
                imageRequestBuilder.into(imageView);
            }

            // The listener keeps the position from this bind, so it refers to that index until the
            // row is bound again.
            holder.removeButton.setOnClickListener((View.OnClickListener)(new AttachmentRemoveListener(this, holder, position)));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(parent==null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            // attachToRoot is false because RecyclerView attaches row views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_list_files_referral_ntuc, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…rral_ntuc, parent, false)");
            return (RecyclerView.ViewHolder)(new AttachmentAdapter2.AttachmentViewHolder(view));
        }
    }

    @NonNull
    public final Context context;

    @NonNull
    public ArrayList<AttachmentItem> items;

    /**
     * Declares no methods; onBindViewHolder reaches updateAttachments by casting the listener to
     * ReferralFragment.
     */
    public interface AttachmentListener {

    }

    /**
     * Caches the row's child views so binding does no lookups; each lookup passes through
     * checkExpressionValueIsNotNull, so a layout missing one of these ids fails when the holder is
     * created.
     */
    public static final class AttachmentViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        public final ImageView resumeImage;

        @NonNull
        public final RelativeLayout docLayout;

        @NonNull
        public final RelativeLayout attachmentLayout;

        @NonNull
        public final TextView nameText;

        @NonNull
        public final TextView mimeText;

        @NonNull
        public final ImageView removeButton;

        public AttachmentViewHolder(@NonNull View view) {
            super(view);


            AppCompatImageView resumeView = (AppCompatImageView)view.findViewById(R.id.ivResume);
            Intrinsics.checkExpressionValueIsNotNull(resumeView, "view.ivResume");
            resumeImage = resumeView;

            RelativeLayout docView = (RelativeLayout)view.findViewById(R.id.rlDocLayout);
            Intrinsics.checkExpressionValueIsNotNull(docView, "view.rlDocLayout");
            docLayout = docView;
            RelativeLayout attachmentView = (RelativeLayout)view.findViewById(R.id.rlAttachmentLayout);
            Intrinsics.checkExpressionValueIsNotNull(attachmentView, "view.rlAttachmentLayout");
            attachmentLayout = attachmentView;
            TextView nameView = (TextView)view.findViewById(R.id.tvAttachmentName);
            Intrinsics.checkExpressionValueIsNotNull(nameView, "view.tvAttachmentName");
            nameText = nameView;
            TextView mimeView = (TextView)view.findViewById(R.id.tvMimeName);
            Intrinsics.checkExpressionValueIsNotNull(mimeView, "view.tvMimeName");
            mimeText = mimeView;
            ImageView removeView = (ImageView)view.findViewById(R.id.ivRemoveResume);
            Intrinsics.checkExpressionValueIsNotNull(removeView, "view.ivRemoveResume");
            removeButton = removeView;
        }
    }
}
