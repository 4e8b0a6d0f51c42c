/*
 * The adapter owns its items list directly and redraws all rows on refreshItem, which marks
 * exactly one picture as selected. A tap is only reported: the holder's current position and the
 * item at it go out on a PublishSubject. Only subscribers present at the moment of the tap receive
 * it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.root.cerra_rewards.R
import io.reactivex.subjects.PublishSubject

/**
 * The cropper's strip of picked pictures (FeedsImageCropperActivity): each shows its crop once
 * cropped (marked done), the one being cropped is selected, and a tap sends its place and picture
 * through observable.
 */
class CropperAdapter : RecyclerView.Adapter<CropperAdapter.ImageHolder>() {
    val items = ArrayList<ImageSelection>()
    val observable: PublishSubject<Pair<Int?, ImageSelection?>> = PublishSubject.create()

    /** The picture at position becomes the one shown; the strip shows its state again. */
    fun refreshItem(position: Int) {
        // Every item is reset, so at most one stays selected; a position outside the list leaves
        // none selected.
        items.forEachIndexed { i, item -> item.isSelected = i == position }
        // The whole strip is rebound, which covers both the old selection and the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_selected_image_to_crop, parent, false))

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.itemView.context).load(item.uri).into(holder.image)
        holder.frame.isSelected = item.isSelected
        holder.croppedShade.visibility = if (item.isCropped) View.VISIBLE else View.GONE
        holder.cropDone.visibility = if (item.isCropped) View.VISIBLE else View.GONE
        holder.frame.setOnClickListener {
            // The position is read at tap time because the bound position can be stale after
            // changes. A holder being removed reports NO_POSITION, and that tap is dropped.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) observable.onNext(Pair(at, items[at]))
        }
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val frame: View = view.findViewById(R.id.constraintLayout)
        val image: AppCompatImageView = view.findViewById(R.id.ivSelectedImage)
        val croppedShade: View = view.findViewById(R.id.selectedView)
        val cropDone: AppCompatImageView = view.findViewById(R.id.ivCropDone)
    }
}
