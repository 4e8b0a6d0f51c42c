/*
 * Loads recognition data as a REST chain: categories fill a grid, the first category's heroes fill
 * a horizontal list, and the first hero's appreciations fill a vertical feed. Each next step
 * starts from onSuccess, which routes every response by its RequestType. Feed paging shares state
 * across loadFeedsByAppreciator, loadNextPage and the feed branch of onSuccess: isLoading blocks
 * overlapping requests, nextPageUrl holds the next page, and isFirstPage decides whether a
 * response replaces or extends the rows. Choosing a category restarts the chain from the heroes
 * step. Like responses update the feed, and a likes response opens a dialog of likers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

public class RecognitionHeroesFragment extends BaseFragment implements RestCallback,
        UserAdapter.UserClickListener {
    public Context context;

    /**
     * Blocks loadNextPage while a feed request is out. It is set when a feed request is sent and
     * cleared on feed success or on any failure.
     */
    public boolean isLoading = false;
    public String nextPageUrl = null;

    public RecyclerView categoryRecycler;
    public AppreciationFeedAdapter feedAdapter;
    /**
     * Starts as the same list the feed adapter holds. After a feed response it refers to that
     * page's results, while the adapter keeps its own list.
     */
    public List<AppreciationFeedResponse.AppreciationItem> feeds;
    public RecyclerView feedsRecycler;
    /**
     * Tells the next feed response whether to replace the adapter's rows (true) or append to them.
     */
    public boolean isFirstPage = false;
    public HeroAdapter heroAdapter;
    public List<CategoriesResponse.CategoryItem> categories;
    public RecyclerView usersRecycler;
    /**
     * Slug of the category whose heroes were last requested. It is sent with each appreciator feed
     * request.
     */
    public String currentSlug;
    public View noDataView;

    /**
     * Broadcasts whether the floating action button should be shown.
     */
    public static void setFabVisibility(RecognitionHeroesFragment fragment, boolean visible) {
        Intent intent = new Intent();
        intent.setAction("visibility_fab");
        intent.putExtra("fab_visibility", visible);
        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for all later work: inflation, strings, REST calls and alerts. Alerts cast it to
        // Activity, so the host must be an Activity.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recognition_heroes, container, false);

        ImageView infoImageView = (ImageView) root.findViewById(R.id.ivCategoryInfo);
        categoryRecycler = (RecyclerView) root.findViewById(R.id.rvCategory);


        usersRecycler = (RecyclerView) root.findViewById(R.id.rvUsers);
        noDataView = root.findViewById(R.id.noDataLayout);

        TextView textView = ((TextView) noDataView.findViewById(R.id.tvNoData));
        textView.setText(context.getString(R.string.no_data_to_display));

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager
                .HORIZONTAL,
                false);
        usersRecycler.setLayoutManager(manager);

        feedsRecycler = (RecyclerView) root.findViewById(R.id.rvUsersFeeds);
        LinearLayoutManager feedManager = new LinearLayoutManager(context, LinearLayoutManager
                .VERTICAL, false);
        feedsRecycler.setLayoutManager(feedManager);

        // The feed list is created once and handed to the adapter, which then mutates it in place.
        feeds = new ArrayList<>();

        heroAdapter = new HeroAdapter(context, new ArrayList<>());
        // false selects the appreciator layout for every feed row.
        feedAdapter = new AppreciationFeedAdapter(context, feeds, false);

        feedsRecycler.setAdapter(feedAdapter);

        // Listeners are wired before any request is sent, so later responses and binds find them
        // set. loadMoreListener in particular must exist before the first feed row binds.
        heroAdapter.listener = this::onCategorySelected;
        feedAdapter.actionListener = new FeedLikeActionHandler(this);

        infoImageView.setOnClickListener(this::onInfoClicked);
        feedsRecycler.addOnScrollListener(new FeedScrollListener(this));
        feedAdapter.loadMoreListener = this::loadNextPage;

        // The chain starts here with categories. Their response loads the first category's heroes,
        // and that response loads the first hero's feed.
        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(context).getRecognitionCategory(AppController
                            .getInstance().getHeaders(),
                    new MyCallback(context,
                            this, true,
                            context.getResources().getString(R.string
                                    .loading_users),
                            ApiRequest.RequestType.RECOGNITION_CATEGORY));
        } else {
            AppController.getInstance().showAlertMessageWithDuration((Activity) context, true,
                    context.getString(R.string.error), context.getString(R.string
                            .no_internet_connection));
        }
        return root;
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType which) {
        // Cleared so paging can retry after a failed request. The alert shows the error's
        // localized message.
        isLoading = false;
        AppController.getInstance().showAlertMessageWithDuration((Activity) context, true,
                context.getString(R.string.error), t.getLocalizedMessage());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Response response, ApiRequest.RequestType which) {
        switch (which) {
            case RECOGNITION_HERO:
                ProfileData data = (ProfileData) response.body();
                if (data != null) {
                    // A new adapter replaces the previous hero list each time a category's heroes
                    // arrive.
                    UserAdapter adapter = new UserAdapter(context, this, data.users);
                    usersRecycler.setAdapter(adapter);
                    RecyclerView recyclerView = usersRecycler;
                    LayoutAnimationController am = AnimationUtils.loadLayoutAnimation(
                            recyclerView.getContext(), R.anim.layout_animation_slide_right);
                    recyclerView.setLayoutAnimation(am);
                    // notifyDataSetChanged and scheduleLayoutAnimation make the slide-in animation
                    // run for the newly set items.
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                        recyclerView.scheduleLayoutAnimation();
                    }

                    // With heroes present, the first hero's feed loads as a first page. With none,
                    // the feed rows are cleared by adding an empty first page.
                    if (data.users != null && data.users.size() > 0) {
                        isFirstPage = true;

                        setNoDataVisible(false);
                        loadFeedsByAppreciator(data.users.get(0).pk);
                    } else {
                        setNoDataVisible(true);
                        feedAdapter.addItems(new ArrayList<>(), true);
                    }

                } else {
                    // A null body shows the empty view but leaves the previous feed rows.
                    setNoDataVisible(true);
                }
                break;
            case RECOGNITION_FEED:
                // Reset first, so the next page can be requested once this one is shown.
                isLoading = false;
                AppreciationFeedResponse feedResponse = (AppreciationFeedResponse) response.body();

                if (feedResponse != null) {
                    // A null next stops loadNextPage from requesting anything further.
                    if (feedResponse.next != null) {
                        nextPageUrl = feedResponse.next.toString();
                    } else {
                        nextPageUrl = null;
                    }
                    feeds = feedResponse.results;
                    if (feeds != null && feeds.size() > 0) {
                        setNoDataVisible(false);
                        // The first page replaces earlier rows, and clearing isFirstPage makes the
                        // following responses append.
                        feedAdapter.addItems(feeds, isFirstPage);
                        isFirstPage = false;
                    } else {
                        // An empty page is added as a first page, which clears the rows already
                        // shown.
                        feedAdapter.addItems(new ArrayList<>(), true);
                    }
                }

                break;
            case RECOGNITION_CATEGORY:
                CategoriesResponse response1 = (CategoriesResponse) response.body();
                if (response1 != null) {
                    categories = response1.results;
                    // One grid column per category count, kept at least 1 because
                    // GridLayoutManager rejects a span count below 1. A count of 4 gives 4
                    // columns, and a count of 0 gives 1.
                    categoryRecycler.setLayoutManager(new GridLayoutManager(context,
                            Math.max(1, response1.count)));
                    GridSpacingDecoration dec = new GridSpacingDecoration(response1
                            .count, 50, false);
                    categoryRecycler.addItemDecoration(dec);

                    // The hero adapter receives the categories list directly and is refreshed
                    // before being attached.
                    heroAdapter.categories = categories;
                    heroAdapter.notifyDataSetChanged();
                    categoryRecycler.setAdapter(heroAdapter);

                    if (categories != null && categories.size() > 0) {
                        setNoDataVisible(false);
                        // The first category loads automatically. An empty category list leaves
                        // the empty view as it was.
                        loadHeroes(categories.get(0).slug);
                    }
                }
                break;
            case FEED_LIKE_TOGGLE:
                AppreciationFeedResponse.AppreciationItem item = (AppreciationFeedResponse
                        .AppreciationItem) response.body();
                if (item != null) {
                    // indexOf matches through AppreciationItem's equals. When the response item
                    // matches none, -1 is passed and updateLike ignores it.
                    int index = feedAdapter.items.indexOf(item);
                    feedAdapter.updateLike(index, item.likes, item.hasUserLiked);
                }
                break;
            case LIKES_LIST:
                LikesResponse likesResponse = (LikesResponse) response.body();
                if (likesResponse != null) {
                    List<LikesResponse.LikedUser> likedUsers =
                            likesResponse.likedBy;
                    View dialogView = LayoutInflater.from(context)
                            .inflate(R.layout
                                    .dialog_list_of_likes, null);
                    TextView totalLikes = (TextView) dialogView.findViewById(R.id.tv_all_likes);
                    RecyclerView likers = (RecyclerView) dialogView.findViewById(R
                            .id.rv_likes);
                    Button submit = (Button) dialogView.findViewById(R.id.btnOK);
                    GradientDrawable shape = new GradientDrawable();
                    // The button background takes the theme color stored in SharedDatabase, parsed
                    // by Color.parseColor.
                    shape.setColor(Color.parseColor(SharedDatabase.getInstance(context)
                            .getThemeColor()));
                    shape.setCornerRadius(6.0f);
                    submit.setBackground(shape);

                    // The header counts the users in the response, not the item's likes field. For
                    // example, 3 users give the plural likes text for 3, prefixed by the all
                    // string.
                    int likes = likedUsers.size();
                    String strLikes = context.getResources().getQuantityString(R
                            .plurals.likes, likes, likes);
                    totalLikes.setText(String.format("%s %s", context.getResources().getString(R
                            .string.all), strLikes));
                    likers.setLayoutManager(new LinearLayoutManager
                            (context, RecyclerView.VERTICAL,
                            false));
                    DividerItemDecoration decoration = new DividerItemDecoration(context,
                            LinearLayoutManager.VERTICAL);
                    likers.addItemDecoration(decoration);
                    LikedByAdapter adapter = new LikedByAdapter(context, likedUsers);

                    likers.setAdapter(adapter);

                    androidx.appcompat.app.AlertDialog.Builder builder = new
                            androidx.appcompat.app.AlertDialog.Builder(context);
                    builder.setView(dialogView);
                    final androidx.appcompat.app.AlertDialog dialog = builder.create();
                    dialog.show();

                    // The button only dismisses the dialog, and a new dialog is built for each
                    // likes response.
                    submit.setOnClickListener(v -> {
                        dialog.dismiss();
                    });

                }
                break;
        }
    }

    public void loadHeroes(String slug) {
        // Stored before the request, so the feed call that follows the hero response uses this
        // category.
        currentSlug = slug;
        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(context).getRecognitionHeroData(AppController
                            .getInstance().getHeaders(),
                    slug,
                    new MyCallback<ProfileData>(context,
                            this, true,
                            context.getResources().getString(R.string
                                    .loading_users),
                            ApiRequest.RequestType.RECOGNITION_HERO));
        } else {
            AppController.getInstance().showAlertMessageWithDuration((Activity) context, true,
                    context.getString(R.string.error), context.getString(R.string
                            .no_internet_connection));
        }
    }

    public void loadFeedsByAppreciator(int pk) {
        // Without a network, or with a pk that is not positive, an alert with the no-connection
        // message is shown and no request is made.
        if (!AppController.isNetworkAvailable() || pk <= 0) {
            AppController.getInstance().showAlertMessageWithDuration((Activity) context, true,
                    context.getString(R.string.error), context.getString(R.string
                            .no_internet_connection));
        } else {
            // Marking the load blocks paging until this response or a failure arrives.
            isLoading = true;
            // A hero's list starts on its first page.
            isFirstPage = true;
            RestService.getInstance(context).getAppreciationMessagesByAppreciator
                    (AppController
                                    .getInstance().getHeaders(), pk, currentSlug,
                            new MyCallback<AppreciationFeedResponse>(context,
                                    this, true,
                                    context.getString(R.string.loading_data),
                                    ApiRequest.RequestType.RECOGNITION_FEED));
        }
    }


    public void loadNextPage(int currentPosition) {
        if (!isLoading && (nextPageUrl != null && nextPageUrl.startsWith("https://"))) {
            isFirstPage = false;
            String url = nextPageUrl;
            if (!AppController.isNetworkAvailable()) {
                AppController.getInstance().showAlertMessageWithDuration((Activity) context, true,
                        context.getString(R.string.error), context.getString(R.string
                                .no_internet_connection));
            } else {
                // Set before sending, so repeated last-row binds while waiting do not request the
                // same page twice.
                isLoading = true;
                RestService.getInstance(context).getNextPageFeeds(AppController
                                .getInstance().getHeaders(), url,
                        new MyCallback<AppreciationFeedResponse>(context,
                                this, true,
                                context.getString(R.string.loading_data),
                                ApiRequest.RequestType.RECOGNITION_FEED));
            }
        }
    }

    public final void setNoDataVisible(boolean visible) {
        if (visible) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }


    public void onCategorySelected(int position) {
        // Scrolls the feed to the top before the new category's heroes, and then their first
        // hero's feed, load. position indexes the categories list.
        feedsRecycler.scrollToPosition(0);
        loadHeroes(categories.get(position).slug);
    }

    public void onInfoClicked(View view) {
        // The info dialog lists the categories currently held, through CategoryAdapter over the
        // fragment's categories field.
        View dialogView = LayoutInflater.from(context).inflate
                (R.layout.dialog_recognition_category_info, null);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.rv_category_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new CategoryAdapter());

        Button submit = (Button) dialogView.findViewById(R.id.btn_ok);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(SharedDatabase.getInstance(context).getThemeColor()));
        shape.setCornerRadius(12.0f);
        submit.setBackground(shape);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app
                .AlertDialog.Builder(context);
        builder.setView(dialogView);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        submit.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
    }

    /**
     * Reads the fragment's categories field live, so it reflects whatever the last categories
     * response stored, and shows nothing while the field is null.
     */
    public class CategoryAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = StringUtils2.inflate(parent, R.layout
                    .item_appreciate_category, parent, false);
            return new CategoryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            // The icon URL is loaded as given, without the base URL that the feed rows prepend.
            Glide.with(context).load(categories.get(position).icon)
                    .into(viewHolder
                            .iconView);
            viewHolder.nameView.setText(categories.get(position).name);
            viewHolder.descriptionView.setText(categories.get(position).description);
        }

        @Override
        public int getItemCount() {
            if (categories != null) {
                return categories.size();
            } else {
                return 0;
            }
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView nameView;
            public TextView descriptionView;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.iv_category);
                nameView = (TextView) itemView.findViewById(R.id
                        .tv_appreciate_category_name);
                descriptionView = (TextView) itemView.findViewById(R
                        .id.tv_appreciate_category_detail);
            }
        }
    }

}
