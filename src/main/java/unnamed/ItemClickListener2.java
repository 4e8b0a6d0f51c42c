/*
 * Handles a tap on a notification row. It reads the tapped entry from the owning list fragment and
 * marks it read if its status is "0". It then opens a bottom sheet whose arguments carry the
 * entry's image, message, type, object id and url.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ItemClickListener2 implements View.OnClickListener {
   public final NotificationAdapter owner;
   public final NotificationAdapter.NotificationViewHolder holder;

   public ItemClickListener2(NotificationAdapter owner, NotificationAdapter.NotificationViewHolder holder) {
      this.owner = owner;
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      NotificationAdapter.ItemCardListener itemListener = this.owner.itemCardListener;
      int position = this.holder.getAdapterPosition();
      // The adapter's card listener is assumed to be the list fragment's NotificationListener; any
      // other implementation fails here with a ClassCastException.
      NotificationListFragment.NotificationListener listener = (NotificationListFragment.NotificationListener) itemListener;
      NotificationListFragment listFragment = listener.fragment;
      // The fragment's list is first pointed at the adapter's current items, so the holder's
      // position indexes the same list the row was bound from.
      listFragment.notifications = listFragment.adapter.items;
      String type = ((NotificationItem) listFragment.notifications.get(position)).type;
      String image = listener.fragment.notifications.get(position).image;
      String message = listener.fragment.notifications.get(position).message;
      String id = listener.fragment.notifications.get(position).pk;
      String objectId = listener.fragment.notifications.get(position).objectId;
      String url = listener.fragment.notifications.get(position).url;
      // Marking read happens before the sheet opens and only for unread entries, whose readStatus
      // is the string "0".
      if (listener.fragment.notifications.get(position).readStatus.equals("0")) {
         NotificationListFragment target = listener.fragment;
         NotificationItem item = target.notifications.get(position);
         NotificationListFragment.markNotificationRead(target, id, item);
      }

      Fragment fragment = listener.fragment;
      Bundle bundle = new Bundle();
      bundle.putString("notification_image", image);
      bundle.putString("notification_message", message);
      bundle.putString("notification_type", type);
      bundle.putString("notification_object_id", objectId);
      bundle.putString("notification_url", url);
      Fragment sheet = new NotificationBottomSheet();
      sheet.setArguments(bundle);
      FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();

      // The sheet is added without a container view; commit schedules the transaction rather than
      // executing it at once.
      transaction.add(sheet, sheet.getTag());


      transaction.commit();
   }
}
