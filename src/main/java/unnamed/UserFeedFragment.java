/*
 * Shows a paged feed of appreciation items, optionally filtered by arguments, and lets the user
 * search for a person to replace the feed with that person's items. Every server call reports back
 * through onSuccess or onFailure, where the request type picks the branch. Feed responses update
 * nextPageUrl and the loading flag, which together gate loadNextPage so that page requests don't
 * overlap. Search has two steps: the IME search action fetches name suggestions into the
 * drop-down, and picking one sends its pk through an Rx chain to onSearchResults.
 */
package unnamed;

import activity.userprofile.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

public class UserFeedFragment extends BaseFragment implements RestCallback {
    public RecyclerView feedsRecycler;
    public AutoCompleteTextView searchView;
    public List<AppreciationFeedResponse.AppreciationItem> results;
    public View noDataLayout;
    public AppreciationFeedAdapter adapter;
    public Context context;
    /**
     * Set from each feed response's next link; null means no further page is requested.
     */
    public String nextPageUrl = null;
    /**
     * True from the moment a feed page request is sent until a feed response or any failure
     * arrives; other response types leave it as it is.
     */
    public boolean loading = false;
    public ArrayList<FilterModel> strengthOrgs;
    /**
     * Holds the distinct, non-empty values from strengthOrgs joined with commas; both filters stay
     * null when no strengthOrgs argument was given, and loadFeeds treats that as unfiltered.
     */
    public String strengthFilter;
    public String orgFilter;
    /**
     * feedType and feedRange are lowercased in onCreate, so "ALL" becomes "all", before they are
     * sent as filter parameters.
     */
    public String feedType;
    public String feedRange;
    public String startDate, endDate;
    /**
     * Holds the search subscription so that onDestroy can end it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    // Tells the host whether its floating action button should be visible
    public static void setFabVisibility(UserFeedFragment fragment, boolean visible) {
        Intent intent = new Intent();
        intent.setAction("visibility_fab");
        intent.putExtra("fab_visibility", visible);
        // fragment.context is only set by onAttach, so this must be called while the fragment is
        // attached; a local broadcast stays within the app process.
        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(intent);
    }

    public static String getSelectedPk(AutoCompleteTextView searchView, ItemClickEvent item) throws Exception {
        // The click event is cast to ItemClickEventImpl for its position, which indexes the
        // suggestion adapter set in the SEARCH_USERS branch; the pk comes back as text and is
        // parsed to an int further down the chain.
        return ((UserSuggestion) searchView.getAdapter().getItem(((ItemClickEventImpl) item).position)).pk;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Views, alerts, RestService and the callbacks all use this stored context.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments are read once here, before onCreateView builds the filters from them.
            strengthOrgs = (ArrayList<FilterModel>) getArguments().getSerializable("strength&Org");
            feedRange = getArguments().getString("feed_range");
            startDate = getArguments().getString("startDate");
            endDate = getArguments().getString("endDate");
            feedType = getArguments().getString("feed_type");
            if (feedType != null) {
                feedType = feedType.toLowerCase();
            }
            if (feedRange != null) {
                feedRange = feedRange.toLowerCase();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feeds, container, false);
        //find views by ids
        noDataLayout = view.findViewById(R.id.noDataLayout);
        // showEmptyState toggles this empty-state layout against the list.
        TextView tvNoData = noDataLayout.findViewById(R.id.tvNoData);
        tvNoData.setText(context.getString(R.string.no_data_to_display));
        this.feedsRecycler = view.findViewById(R.id.rvUsersFeeds);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        feedsRecycler.setLayoutManager(layoutManager);
        results = new ArrayList<>();
        // The adapter starts with an empty list, and responses are added through addItems.
        adapter = new AppreciationFeedAdapter(context, results, true);
        feedsRecycler.setAdapter(adapter);
        searchView = view.findViewById(R.id.actvSearch);
        if (searchView == null) {
            // The explicit check fails with a clear message before a click observable is built on
            // a missing view.
            throw new NullPointerException("view == null");
        }
        // Each pick maps to a pk, and the request runs on the io scheduler while results return on
        // the main thread; switchMap drops an in-flight lookup when another user is picked. For
        // example, the suggestion at position 2 with pk "17" leads to getFeedByUserPK with 17.
        // retry() resubscribes after any upstream error, so one failed lookup does not end the
        // stream.
        Observable<AppreciationFeedResponse> stream = new ItemClickObservable(searchView)
                .map(item -> getSelectedPk(searchView, item))
                .observeOn(Schedulers.io())
                .switchMap(userId -> RestService.getInstance(context).getFeedByUserPK(AppController.getInstance().getHeaders(), Integer.valueOf(userId)))
                .observeOn(AndroidSchedulers.mainThread())
                .retry();
        // The subscription goes into disposables so that onDestroy ends it together with the
        // fragment.
        disposables.add(stream.subscribe((Consumer<AppreciationFeedResponse>) this::onSearchResults,
                (Consumer<Throwable>) error -> Log.e("TAG","onError"+error.getMessage()), () -> {
        }));

        searchView.setOnTouchListener(this::onSearchTouch);

        // Scroll-driven paging reaches loadNextPage, which only sends a request when no page is
        // already loading.
        adapter.loadMoreListener = this::loadNextPage;
        adapter.actionListener = new FeedLikeHandler(this);
        feedsRecycler.addOnScrollListener(new FeedScrollListener(this));
        // The filters are built before loadFeeds, which chooses the plain or the filtered request
        // by whether they are null. Duplicates and empty values are dropped in first-seen order:
        // slugs a, a, "" with orgs 1, 2, 1 give strengthFilter "a" and orgFilter "1,2". A non-null
        // but empty strengthOrgs gives two empty strings, not null.
        if (strengthOrgs != null) {
            ArrayList<String> strengthNames = new ArrayList<>();
            ArrayList<String> orgNames = new ArrayList<>();
            for (int i = 0; i < strengthOrgs.size(); i++) {
                String strengthName = strengthOrgs.get(i).strengthSlug;
                String orgName = strengthOrgs.get(i).orgPk;
                if (strengthName != null && !strengthName.equals("") && !strengthNames.contains(strengthName)) {
                    strengthNames.add(strengthOrgs.get(i).strengthSlug);
                }
                if (orgName != null && !orgName.equals("") && !orgNames.contains(orgName)) {
                    orgNames.add(strengthOrgs.get(i).orgPk);
                }
            }
            String[] strengths = toStringArray(strengthNames);
            String[] orgs = toStringArray(orgNames);
            strengthFilter = TextUtils.join(",", strengths);
            orgFilter = TextUtils.join(",", orgs);
        }
        //call api for user feeds
        loadFeeds();
        searchView.setOnEditorActionListener(this::onSearchAction);
        return view;
    }

    /**
     * Load the first set of user feeds from server
     */
    public void loadFeeds() {
        // The plain and the filtered call both use RECOGNITION_FEED, so either response lands in
        // the same onSuccess branch.
        ApiRequest.RequestType request_type = ApiRequest.RequestType.RECOGNITION_FEED;
        if (AppController.isNetworkAvailable()) {
            loading = true;
            String feedType = this.feedType;
            String feedRange = this.feedRange;
            // The plain endpoint is used only when all six filter values are null; otherwise the
            // filtered one receives all of them, nulls included.
            if (strengthFilter == null && orgFilter == null && feedType == null && feedRange == null && startDate == null && endDate == null) {
                RestService.getInstance(context).getAppreciationFeeds(AppController.getInstance().getHeaders(),
                        new MyCallback<>(context, this, true, context.getString(R.string.loading_data), request_type));
            } else {
                RestService.getInstance(context).getAppreciationFilters(AppController.getInstance().getHeaders(), strengthFilter, orgFilter, feedType, feedRange, startDate, endDate,
                        new MyCallback<>(context, this, true, context.getString(R.string.loading_data), request_type));
            }
        } else {
            // Offline, only an alert is shown and the loading flag stays unchanged.
            AppController.getInstance().showAlertMessageWithDuration((Activity) context, true,
                    context.getString(R.string.error), context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Copies the list in order into an array of the same length, for TextUtils.join.
     */
    public final String[] toStringArray(ArrayList<String> list) {
        String[] stringArr = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            stringArr[i] = list.get(i);
        }
        return stringArr;
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType call_type) {
        // The flag is cleared for every request type, so a failed like or search also unblocks
        // paging.
        loading = false;
        AppController.getInstance().showAlertMessageWithDuration((Activity) context,
                true, context.getString(R.string.error),
                t.getLocalizedMessage());
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType call_type) {
        // The request type given to MyCallback when the call was made selects the branch here.
        switch (call_type) {
            // feed page
            case RECOGNITION_FEED:
                loading = false;
                AppreciationFeedResponse feedResponse = (AppreciationFeedResponse) response.body();
                if (feedResponse != null) {
                    // next is kept as text, and a missing next stops loadNextPage from asking for
                    // more.
                    if (feedResponse.next != null) {
                        nextPageUrl = feedResponse.next.toString();
                    } else {
                        nextPageUrl = null;
                    }

                    // This branch serves both the first page and the pages from loadNextPage, and
                    // a page with no results shows the empty state in either case.
                    results = feedResponse.results;
                    if (results != null && results.size() > 0) {
                        showEmptyState(false);
                        adapter.addItems(results, false);
                    } else {
                        showEmptyState(true);
                    }
                } else {
                    showEmptyState(true);
                }
                break;
            // updated like state of one feed item
            case FEED_LIKE_TOGGLE:
                AppreciationFeedResponse.AppreciationItem likeItem = (AppreciationFeedResponse.AppreciationItem) response.body();
                if (likeItem != null) {
                    // The row is found through the item's equals; with no match indexOf returns
                    // -1, which is passed on to updateLike as it is.
                    int position = adapter.items.indexOf(likeItem);
                    adapter.updateLike(position, likeItem.likes, likeItem.hasUserLiked);
                }
                break;
            // user search results
            case SEARCH_USERS:
                UserSearchResponse responseSearch = (UserSearchResponse) response.body();
                if (responseSearch != null && responseSearch.results != null) {
                    ArrayList<UserSuggestion> data = new ArrayList<>();
                    for (int i = 0; i < responseSearch.results.size(); i++) {
                        // Each suggestion keeps the first name for display and the numeric pk as
                        // text, which getSelectedPk reads back.
                        data.add(new UserSuggestion(responseSearch.results.get(i).firstName, String.valueOf(responseSearch.results.get(i).pk)));
                    }
                    ArrayAdapter<UserSuggestion> adapter2 = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data);
                    // Replacing the adapter also replaces the list that getSelectedPk indexes
                    // into.
                    searchView.setAdapter(adapter2);
                    String searchText = searchView.getText().toString();
                    if (data.size() == 0) {
                        AppController.getInstance().showAlertMessageWithDuration((Activity) context,
                                true, context.getString(R.string.error),
                                context.getString(R.string.no_data_to_display));
                    }
                    // The drop-down is hidden only when the box already holds the first
                    // suggestion's exact name, compared case-sensitively: text "ab" with a first
                    // name "ab" hides it, and "AB" shows it. With no results it is still asked to
                    // show, after the alert.
                    if (data.size() >= 1 && searchText.equals(data.get(0).name)) {
                        searchView.dismissDropDown();
                    } else searchView.showDropDown();
                }
                break;
            // users who liked a feed item
            case LIKES_LIST:
                LikesResponse likesResponse = (LikesResponse) response.body();
                if (likesResponse != null) {
                    List<LikesResponse.LikedUser> likedUsers = likesResponse.likedBy;
                    LayoutInflater layoutInflater = LayoutInflater.from(context);
                    View newsView = layoutInflater.inflate(R.layout.dialog_list_of_likes, null);
                    TextView tv_all_likes = newsView.findViewById(R.id.tv_all_likes);
                    RecyclerView rvLikes = newsView.findViewById(R.id.rv_likes);
                    Button btnOk = newsView.findViewById(R.id.btnOK);
                    GradientDrawable drawable = new GradientDrawable();
                    // Color.parseColor throws IllegalArgumentException if the stored theme color
                    // is not in a form it accepts, such as #RRGGBB.
                    drawable.setColor(Color.parseColor(SharedDatabase.getInstance(context).getThemeColor()));
                    drawable.setCornerRadius(6);
                    btnOk.setBackground(drawable);
                    // The count both selects the plural form and fills in the number.
                    int likesCount = likedUsers.size();
                    tv_all_likes.setText(String.format("%s %s", context.getResources().getString(R.string.all),
                            context.getResources().getQuantityString(R.plurals.likes, likesCount, likesCount)));
                    rvLikes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    rvLikes.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                    // This local adapter shadows the feed adapter field only within this case.
                    LikedByAdapter adapter = new LikedByAdapter(context, likedUsers);
                    rvLikes.setAdapter(adapter);
                    AlertDialog alertDialog = new AlertDialog
                            .Builder(context)
                            .create();
                    // The custom view is the dialog's whole content.
                    alertDialog.setView(newsView);
                    alertDialog.show();
                    btnOk.setOnClickListener(v -> alertDialog.dismiss());
                }
                break;
        }
    }

    /**
     * After each call exactly one of the list and the empty-state layout is visible.
     */
    public final void showEmptyState(boolean showEmptyState) {
        if (showEmptyState) {
            noDataLayout.setVisibility(View.VISIBLE);
            feedsRecycler.setVisibility(View.GONE);
        } else {
            feedsRecycler.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    //clears the search and reloads the feeds when the icon at the right end of the search box is tapped
    public boolean onSearchTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 of getCompoundDrawables is the right-hand drawable, so the box must have one
            // or this throws. A release counts as a tap on the icon when its x is at least the
            // right edge minus the drawable's width: with a right edge of 1000 and a 48-pixel
            // icon, any x of 952 or more clears the search.
            if (event.getRawX() >= searchView.getRight() - searchView.getCompoundDrawables()[2].getBounds().width()) {
                searchView.setText("");
                searchView.clearFocus();
                List<AppreciationFeedResponse.AppreciationItem> list = adapter.items;
                if (list != null && list.size() > 0) {
                    adapter.items.clear();
                }
                loadFeeds();
                // Returning true consumes the touch, so the tap on the icon does not also reach
                // the text box.
                return true;
            }
        }
        return false;
    }

    public void loadNextPage(int page) {
        // A page is requested only when none is loading and the next link is an https URL; an http
        // link or a relative link is not followed.
        if (!loading && nextPageUrl != null && nextPageUrl.startsWith("https://")) {
            String url = nextPageUrl;
            if (AppController.isNetworkAvailable()) {
                loading = true;
                // The next URL is requested as it is, and its response goes through the
                // RECOGNITION_FEED branch, which sets nextPageUrl for the page after it.
                RestService.getInstance(context).getNextPageFeeds(AppController.getInstance().getHeaders(), url,
                        new MyCallback<AppreciationFeedResponse>(context, UserFeedFragment.this, true,
                                context.getString(R.string.loading_data), ApiRequest.RequestType.RECOGNITION_FEED));

            } else {
                AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error),
                        context.getString(R.string.no_internet_connection));
            }
        }
    }

    //shows the feeds of the user picked from the drop down
    public void onSearchResults(AppreciationFeedResponse result) throws Exception {
        // context must be a MainActivity here, or the cast throws before the result is shown.
        UiUtils.hideKeyboard((MainActivity) context);
        if (result != null) {
            if (result.next != null) {
                nextPageUrl = result.next.toString();
            } else {
                nextPageUrl = null;
            }
            results = result.results;
            if (results != null && results.size() > 0) {
                showEmptyState(false);
                adapter.addItems(results, true);
            } else {
                showEmptyState(true);
            }
        } else {
            showEmptyState(true);
        }
    }

    //sends the typed search query to the server
    public boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled; other editor actions return false and keep their
        // default behavior.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchText = v.getText().toString().trim();
            if (AppController.isNetworkAvailable()) {
                if (searchText != null && searchText.length() > 0) {
                    UiUtils.hideKeyboard((MainActivity) context);
                    ApiRequest.RequestType request_type = ApiRequest.RequestType.SEARCH_USERS;
                    // At most 10 users are asked for, and the answer arrives in the SEARCH_USERS
                    // branch.
                    RestService.getInstance(context).searchUser(AppController.getInstance().getHeaders(), searchText, 10,
                            new MyCallback<>(context, this, false, "", request_type));
                } else {
                    AppController.getInstance().showAlertMessageWithDuration((Activity) context,
                            true, context.getString(R.string.error),
                            context.getString(R.string.please_type_search_query));
                }
            } else {
                AppController.getInstance().showAlertMessageWithDuration((Activity) context,
                        true, context.getString(R.string.error),
                        context.getString(R.string.no_internet_connection));
            }
            // The action is consumed even when only an alert was shown.
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the search subscription.
        disposables.dispose();
    }

    /**
     * A suggestion in the search drop-down. Its toString returns the name, which ArrayAdapter
     * displays and which AutoCompleteTextView writes into the box when the suggestion is picked.
     */
    public static class UserSuggestion {
        public String name;
        public String pk;

        public UserSuggestion(String name, String pk) {
            this.name = name;
            this.pk = pk;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
