/*
 * Backs a cursor-driven RecyclerView grid for picking media, with view type 1 for a capture tile
 * and view type 2 for a media tile. Selection state lives in the shared SelectedItems object.
 * toggleSelection adds or removes an item there, and after each change notifyDataChanged rebinds
 * the grid and informs changeListener. A click on the capture tile goes to the hosting Context
 * when that Context implements CaptureListener.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.internal.ui.widget.MediaGrid;

public class PhotoAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder>
				implements MediaGrid.a
{
	public OnSelectionChangedListener changeListener;
	public OnMediaSelectedListener selectedListener;
	public int lastPosition;
	/**
	 * Starts as MediaSelectionConfig.Defaults.INSTANCE. Its disabled flag decides which membership
	 * test toggleSelection uses.
	 */
	public MediaSelectionConfig config = MediaSelectionConfig.Defaults.INSTANCE;
	public final SelectedItems selection;
	public final Drawable placeholder;
	public RecyclerView recyclerView;
	
	public PhotoAdapter(Context context, SelectedItems selection,
					RecyclerView recyclerView)
	{
		super(null);
		this.selection = selection;
		// Reads the theme's item_placeholder drawable once and recycles the TypedArray right
		// afterward, as Android requires.
		final TypedArray ta = context.getTheme().obtainStyledAttributes(
						new int[]{PickerAttrs.item_placeholder});
		placeholder = ta.getDrawable(0);
		ta.recycle();
		this.recyclerView = recyclerView;
	}
	
	/**
	 * Rebinds every row, not a single position, and then calls changeListener if one is set.
	 */
	public final void notifyDataChanged()
	{
		notifyDataSetChanged();
		if (changeListener != null)
		{
			changeListener.onSelectionChanged();
		}
	}
	
	/**
	 * Removes the item if it is already selected. Otherwise it passes the item to
	 * selection.validate, hands the result to ClientHandle.handle with the tile's context, and
	 * adds the item only when validate returned null. With config.disabled set, an item counts as
	 * selected when checkedNumberOf is not Integer.MIN_VALUE. Otherwise it counts as selected when
	 * selection.items contains it.
	 */
	public final void toggleSelection(ClientOptions item, RecyclerView.ViewHolder viewHolder)
	{
		if (config.disabled)
		{
			// Integer.MIN_VALUE: the item is not checked yet
			if (selection.checkedNumberOf(item) == Integer.MIN_VALUE)
			{
				Context context = viewHolder.itemView.getContext();
				ClientHandle handle = selection.validate(item);
				ClientHandle.handle(context, handle);
				if (handle == null)
				{
					selection.add(item);
					notifyDataChanged();
				}
			} else
			{
				selection.remove(item);
				notifyDataChanged();
			}
		} else
		{
			if (selection.items.contains(item))
			{
				selection.remove(item);
				notifyDataChanged();
			} else
			{
				Context context = viewHolder.itemView.getContext();
				ClientHandle handle = selection.validate(item);
				ClientHandle.handle(context, handle);
				if (handle == null)
				{
					selection.add(item);
					notifyDataChanged();
				}
			}
		}
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
					int viewType)
	{
		// Any viewType other than 1 or 2 leaves this null.
		RecyclerView.ViewHolder holder = null;
		if (viewType == 1)
		{
			final View view = LayoutInflater.from(parent.getContext()).inflate(
							PickerLayouts.photo_capture_item, parent, false);
			holder = new CaptureViewHolder(view);
			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The click does nothing when the Context does not implement CaptureListener.
					if (v.getContext() instanceof CaptureListener)
					{
						((CaptureListener) v.getContext()).onCaptureClick();
					}
				}
			});
		} else if (viewType == 2)
		{
			final View view = LayoutInflater.from(parent.getContext()).inflate(
							PickerLayouts.media_grid_item, parent, false);
			holder = new MediaViewHolder(view);
		}
		return holder;
	}
	
	public interface CaptureListener
	{
		void onCaptureClick();
	}
	
	public interface OnMediaSelectedListener
	{
		void onMediaSelected(MediaAlbum item,
						ClientOptions clientOption, int adapterPosition);
	}
	
	public interface OnSelectionChangedListener
	{
		void onSelectionChanged();
	}
	
	public static class CaptureViewHolder extends RecyclerView.ViewHolder
	{
		public TextView hintView;
		
		public CaptureViewHolder(View itemView)
		{
			super(itemView);
			hintView = (TextView) itemView.findViewById(PickerIds.hint);
		}
	}
	
	public static class MediaViewHolder extends RecyclerView.ViewHolder
	{
		public MediaGrid mediaGrid;
		
		public MediaViewHolder(View itemView)
		{
			super(itemView);
			// The root of media_grid_item must itself be a MediaGrid, or this cast throws
			// ClassCastException.
			mediaGrid = (MediaGrid) itemView;
		}
	}
}
