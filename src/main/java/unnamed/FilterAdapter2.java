/*
 * RecyclerView adapter that lists voucher status filters, one row per filter with its name and a
 * check box. setFilters replaces the whole list. Each bind sets the row from the filter's
 * voucherStatusName and isSelected, then attaches a VoucherToggleListener holding the adapter, the
 * filter and the holder to handle clicks. Every check box is tinted from one ColorStateList built
 * in the constructor: a fixed color when unchecked and the SharedDatabase theme color when
 * checked.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

import unnamed.RedemptionFragment.VoucherStatusFilter;

public final class FilterAdapter2 extends RecyclerView.Adapter {
   public final Context context;
   public ColorStateList colorStateList;
   public ArrayList<VoucherStatusFilter> filters;
   public SparseBooleanArray checkedStates;
   public OnFilterChangedListener onFilterChangedListener;

   public FilterAdapter2(Context context) {
      // Kotlin-style null check: Intrinsics throws an exception naming the null parameter, so the
      // throw after it is never reached.
      if(context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      }

      this.context = context;
      this.filters = new ArrayList<>();
      // State sets are matched in order. The first set (not checked) pairs with colors[0], and the
      // second (checked) pairs with colors[1].
      int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
      int[] colors = new int[2];
      colors[0] = -3355444;
      SharedDatabase sharedDatabase = SharedDatabase.getInstance(this.context);
      Intrinsics.checkExpressionValueIsNotNull(sharedDatabase, "SharedDatabase.getInstance(context)");
      // Color.parseColor throws IllegalArgumentException if the stored theme color string cannot
      // be parsed.
      colors[1] = Color.parseColor(sharedDatabase.getThemeColor());
      this.colorStateList = new ColorStateList(states, colors);
      this.checkedStates = new SparseBooleanArray();
   }

   public final void setFilters(ArrayList<VoucherStatusFilter> filterList) {
      if(filterList == null) {
         Intrinsics.checkNotNullParameter(null, "filterList");
         throw null;
      }

      // Keeps the caller's list itself and redraws every row, since no finer-grained change is
      // reported.
      this.filters = filterList;
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.filters.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      FilterViewHolder holder = (FilterViewHolder)viewHolder;
      if(holder == null) {
         Intrinsics.checkNotNullParameter(null, "holder");
         throw null;
      }

      Object item = this.filters.get(position);
      Intrinsics.checkExpressionValueIsNotNull(item, "list[position]");
      VoucherStatusFilter filter = (VoucherStatusFilter)item;
      holder.voucherName.setText(filter.voucherStatusName);
      holder.checkBox.setChecked(filter.isSelected);
      AppCompatCheckBox checkBox = holder.checkBox;
      // A new listener is set on each bind, replacing the one left by the row's previous filter,
      // so clicks act on the filter currently shown.
      checkBox.setOnClickListener(new VoucherToggleListener(this, filter, holder));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if(parent == null) {
         Intrinsics.checkNotNullParameter(null, "parent");
         throw null;
      }

      View view = StringUtils2.inflate(parent, R.layout.item_rewards_voucher_filter, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      ColorStateList stateList = this.colorStateList;
      // All holders share the single colorStateList built in the constructor.
      return new FilterViewHolder(view, stateList);
   }

   public static final class FilterViewHolder extends RecyclerView.ViewHolder {
      public final TextView voucherName;
      public final AppCompatCheckBox checkBox;

      public FilterViewHolder(View view, ColorStateList colorStateList) {
         super(view);
         if(colorStateList == null) {
            Intrinsics.checkNotNullParameter(null, "colorStateList");
            throw null;
         }

         View nameView = view.findViewById(R.id.tvRewardVoucherName);
         Intrinsics.checkExpressionValueIsNotNull(nameView, "view.findViewById(R.id.tvRewardVoucherName)");
         this.voucherName = (TextView)nameView;
         View checkBoxView = view.findViewById(R.id.cbRewardVoucherFilter);
         Intrinsics.checkExpressionValueIsNotNull(checkBoxView, "view.findViewById(R.id.cbRewardVoucherFilter)");
         this.checkBox = (AppCompatCheckBox)checkBoxView;
         CompoundButtonCompat.setButtonTintList(this.checkBox, colorStateList);
      }
   }

   /**
    * Callback that receives the whole filter list.
    */
   public interface OnFilterChangedListener {
      void onFiltersChanged(ArrayList<VoucherStatusFilter> filters);
   }

}
