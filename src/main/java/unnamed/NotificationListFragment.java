/*
 * Shows the user's push notifications in a paged list and keeps it in step with the server. Pages
 * are fetched through RestService with this fragment as the callback; onSuccess appends each page
 * to the adapter, and nextUrl, reachedEnd and loading decide whether reaching the bottom fetches
 * another page. Swipe-to-delete, mark-as-read and delete-all each send a request and record what
 * they touched in deletePosition or in pendingPk and pendingItem. onSuccess reads those fields
 * when the reply of the matching request type arrives. Each page's badge count is passed to
 * BadgeUtils.
 */
package unnamed;

import activity.userprofile.MainActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

/*
* This class is responsible for showing notification on screen.
*/
public class NotificationListFragment extends BaseFragment2 implements RestCallback, SwipeToDeleteCallback.SwipeListener {
    public RecyclerView recyclerView;
    public ImageView deleteAllButton;
    public View emptyView;
    /**
     * Set in onAttach, so every method that uses it needs the fragment to be attached first.
     */
    public Context context;
    public NotificationAdapter adapter;
    public ArrayList<NotificationItem> notifications;
    /**
     * reachedEnd is set when a page reply has no next link. loading is true from sending a page
     * request until a reply or failure arrives. Both gate the bottom-reached fetch.
     */
    public boolean reachedEnd = false, loading = false;
    /**
     * Starts at the first page on the selected server; each page's next link replaces it, and it
     * is reset to this value after the last page.
     */
    public String nextUrl = AppController.getInstance().getSelectedUrl() + "push_notifications/api/notifications/";
    public LinearLayout menuPanel;
    /**
     * Adapter position of the last swiped row, read when the delete reply arrives; a second swipe
     * before that reply overwrites it.
     */
    public int deletePosition;
    /**
     * pendingPk and pendingItem name the row sent to be marked read, and they are matched against
     * the list when that reply arrives.
     */
    public String pendingPk = "";
    public NotificationItem pendingItem;
    public LinearLayoutManager layoutManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.push_notification_list, container, false);
        SharedPreferences appLovinKeys;
        if (context.getApplicationContext().getPackageName().equals("com.root.unilever.ae")) {
            appLovinKeys = context.getSharedPreferences("2131886199", Context.MODE_PRIVATE);
        } else {
            appLovinKeys = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        }

        appLovinKeys.edit();
        appLovinKeys.getString("dynamic_color", "");

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_notification);
        emptyView = view.findViewById(R.id.noDataLayout);
        ((TextView) emptyView.findViewById(R.id.tvNoData)).setText(context.getString(R.string.no_notification_at_moment));

        // Kept in a field so onSuccess can scroll to the first row of a newly loaded page.
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Only left swipes are handled and dragging is off; a swipe calls onSwiped on this
        // fragment.
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, this);
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(recyclerView);

        // The adapter is created with this empty list; onSuccess later builds a fresh list for
        // each page.
        notifications = new ArrayList<>();
        adapter = new NotificationAdapter(context, notifications);
        LinearLayout swipetodeletelayout= (LinearLayout) view.findViewById(R.id.swipe_todelete_layout);
        // Fetches the first page as soon as the view is built.
        loadNotifications(nextUrl);

        menuPanel = (LinearLayout) view.findViewById(R.id.menupanel);

        menuPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the side drawer.
                MainActivity.drawerLayout.openDrawer(Gravity.START);
            }
        });

        // The rows' click listeners reach this fragment through the adapter's listener.
        adapter.itemCardListener = new NotificationListener(this);

        // Fires when the list reaches its bottom row. The flags stop a second request while one is
        // pending, and they stop fetching after the last page.
        adapter.loadMoreListener = new ItemClickListener5() {
            @Override
            public void onBottomReached(int position) {
                if (!reachedEnd && !loading) {
                    loadNotifications(nextUrl);
                }
            }
        };

        deleteAllButton = (ImageView) view.findViewById(R.id.iv_delete_all);
        // Asks for confirmation before any request is sent.
        deleteAllButton.setOnClickListener(this::confirmDeleteAll);
        return view;
    }

    public final void loadNotifications(String urlNext) {
        // Without a network, loading stays false and only an alert is shown, so a later
        // bottom-reached event can try again.
        if (AppController.isNetworkAvailable()) {
            loading = true;
            final HashMap<String, String> header = AppController.getInstance().getHeaders();
            // MyCallback passes the reply to onSuccess or onFailure, tagged as NOTIFICATION.
            RestService.getInstance(context).getNotifications(header, urlNext, new MyCallback(context, this, true, context.getString(R.string.loading_data), ApiRequest.RequestType.NOTIFICATION));
        } else {
            AppController.getInstance().showAlertMessageWithDuration(getActivity(), true, getString(R.string.error), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType apiType) {
        // Clearing loading lets the next bottom-reached event retry. This runs on failure of any
        // request type, not only page loads.
        loading = false;
        AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error), t.getLocalizedMessage());
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        // A page loads, one item is deleted, an item is marked read, or all are deleted.
        switch (requestType) {
            case NOTIFICATION: {
                // A page of notifications was loaded
                loading = false;
                // The body's toString is parsed as a JSON object with the keys next, notifications
                // and badge_counter.
                String jsonData = response.body().toString();
                try {
                    // A fresh list holds only this page, so the append below adds just the new
                    // items.
                    notifications = new ArrayList<>();
                    JSONObject json = new JSONObject(jsonData);
                    nextUrl = json.getString("next");
                    // org.json's getString returns the text null for a JSON null, hence the
                    // literal check. On the last page nextUrl goes back to the first page and
                    // reachedEnd becomes true.
                    if (nextUrl == null || nextUrl.equalsIgnoreCase("null")) {
                        nextUrl = AppController.getInstance().getSelectedUrl() + "push_notifications/api/notifications/";
                        reachedEnd = true;
                    } else {
                        reachedEnd = false;
                    }
                    JSONArray notificationArray = json.getJSONArray("notifications");

                    String badgeCount = json.getString("badge_counter");

                    // The empty view and the delete-all button are set from this page's item count
                    // alone.
                    if (notificationArray.length() == 0) {
                        deleteAllButton.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        deleteAllButton.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }

                    // A badge value that is not a whole number leaves the badge as it is.
                    if (badgeCount!=null && badgeCount.matches("\\d+")) {
                        // For example, a badge_counter of 7 sets the badge to 7; the badge is
                        // updated only while the fragment has an activity.
                        int badgeNumber = Integer.parseInt(badgeCount);
                        if (getActivity() != null)
                            BadgeUtils.updateBadge(getActivity(), badgeNumber);
                    }

                    for (int i = 0; i < notificationArray.length(); i++) {
                        // Every key except state is required. A missing key throws JSONException,
                        // which ends this page's parsing; nothing from the page reaches the
                        // adapter, because items are added only after the loop.
                        JSONObject obj = notificationArray.getJSONObject(i);
                        String pk = obj.getString("pk");
                        String sender = obj.getString("sender");
                        String message = obj.getString("message");
                        String image = obj.getString("image");
                        String thumb_img_url = obj.getString("thumbnail_img_url");
                        String display_img_url = obj.getString("display_img_url");
                        String object_id = obj.getString("object_id");
                        String object_type = obj.getString("object_type");
                        String notiState = "";
                        if (obj.has("state")) {
                            notiState = obj.getString("state");
                        }

                        String date = obj.getString("created");
                        String url = obj.getString("url");
                        // hh reads a 12-hour hour field. The output gives the weekday, day, short
                        // month and year, and a created value that fails to parse is kept as
                        // received.
                        String oldFormat = "yyyy-MM-dd'T'hh:mm:ss";
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(oldFormat, Locale.ENGLISH);
                        String newFormat = "EEE, d MMM yyyy";
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(newFormat, Locale.ENGLISH);
                        try {
                            date = simpleDateFormat1.format(simpleDateFormat.parse(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        NotificationItem notification = new NotificationItem(pk, sender, message, image, thumb_img_url, display_img_url, object_id, object_type, notiState, date, url);
                        notifications.add(notification);
                    }
                    // An empty page leaves the adapter untouched.
                    if (notifications.size() > 0) {
                        ArrayList<NotificationItem> items = adapter.items;
                        if (items != null) {
                            items.addAll(notifications);
                        } else {
                            adapter.items = notifications;
                        }
                        // setAdapter runs on every non-empty page and rebinds the whole list.
                        recyclerView.setAdapter(adapter);
                        // Scrolls to the first new row: with 20 rows shown and a page of 10, the
                        // count is 30 and the position is 20.
                        layoutManager.scrollToPosition(adapter.getItemCount() - notifications.size());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case NOTIFICATION_DELETE: {
                // The swiped notification was deleted
                adapter.items.remove(deletePosition);
                adapter.notifyItemRemoved(deletePosition);
                if (adapter.getItemCount() <= 0) {
                    deleteAllButton.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case NOTIFICATION_READ: {
                // The pending notification was marked as read
                int index = adapter.items.indexOf(pendingItem);
                // indexOf uses NotificationItem.equals, and the pk check confirms the found item
                // is the one that was sent.
                if (index > -1 && adapter.items.get(index).pk.equalsIgnoreCase(pendingPk)) {
                    // A value of 1 marks the row read; notifyDataSetChanged redraws every row, not
                    // only this one.
                    adapter.items.get(index).readStatus = "1";
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case DELETE_ALL_NOTIFICATION: {
                // All notifications were removed
                recyclerView.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }


    public final void deleteAllNotifications() {
        // Passes null where the other requests pass the loading text.
        RestService.getInstance(context).deleteAllNotification(AppController.getInstance().getHeaders(), new MyCallback(context, this, true, null, ApiRequest.RequestType.DELETE_ALL_NOTIFICATION));
    }

    public void confirmDeleteAll(View v) {
        AlertDialog d = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.confirm))
                .setMessage(getString(R.string.are_you_sure_you_want_to_delete_all_notification))
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> deleteAllNotifications())
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .create();
        // Touches outside the dialog do not close it, so the user must choose Yes or Cancel.
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    /**
     * Static, so it takes the fragment explicitly. It records pendingPk and pendingItem before
     * sending, so onSuccess can find the row when the reply arrives. Without a network nothing is
     * recorded and an alert is shown.
     */
    public static void markNotificationRead(NotificationListFragment fragment, final String pk, NotificationItem notificationItem) {
        if (AppController.isNetworkAvailable()) {
            fragment.pendingPk = pk;
            fragment.pendingItem = notificationItem;
            final HashMap<String, String> header = AppController.getInstance().getHeaders();
            RestService.getInstance(fragment.context).markNotificationAsRead(header, pk,
                    new MyCallback(fragment.context, fragment, true, fragment.context.getString(R.string.loading_data), ApiRequest.RequestType.NOTIFICATION_READ));
        } else {
            AppController.getInstance().showAlertMessageWithDuration(fragment.getActivity(), true, fragment.getString(R.string.error), fragment.getString(R.string.no_internet_connection));
        }
    }

    /**
     * A swiped row is deleted on the server; case 15 removes it from the list when the reply
     * arrives.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Stored before the request so the reply removes the same row; the row's pk is read now,
        // while the position still matches it.
        deletePosition = position;
        RestService.getInstance(context).deleteNotification(AppController.getInstance().getHeaders(), adapter.items.get(position).pk,
                new MyCallback<>(context, this, true, context.getString(R.string.loading_data), ApiRequest.RequestType.NOTIFICATION_DELETE));
    }

    /** The adapter's listener: it gives the rows' click listeners this fragment. */
    public static class NotificationListener implements NotificationAdapter.ItemCardListener {
        public final NotificationListFragment fragment;

        public NotificationListener(NotificationListFragment fragment) {
            this.fragment = fragment;
        }
    }
}
