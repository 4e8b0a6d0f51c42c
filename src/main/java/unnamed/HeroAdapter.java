/*
 * Lists recognition categories as tappable tiles and tracks a single selected tile. A tap records
 * the tile's position, rebinds every row and then tells the listener. Binding gives the selected
 * row the category's normal icon and near-black text, and every other row its disabled icon and
 * grey text; icons load through Glide.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.root.cerra_rewards.R;

import java.util.List;

public class HeroAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CategoriesResponse.CategoryItem> categories;

    /**
     * Starts at 0, the Java default for an int, so the first category is drawn as selected until a
     * tap changes it.
     */
    public int selectedPosition;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView iconView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvCategoryText);
            iconView = itemView.findViewById(R.id.ivCategoryIcon);

            itemView.setOnClickListener(v -> {
                selectedPosition = getAdapterPosition();
                // A full rebind is needed because both the newly selected row and the previously
                // selected one change their look. The listener must be set before the first tap,
                // since it is called without a null check.
                notifyDataSetChanged();
                listener.onCategorySelected(selectedPosition);
            });
        }
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(int position);
    }

    public OnCategorySelectedListener listener;

    public HeroAdapter(Context context, List<CategoriesResponse.CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils2.inflate(parent, R.layout.item_recognition_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        viewHolder.textView.setText(categories.get(position).name);
        if (position == selectedPosition) {
            Glide.with(context).load(categories.get(position).icon).into(viewHolder.iconView);
            viewHolder.textView.setTextColor(Color.parseColor("#1c1c1c"));
        } else {
            Glide.with(context).load(categories.get(position).disabledIcon).into(viewHolder.iconView);
            viewHolder.textView.setTextColor(Color.parseColor("#808080"));
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
