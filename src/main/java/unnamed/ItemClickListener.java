/*
 * Handles a tap on a notification row. It finds the owning NotificationListFragment through the
 * adapter's itemCardListener, reads the item at the holder's adapter position, and marks it read
 * if its readStatus is "0". It then opens a screen chosen by the item's type. Event, Reward and
 * Posts are matched ignoring case, but Survey and None only match exactly; any other type only
 * marks the item read. Screens and alerts go through the fragment and its context, so the fragment
 * must be attached when the click arrives.
 */
package unnamed;

import activity.event.EventDetailActivity;
import activity.rewardz.RewardDetailActivity;

import android.app.Activity;
import android.content.Intent;

import feeds.detail.FeedDetailActivity;
import android.net.Uri;
import android.view.View;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

import utils.AppController;

public class ItemClickListener implements View.OnClickListener
{
    public final NotificationAdapter adapter;
    public final NotificationAdapter.NotificationViewHolder holder;

    public ItemClickListener(NotificationAdapter adapter, NotificationAdapter.NotificationViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        final NotificationAdapter.ItemCardListener listener = adapter.itemCardListener;

        // The cast needs itemCardListener to be a NotificationListFragment.NotificationListener; a
        // listener of any other type throws ClassCastException here.
        final NotificationListFragment fragment = ((NotificationListFragment.NotificationListener)listener).fragment;

        final int adapterPosition = holder.getAdapterPosition();
        // refresh the fragment's list from its data source before reading the clicked item
        fragment.notifications = fragment.adapter.items;
        final String type = fragment.notifications.get(adapterPosition).type;
        final String id = fragment.notifications.get(adapterPosition).objectId;
        final String url = fragment.notifications.get(adapterPosition).url;
        final String pk = fragment.notifications.get(adapterPosition).pk;
        final NotificationItem item = fragment.notifications.get(adapterPosition);

        // Marking happens before the type is checked, so the item is flagged read even when no
        // screen opens.
        if(item.readStatus.equals("0")) {
            NotificationListFragment.markNotificationRead(fragment, pk, item);
        }

        final boolean isEvent = type.equalsIgnoreCase("Event");
        if(!isEvent) {
            final boolean isReward = type.equalsIgnoreCase("Reward");
            if(!isReward) {
                if(type.equals("Survey") || type.equals("None")) {
                    // A null, blank or literal "null" url opens nothing.
                    if(url != null && !url.trim().equals("") && !url.equals("null")) {
                        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    }
                }
                else if(type.equalsIgnoreCase("Posts")) {
                    if(SharedDatabase.getInstance(fragment.context).isFeedEnabled()) {
                        // Here and in the reward branch, objectId must be a decimal integer or
                        // Integer.parseInt throws NumberFormatException; the event branch passes
                        // it on unparsed as a string extra.
                        fragment.startActivity(new Intent(FeedDetailActivity.createIntent(fragment.context, -1, Integer.parseInt(id), true)));
                    }
                    else {
                        AppController.getInstance().showAlertMessageWithDuration((Activity) fragment.context, true, fragment.context.getString(R.string.error), fragment.context.getString(R.string.no_feeds_available));
                    }
                }
            }
            else {
                fragment.startActivity(RewardDetailActivity.Companion.createIntent(fragment.context, Integer.parseInt(id), true, "", "", "", 0, new ArrayList<>(), "", false));
            }
        }
        else {
            // Only the event branch checks connectivity first; without a network an error alert is
            // shown in place of the detail screen.
            if(AppController.isNetworkAvailable()) {
                final Intent intent = new Intent(fragment.context, EventDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("is_from_notification", true);
                intent.putExtra("is_push_received", true);
                fragment.context.startActivity(intent);
            }
            else {
                AppController.getInstance().showAlertMessageWithDuration(fragment.getActivity(), true, fragment.getString(R.string.error), fragment.getString(R.string.no_internet_connection));
            }
        }
    }
}
