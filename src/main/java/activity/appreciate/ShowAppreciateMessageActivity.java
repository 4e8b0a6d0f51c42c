/*
 * Shows one user's appreciations for a strength, grouped by appreciator, and shares picked
 * messages to a group feed. loadAppreciateMessages and onLoadMore feed pages to onSuccess, which
 * appends to appreciators. Tapping an appreciator shows its messages in the lower list, where
 * touches toggle picks into selectedMessages. Sharing chains callbacks: the share target asks for
 * the appreciator's id, either reply calls postNextMessage, and each successful post advances
 * postedCount and posts the next pick until exitShareMode(true). The filter row opens
 * StrengthFilterActivity under request code 1, and its result clears the list and reloads.
 */
package activity.appreciate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.AppreciateMessagesAdapter;
import unnamed.AppreciatorAdapter;
import unnamed.ApiRequest;
import unnamed.ShareAnimationListener;
import unnamed.SharedDatabase;

import utils.AppController;
import utils.BaseActivity;
import utils.TransparentOverlay;

/**
 * The activity is the callback for every request it starts and for appreciator taps; the fields
 * below are the state those callbacks read and change.
 */
public class ShowAppreciateMessageActivity extends BaseActivity implements RestCallback, AppreciatorAdapter.OnItemClickListener {
    /**
     * Appreciators in load order. Later pages are appended, and only a filter result clears the
     * list.
     */
    public List<Appreciator> appreciators = new ArrayList<>();
    /**
     * Points at the list held by the currently shown Appreciator, the same list object, so
     * flipping selected through it changes the stored message.
     */
    public List<AppreciationMessage> messages = new ArrayList<>();
    public AppreciatorAdapter appreciatorAdapter;
    public AppreciateMessagesAdapter messagesAdapter;
    public int strengthPk;
    /**
     * nextUrl holds the "next" value of the last page read, which is the text "null" when the
     * server sends a JSON null.
     */
    public String strengthName, nextUrl;
    public int userPk;
    /**
     * Adapter positions of picked messages in the shown appreciator's list, in the order they were
     * picked; postNextMessage reads them by postedCount.
     */
    public List<Integer> selectedMessages = new ArrayList<>();
    public Animation fabOpenAnimation, fabCloseAnimation;
    public TextView appreciationCountText, titleText, errorMessageText, shareWithText;
    public RecyclerView usersRecycler, messagesRecycler;
    public FloatingActionButton shareFab;
    public TransparentOverlay transparentOverlay;
    /**
     * True while the share target and overlay are shown; back and the share button then leave
     * share mode instead of closing the screen.
     */
    public boolean isShareMode = false;
    public LinearLayout workplaceLayout;
    public LinearLayoutManager usersLayoutManager;
    /**
     * Email of the selected appreciator, used as the path segment of the id lookup URL.
     */
    public String selectedAppreciatorEmail;
    public RelativeLayout messagesLayout;
    public ImageView taskCompleteImage;
    public final static DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    public final static AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    public View completeFrame;
    /**
     * Running total of messages over all loaded pages; it is reset to 0 only when the filter row
     * is tapped.
     */
    public int appreciationCount = 0;
    /**
     * -1 means no appreciator is selected, and clearSelection is skipped in that case.
     */
    public int selectedPosition = -1;
    /**
     * Id returned by the lookup, or the appreciator's full name as a fallback; an empty value
     * makes postNextMessage switch to the name.
     */
    public String appreciatorName = "";
    /**
     * Number of messages already posted in the current share run. It is the loop counter for
     * postNextMessage and goes back to 0 whenever the selection changes.
     */
    public int postedCount = 0;
    /**
     * Whether the appreciator's and the user's names are wrapped in @[...] mention markup; each
     * turns false when its id is blank.
     */
    public boolean mentionAppreciator = true, mentionUser = true;
    public SharedDatabase sharedDatabase;
    /**
     * Read from the intent with a default of false, so a caller that omits the extra gets a list
     * with no picking.
     */
    public boolean canShareAppreciations = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_appreciate_message);
        sharedDatabase = new SharedDatabase(this);
        shareFab = findViewById(R.id.fab_share);
        // A blank theme color keeps the button's layout tint; the same value is handed to the
        // appreciator adapter here and to each messages adapter later.
        String shareColor = sharedDatabase.getThemeColor();
        if (!shareColor.trim().equals("")) {
            shareFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(shareColor)));
        }
        titleText = findViewById(R.id.tv_title);
        errorMessageText = findViewById(R.id.tv_error_message);
        appreciationCountText = findViewById(R.id.tv_no_of_appreciations);
        usersRecycler = findViewById(R.id.rv_users);
        messagesRecycler = findViewById(R.id.rv_appreciate_messages);
        transparentOverlay = findViewById(R.id.transparent_layout);
        workplaceLayout = findViewById(R.id.ll_workplace);
        shareWithText = findViewById(R.id.tv_share_with);
        messagesLayout = findViewById(R.id.rl_messages);
        taskCompleteImage = findViewById(R.id.iv_task_complete);
        completeFrame = findViewById(R.id.view);
        // Both lists scroll sideways; usersLayoutManager is kept in a field so onSuccess can
        // scroll to the start of a new page.
        usersLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        usersRecycler.setLayoutManager(usersLayoutManager);
        messagesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter is given the appreciators list itself, so later additions only need a
        // notify.
        appreciatorAdapter = new AppreciatorAdapter(this, appreciators, shareColor);
        usersRecycler.setAdapter(appreciatorAdapter);
        fabOpenAnimation = AnimationUtils.loadAnimation(this, R.anim.fab_open);
        fabCloseAnimation = AnimationUtils.loadAnimation(this, R.anim.fab_close);
        if (getIntent() != null) {
            // Missing extras read as -1, and the first load runs only when both keys are positive.
            strengthPk = getIntent().getIntExtra("strength_pk", -1);
            userPk = getIntent().getIntExtra("user_pk", -1);
            strengthName = getIntent().getStringExtra("strength_name");
            canShareAppreciations = getIntent().getBooleanExtra("can_share_appreciations", false);
            titleText.setText(strengthName);
            if (strengthPk > 0 && userPk > 0) {
                loadAppreciateMessages(userPk, strengthPk);
            }
        }
        // Opening the filter drops the current picks and the running count, because its result
        // reloads everything; request code 1 is the one onActivityResult checks.
        LinearLayout viewById = findViewById(R.id.linear_filter);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition > -1) {
                    clearSelection(selectedPosition);
                }
                selectedPosition = -1;
                appreciationCount = 0;
                Intent intent = new Intent(ShowAppreciateMessageActivity.this, StrengthFilterActivity.class);
                intent.putExtra("strength_pk", strengthPk);
                intent.putExtra("strength_name", strengthName);
                intent.putExtra("user_pk", userPk);
                startActivityForResult(intent, 1);
            }
        });
        // Touches go through MessageTouchListener, which reports the row under the finger and its
        // adapter position.
        messagesRecycler.addOnItemTouchListener(new MessageTouchListener(this, messagesRecycler, new OnAppreciatorClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Messages are picked for sharing only on the user's own profile.
                if (canShareAppreciations && position != RecyclerView.NO_POSITION) {
                    // Example: picking rows 3 then 1 gives selectedMessages [3, 1]; touching row 3
                    // again leaves [1].
                    AppreciationMessage message = messages.get(position);
                    message.selected = !message.selected;
                    if (message.selected) {
                        selectedMessages.add(position);
                    } else {
                        // Integer.valueOf makes this remove the value, not the entry at index
                        // position.
                        selectedMessages.remove(Integer.valueOf(position));
                    }
                    // postedCount restarts so a changed selection is shared from its first pick.
                    postedCount = 0;
                    messagesAdapter.notifyItemChanged(position);
                }
            }
        }));
        // The share button toggles share mode; entering needs at least one pick, and leaving this
        // way plays no done animation and keeps the picks.
        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShareMode) {
                    exitShareMode(false);
                } else {
                    if (selectedMessages.size() > 0) {
                        isShareMode = true;
                        workplaceLayout.startAnimation(fabOpenAnimation);
                        shareWithText.startAnimation(fabOpenAnimation);
                        workplaceLayout.bringToFront();
                        shareWithText.bringToFront();
                        shareFab.setImageDrawable(ContextCompat.getDrawable(ShowAppreciateMessageActivity.this, R.drawable.cancel_white));
                        transparentOverlay.setVisibility(View.VISIBLE);
                    } else {
                        AppController.getInstance().showAlertMessageWithDuration(ShowAppreciateMessageActivity.this, true, getString(R.string.error), getString(R.string.select_at_least_one_message_to_share));
                    }
                }
            }
        });
        // Tapping the share target starts a run: it looks up an id for the selected appreciator,
        // and the reply, success or failure, leads to postNextMessage.
        workplaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppController.isNetworkAvailable()) {
                    RestService.destructor();
                    String userID = selectedAppreciatorEmail;
                    String hash = "YOUR_ACCESS_TOKEN";
                    // The lookup URL is the graph base URL, then the appreciator's email, then the
                    // access token as a query parameter.
                    final String FBUrl = sharedDatabase.getGraphUrl() + userID + "?access_token=" + hash;
                    RestService.getInstance(ShowAppreciateMessageActivity.this).getWorkID(FBUrl, new MyCallback<>(ShowAppreciateMessageActivity.this, ShowAppreciateMessageActivity.this, true, getString(R.string.processing), ApiRequest.RequestType.WORK_UNIQUE_ID));
                } else {
                    AppController.getInstance().showAlertMessageWithDuration(ShowAppreciateMessageActivity.this, true, getString(R.string.error), getString(R.string.no_internet_connection));
                }
            }
        });
        LinearLayout back = findViewById(R.id.linear_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShareMode) {
                    exitShareMode(false);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back row: the first back closes share mode, a second one finishes.
        if (isShareMode) {
            exitShareMode(false);
        } else {
            finish();
        }
    }

    /**
     * Needs network; without it only an alert shows and no callback runs, so the lists keep their
     * state. The reply arrives in onSuccess or onFailure as APPRECIATE_MESSAGES.
     */
    public final void loadAppreciateMessages(int user_pk, int strength_pk) {
        if (AppController.isNetworkAvailable()) {
            HashMap<String, String> token = AppController.getInstance().getHeaders();
            RestService.getInstance(this).getAppreciateMessages(token, user_pk, strength_pk, new MyCallback<String>(this, this, true, getString(R.string.loading_data), ApiRequest.RequestType.APPRECIATE_MESSAGES));
        } else {
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onSuccess(final Response response, final ApiRequest.RequestType type) {
        // Dispatches on the request type each MyCallback was built with in this class.
        switch (type) {
            case APPRECIATE_MESSAGES:
                if (response.body() != null) {
                    final String string = response.body().toString();
                    // ts ends as the number of appreciators in this page and is used after the
                    // loop to scroll to the first of them.
                    int ts = 0;
                    try {
                        final JSONObject jsonObject = new JSONObject(string);
                        // getString returns the text "null" for a JSON null, which onLoadMore
                        // filters out.
                        nextUrl = jsonObject.getString("next");
                        final JSONArray results = jsonObject.getJSONArray("results");
                        ts = results.length();
                        for (int i = 0; i < ts; i++) {
                            final JSONObject appreciationObject = results.getJSONObject(i);
                            final JSONObject appreciator = appreciationObject.getJSONObject("appreciator");
                            final String fname = appreciator.getString("first_name");
                            final String lname = appreciator.getString("last_name");
                            final String email = appreciator.getString("email");
                            final String profile_pic = appreciator.getString("profile_pic_url");
                            final JSONArray appreciations = appreciationObject.getJSONArray("strengths");
                            // This local list shadows the messages field; each appreciator gets
                            // its own list.
                            final List<AppreciationMessage> messages = new ArrayList<>();
                            for (int k = 0; k < appreciations.length(); k++) {
                                // Counts each message, adding to the totals of earlier pages.
                                appreciationCount++;
                                final JSONObject object = appreciations.getJSONObject(k);
                                final JSONObject contextObj = object.getJSONObject("context");
                                final String message = contextObj.getString("message");
                                final int strength_id = contextObj.getInt("strength_id");
                                final String strength_name = contextObj.getString("subject");
                                final int points = object.getInt("points");
                                final String created = object.getString("created");
                                // Every message starts unselected.
                                final AppreciationMessage appreciationMessage = new AppreciationMessage(message, strength_id, strength_name, points, created, false);
                                messages.add(appreciationMessage);
                            }
                            final Appreciator appreciatorObject = new Appreciator(fname, lname, email, profile_pic, messages);
                            appreciators.add(appreciatorObject);
                        }
                        // The quantity string picks the plural form for the total, and the number
                        // is put in front of it again in the shown text.
                        String noOfAppreciations = getResources().getQuantityString(R.plurals.no_of_appreciations, appreciationCount, appreciationCount);
                        appreciationCountText.setText(String.format("%s %s", String.valueOf(appreciationCount), noOfAppreciations));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The empty state shows only when nothing at all is loaded, not when a later
                    // page adds nothing.
                    if (appreciators.size() > 0) {
                        appreciatorAdapter.notifyDataSetChanged();
                        runLayoutAnimation(usersRecycler);
                        errorMessageText.setVisibility(View.GONE);
                        usersRecycler.setVisibility(View.VISIBLE);
                        messagesLayout.setVisibility(View.VISIBLE);
                        shareFab.show();
                        // Scrolls to the first appreciator of this page: with 10 loaded before and
                        // 5 now, 15 minus 5 lands on position 10; after a filter reload it is 0.
                        usersLayoutManager.scrollToPositionWithOffset(appreciatorAdapter.getItemCount() - ts, 0);
                    } else {
                        showEmptyState();
                    }
                }
                break;
            // mentionAppreciator goes back to true for each lookup, and the "id" field becomes the
            // appreciator name used in the post.
            case WORK_UNIQUE_ID:
                try {
                    mentionAppreciator = true;
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    appreciatorName = jsonObject1.getString("id");
                    postNextMessage();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Each successful post advances the counter and posts the next pick, so picks go out
            // one at a time, each waiting for the reply to the one before.
            case WORKPLACE_POST:
                postedCount++;
                postNextMessage();
                break;
        }
    }

    /**
     * Posts the pick at selectedMessages[postedCount] for the selected appreciator, or ends the
     * run when every pick is posted. It needs selectedPosition to point at an appreciator and
     * appreciatorName to have been set by a lookup reply.
     */
    public final void postNextMessage() {
        // firstName here holds the user's id from getWorkplaceId, or the user's full name when
        // that id is blank.
        String firstName = sharedDatabase.getWorkplaceId().trim();
        // A blank id means the appreciator is named in plain text by first and last name.
        if (appreciatorName.trim().equals("")) {
            mentionAppreciator = false;
            appreciatorName = appreciators.get(selectedPosition).firstName + " " + appreciators.get(selectedPosition).lastName;
        }
        if (firstName.equals("")) {
            mentionUser = false;
            firstName = sharedDatabase.getFirstName() + " " + sharedDatabase.getLastName();
        }
        // The selected messages are posted in the order they were picked.
        if (selectedMessages.size() > postedCount) {
            // The pick is a position in the selected appreciator's messages, the same list the
            // messages adapter shows.
            String message = appreciators.get(selectedPosition).messages.get(selectedMessages.get(postedCount)).message;
            StringBuilder messageBuilder = new StringBuilder();
            String from = appreciatorName, to = firstName;

            // Text layout: from, the appreciated string, to, the for_ string, strengthName, the
            // with_this_message string, then the message in double quotes; from and to get @[...]
            // only when their mention flag is true.
            if (mentionAppreciator)
                messageBuilder.append("@[").append(from).append("]");
            else
                messageBuilder.append(from);
            messageBuilder.append(" ").append(getString(R.string.appreciated)).append(" ");
            if (mentionUser)
                messageBuilder.append("@[").append(to).append("]");
            else
                messageBuilder.append(to);

            messageBuilder.append(" ").append(getString(R.string.for_)).append(" ").append(strengthName).append(" ").append(getString(R.string.with_this_message))
                    .append(String.format(" \"%s\"", message));
            final String hash = "YOUR_ACCESS_TOKEN";
            // The token and the composed text are sent as the request's options map.
            final HashMap<String, String> options = new HashMap<>();
            options.put("access_token", hash);
            options.put("message", messageBuilder.toString());
            // Without network an alert shows and the run halts; postedCount is kept, so tapping
            // the share target again resumes at the same pick.
            if (AppController.isNetworkAvailable()) {
                String groupID = "YOUR_GROUP_ID";
                final String FBPostUrl = sharedDatabase.getGraphUrl() + groupID + "/feed/";
                RestService.getInstance(this).postToWorkplace(FBPostUrl, options, new MyCallback<>(this, this, true, getString(R.string.posting_workplace), ApiRequest.RequestType.WORKPLACE_POST));
            } else {
                AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
            }
        } else {
            // All picks are posted: with two picks, the second reply makes postedCount 2, which is
            // not below the size 2, so share mode closes as successful.
            exitShareMode(true);
        }
    }


    @Override
    public void onFailure(final Call call, final Throwable t, final ApiRequest.RequestType type) {
        switch (type) {
            case APPRECIATE_MESSAGES:
                // A failed later page leaves what is already loaded on screen.
                if (appreciators.isEmpty()) {
                    showEmptyState();
                }
                break;
            case WORK_UNIQUE_ID:
                // A failed lookup still posts, only without the mention, because appreciatorName
                // is cleared.
                mentionAppreciator = false;
                appreciatorName = "";
                postNextMessage();
                break;
            // A failed post leaves postedCount and share mode as they are, so the next tap on the
            // share target retries the same pick.
            case WORKPLACE_POST:
                AppController.getInstance().showColoredMessage(this, android.R.color.holo_red_dark, getString(R.string.error),
                        getString(R.string.something_went_wrong_posting_to_workplace));
                break;
        }
    }

    /**
     * Switching appreciators first clears the old picks, since selectedMessages holds positions in
     * the old list. A new messages adapter is made for each selection.
     */
    @Override
    public void onItemClick(int position) {
        if (selectedPosition > -1) {
            clearSelection(selectedPosition);
        }
        selectedPosition = position;
        selectedAppreciatorEmail = appreciators.get(position).email;
        messages = appreciators.get(position).messages;
        messagesAdapter = new AppreciateMessagesAdapter(this, messages, sharedDatabase.getThemeColor());
        messagesRecycler.setAdapter(messagesAdapter);
        runLayoutAnimation(messagesRecycler);
    }

    /**
     * Unselects every message of the appreciator at pos and empties the picks; pos must be a valid
     * index. It also points the messages field at that appreciator's list.
     */
    public final void clearSelection(int pos) {
        Appreciator appreciator = appreciators.get(pos);
        messages = appreciator.messages;
        for (AppreciationMessage appreciationMessage : messages) {
            if (appreciationMessage.selected) {
                appreciationMessage.selected = false;
            }
        }
        selectedMessages.clear();
        postedCount = 0;
        if (messagesAdapter != null)
            messagesAdapter.notifyDataSetChanged();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the filter screen started from the filter row.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    strengthPk = data.getIntExtra("strength_pk", -1);
                    userPk = data.getIntExtra("user_pk", -1);
                    titleText.setText(data.getStringExtra("strength_name"));
                    // The appreciator list is cleared before the reload, so the new result
                    // replaces the old one instead of being appended.
                    if (appreciatorAdapter != null)
                        appreciatorAdapter.selectedIndex = 0;
                    appreciators.clear();
                    loadAppreciateMessages(userPk, strengthPk);
                }
            }
        }
    }

    public final void showEmptyState() {
        errorMessageText.setVisibility(View.VISIBLE);
        usersRecycler.setVisibility(View.GONE);
        messagesLayout.setVisibility(View.GONE);
        shareFab.hide();
    }

    /**
     * Fetches the page at nextUrl, whose reply takes the same APPRECIATE_MESSAGES path and is
     * appended. Nothing happens when nextUrl is null, blank or the text "null", which marks the
     * last page.
     */
    @Override
    public void onLoadMore() {
        if (nextUrl != null) {
            if (!nextUrl.trim().equals("") && !nextUrl.equals("null")) {
                if (AppController.isNetworkAvailable()) {
                    HashMap<String, String> token = AppController.getInstance().getHeaders();
                    RestService.getInstance(this).getAppreciateMessages(token, nextUrl, new MyCallback<String>(this, this, true, getString(R.string.loading_data), ApiRequest.RequestType.APPRECIATE_MESSAGES));
                } else {
                    AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
                }
            }
        }
    }

    /**
     * Receives the touched row's view and its adapter position, which can be
     * RecyclerView.NO_POSITION.
     */
    public interface OnAppreciatorClickListener {
        void onClick(View view, int position);
    }

    /**
     * Consumes taps and long presses on message rows whenever a listener is attached, and hands a
     * tapped row's position to the listener.
     */
    public class MessageTouchListener implements RecyclerView.OnItemTouchListener {
        public OnAppreciatorClickListener listener;
        public GestureDetector gestureDetector;

        public MessageTouchListener(Context c, final RecyclerView recyclerView, final OnAppreciatorClickListener listener) {
            this.listener = listener;
            // onSingleTapUp returns true so the detector reports a tap on the up event. A long
            // press reports through onLongPress from the detector's own timer, not through that
            // return value.
            gestureDetector = new GestureDetector(c, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onClick(child, rv.getChildAdapterPosition(child));
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean enable) {

        }
    }

    /**
     * One appreciator and the messages they gave, as parsed from a page.
     */
    public class Appreciator {
        public String firstName, lastName, email, profilePicUrl;
        public List<AppreciationMessage> messages;

        public Appreciator(String firstName, String lastName, String email, String profilePicUrl, List<AppreciationMessage> messages) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.profilePicUrl = profilePicUrl;
            this.messages = messages;
        }
    }

    public class AppreciationMessage {
        public String message, subject, created;
        public int points;
        /**
         * selected is changed after construction by the touch handler and by clearSelection.
         */
        public boolean selected;

        public AppreciationMessage(String message, int strengthId, String subject, int points, String created, boolean selected) {
            this.message = message;
            this.subject = subject;
            this.points = points;
            this.created = created;
            this.selected = selected;
        }
    }

    /**
     * Sets the slide-right layout animation and replays it by notifying the adapter; with no
     * adapter yet, only the controller is set.
     */
    public final void runLayoutAnimation(RecyclerView i) {
        Context context = i.getContext();
        int resId = R.anim.layout_animation_slide_right;
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(context, resId);
        i.setLayoutAnimation(animationController);
        if (i.getAdapter() != null) {
            Objects.requireNonNull(i.getAdapter()).notifyDataSetChanged();
            i.scheduleLayoutAnimation();
        }
    }

    /**
     * Always closes the share controls. Only after a successful run does it play the done
     * animation and reset the selection (with postedCount) and the resolved name.
     */
    public final void exitShareMode(boolean shareSuccessful) {
        // The share controls close the same way on cancel and on success.
        isShareMode = false;
        workplaceLayout.startAnimation(fabCloseAnimation);
        shareWithText.startAnimation(fabCloseAnimation);
        shareFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.share_white));
        transparentOverlay.setVisibility(View.GONE);
        if (shareSuccessful) {
            taskCompleteImage.setVisibility(View.VISIBLE);
            completeFrame.setVisibility(View.VISIBLE);
            // Both views start at a tenth of their size so the animators below grow them.
            taskCompleteImage.setScaleY(0.1f);
            taskCompleteImage.setScaleX(0.1f);
            AnimatorSet animator = new AnimatorSet();
            ObjectAnimator frameScaleY = ObjectAnimator.ofFloat(completeFrame, "scaleY", 0.1f, 1f);
            frameScaleY.setDuration(500);
            frameScaleY.setInterpolator(DECELERATE_INTERPOLATOR);
            ObjectAnimator frameScaleX = ObjectAnimator.ofFloat(completeFrame, "scaleX", 0.1f, 1f);
            frameScaleX.setDuration(500);
            frameScaleX.setInterpolator(DECELERATE_INTERPOLATOR);
            ObjectAnimator frameAlpha = ObjectAnimator.ofFloat(completeFrame, "alpha", 1f, 0f);
            frameAlpha.setDuration(500);
            frameAlpha.setStartDelay(150);
            frameAlpha.setInterpolator(DECELERATE_INTERPOLATOR);
            ObjectAnimator imageScaleY = ObjectAnimator.ofFloat(taskCompleteImage, "scaleY", 0.1f, 1f);
            imageScaleY.setDuration(800);
            imageScaleY.setInterpolator(DECELERATE_INTERPOLATOR);
            ObjectAnimator imageScaleX = ObjectAnimator.ofFloat(taskCompleteImage, "scaleX", 0.1f, 1f);
            imageScaleX.setDuration(800);
            imageScaleX.setInterpolator(DECELERATE_INTERPOLATOR);
            ObjectAnimator imageShrinkY = ObjectAnimator.ofFloat(taskCompleteImage, "scaleY", 1f, 0f);
            imageShrinkY.setDuration(800);
            imageShrinkY.setInterpolator(ACCELERATE_INTERPOLATOR);
            ObjectAnimator imageShrinkX = ObjectAnimator.ofFloat(taskCompleteImage, "scaleX", 1f, 0f);
            imageShrinkX.setDuration(800);
            imageShrinkX.setInterpolator(ACCELERATE_INTERPOLATOR);
            // Timeline: the frame grows over 500 ms while fading out from 150 to 650 ms; the image
            // grows over 800 ms, then shrinks to 0 over the next 800 ms, ending near 1600 ms.
            animator.playTogether(frameScaleY, frameScaleX, frameAlpha, imageScaleY,
                    imageScaleX);
            animator.play(imageShrinkY).with(imageShrinkX).after(imageScaleY);
            animator.addListener(new ShareAnimationListener(this));
            animator.start();
            // Runs right after start, not when the animation ends; selectedPosition still points
            // at the shared appreciator here.
            clearSelection(selectedPosition);
            appreciatorName = "";
        }
    }
}
