/*
 * Lists categories as rows of a name and a radio button tinted by a two-state color list, dark
 * gray when unchecked and the supplied color when checked. selectedPosition decides at bind time
 * which row shows as checked. Clicks go to a CategoryClickHandler built from this adapter and the
 * row's holder, and the adapter's public selectedButton and selectedPosition fields are the state
 * shared with it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.List;

public class CategoryAdapter2  extends RecyclerView.Adapter {
    public List<CategoryItem> items;
    public CategoryListener listener;
    public ColorStateList colorStates;
    public AppCompatRadioButton selectedButton  = null;
    /**
     * -1 matches no adapter position, so every row binds unchecked until a selection is recorded.
     */
    public int selectedPosition = -1;

    public CategoryAdapter2(List<CategoryItem> items, CategoryListener listener, String dynamicColor) {
        this.items = items;
        this.listener = listener;

        // A state list uses the first matching state set; the negative attribute means "not
        // checked". dynamicColor must parse, such as "#FF5722", or construction fails.
        this.colorStates = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked} , // checked
                },
                new int[]{
                        Color.DKGRAY,
                        Color.parseColor(dynamicColor)
                }
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils2.inflate(parent, R.layout.row_filter_category, parent, false);
        return new CategoryViewHolder(view, colorStates);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CategoryAdapter2.CategoryViewHolder categoryViewHolder = (CategoryAdapter2.CategoryViewHolder) holder;
        CategoryItem categoryItem = items.get(position);

        categoryViewHolder.nameView.setText(categoryItem.name);

        // Rows are recycled, so the checked state is set on every bind; otherwise a reused view
        // would keep the previous row's check mark.
        categoryViewHolder.radioButton.setChecked(selectedPosition == position);
        // This records the button of the first row ever bound, which is not necessarily the row
        // matching selectedPosition.
        if(selectedButton == null){
            selectedButton = categoryViewHolder.radioButton;
        }

        // A fresh listener is attached on each bind, replacing the one left from the recycled
        // view's earlier row.
        categoryViewHolder.radioButton.setOnClickListener(new CategoryClickHandler(this, categoryViewHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public AppCompatRadioButton radioButton;

        public CategoryViewHolder(View itemView, ColorStateList colorStates) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_filter_name);
            radioButton = itemView.findViewById(R.id.radio_filter);
            // The tint is applied once per holder, so rebinding does not repeat it.
            CompatUtils.applyTint(radioButton, colorStates);
        }
    }

    public interface CategoryListener {
    }
}
