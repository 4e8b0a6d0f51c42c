/*
 * Wraps another SpinnerAdapter and puts a header row at position 0 ahead of its items. Position 0
 * is disabled, has a null item and id -1, and uses this adapter's own layouts. Every other
 * position p maps to the delegate's position p - 1. Data set observers, stable ids and emptiness
 * all come from the delegate, so its change notifications reach the spinner directly.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public class HeaderSpinnerAdapter implements SpinnerAdapter, ListAdapter {
   public Context context;
   public int dropDownLayoutId;
   public LayoutInflater inflater;
   public SpinnerAdapter delegate;
   public int viewLayoutId;

   public HeaderSpinnerAdapter(SpinnerAdapter delegate, int viewLayoutId, int dropDownLayoutId, Context context) {
      this.delegate = delegate;
      this.context = context;
      this.viewLayoutId = viewLayoutId;
      this.dropDownLayoutId = dropDownLayoutId;
      this.inflater = LayoutInflater.from(context);
   }

   @Override
   public boolean areAllItemsEnabled() {
      return false;
   }

   @Override
   public int getCount() {
      // The header always counts: 3 delegate items give 4, and an empty delegate still gives 1.
      int count = this.delegate.getCount();
      if(count != 0) {
         ++count;
      }
      else {
         count = 1;
      }

      return count;
   }

   @Override
   public View getDropDownView(int position, View convertView, ViewGroup parent) {
      View view;
      if(position == 0) {
         int layoutId = this.dropDownLayoutId;
         // -1 means there is no drop-down header layout, so an empty View takes its place.
         if(layoutId == -1) {
            view = new View(this.context);
         }
         else {
            view = this.inflater.inflate(layoutId, parent, false);
         }
      }
      else {
         // The delegate receives null instead of convertView, because with a single view type a
         // recycled view could be the header's.
         view = this.delegate.getDropDownView(position - 1, null, parent);
      }

      return view;
   }

   @Override
   public Object getItem(int position) {
      if(position == 0) {
         return null;
      }
      Object item = this.delegate.getItem(position - 1);
      return item;
   }

   @Override
   public long getItemId(int position) {
      long id;
      if(position >= 1) {
         id = this.delegate.getItemId(position - 1);
      }
      else {
         // Only position 0 reaches this branch, which gives it id -1.
         id = position - 1;
      }

      return id;
   }

   @Override
   public int getItemViewType(int position) {
      return 0;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      View view;
      if(position == 0) {
         view = this.inflater.inflate(this.viewLayoutId, parent, false);
         return view;
      }
      else {
         return this.delegate.getView(position - 1, null, parent);
      }
   }

   @Override
   public int getViewTypeCount() {
      return 1;
   }

   @Override
   public boolean hasStableIds() {
      return this.delegate.hasStableIds();
   }

   @Override
   public boolean isEmpty() {
      // Reports the delegate's emptiness, so a spinner showing only the header still counts as
      // empty.
      return this.delegate.isEmpty();
   }

   @Override
   public boolean isEnabled(int position) {
      // Keeps the header row from being selected; every item row is enabled.
      return position != 0;
   }

   @Override
   public void registerDataSetObserver(DataSetObserver observer) {
      this.delegate.registerDataSetObserver(observer);
   }

   @Override
   public void unregisterDataSetObserver(DataSetObserver observer) {
      this.delegate.unregisterDataSetObserver(observer);
   }
}
