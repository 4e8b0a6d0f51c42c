/*
 * Lets the user appreciate one or more selected users. The screen shows those users in a
 * horizontal list, loads the strengths to choose from through RestService, and collects a subject,
 * a message and a point value. onCreate builds and themes the views, then starts the strengths
 * request, whose result comes back to onSuccess or onFailure and is routed by
 * ApiRequest.RequestType. onSuccess sets the message length limit, the remaining-budget text and
 * whether points are fixed, and onClick checks the input against these before it shows
 * AppreciateConfirmationDialog. That dialog reaches this activity through a static listener field,
 * which onDestroy clears. Removing a user or finishing a submission sends a local
 * "user_model_intent" broadcast.
 */
package activity.appreciate;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.AppreciateConfirmationDialog;
import unnamed.CharacterCountWatcher;
import unnamed.P2PUserStrengthsResponse;
import unnamed.PointsTextWatcher;
import unnamed.SharedDatabase;
import unnamed.StrengthClickListener;
import unnamed.StrengthsAdapter;
import unnamed.StringUtils;
import unnamed.UsersListResponse;

import utils.AppController;
import utils.BaseActivity;

public class AppreciateUserActivity extends BaseActivity implements View.OnClickListener, RestCallback, AppreciateConfirmationDialog.AppreciateListener {

    public RecyclerView strengthsRecycler;
    public StrengthsAdapter strengthsAdapter;
    public String subject;
    public String message;
    public EditText messageEdit;
    public EditText subjectEdit;

    /**
     * Minimum trimmed message length that onClick accepts. It starts at 50 and is replaced by the
     * server's limit when the server sends a positive one.
     */
    public int characterLimit = 50;
    public String selectedStrength;
    public TextView remainingPointsText;
    public SelectedUsersAdapter usersAdapter;
    public EditText pointsEdit;
    /**
     * Read by onClick's validation: unless this is true, the appreciate button shows an error and
     * no dialog opens.
     */
    public boolean strengthSelected;
    public List<P2PUserStrengthsResponse.Strength> strengthList;
    public P2PUserStrengthsResponse appreciationModel;
    public List<UsersListResponse.UserSummary> selectedUsers;
    /**
     * Index into appreciationModel.strengths that is used to name the strength in the subject and
     * message errors. It must be in range once the strengths have loaded.
     */
    public int strengthIndex;
    /**
     * True when the server's appreciationValue is positive. While it is true, the plus and minus
     * buttons no longer step the value by 5.
     */
    public boolean pointsFixed = false;
    public SharedDatabase appConfig;
    public List<Integer> selectedIds;
    /**
     * Comes from the server's monthlyAppreciationBudget being positive, not from
     * appConfig.isPointsBudgetEnabled(). It only changes how plus and minus behave when
     * pointsFixed is also true.
     */
    public boolean pointsBudgetEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appreciate);
        //Shared database
        appConfig = SharedDatabase.getInstance(AppreciateUserActivity.this);

        // The list starts empty so the adapter can be attached before the network reply arrives.
        // onSuccess later swaps in the server's list.
        strengthList = new ArrayList<>();
        //Adapters
        strengthsAdapter = new StrengthsAdapter(AppreciateUserActivity.this,strengthList);

        //Pan the window so the focused edit text stays visible
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //Button
        String levelName = getActionLabel(true);
        TextView titleText =  findViewById(R.id.tv_title);
        TextView charCountText = findViewById(R.id.tv_char_count);

        Button appreciateButton = findViewById(R.id.btn_appreciate);
        GradientDrawable shape = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException if the stored theme color string cannot
        // be parsed, so every themed view here depends on a valid value.
        shape.setColor(Color.parseColor(appConfig.getThemeColor()));
        shape.setCornerRadius(12);
        appreciateButton.setBackground(shape);
        titleText.setText(levelName);
        appreciateButton.setText(levelName);
        appreciateButton.setOnClickListener(this);
        remainingPointsText = findViewById(R.id.tvRemainingPoint);
        TextView remainingAppreciationsText = findViewById(R.id.tvRemainingAppreciation);
        messageEdit = findViewById(R.id.etMessage);
        subjectEdit = findViewById(R.id.etSubject);
        messageEdit.setOnClickListener(this);
        subjectEdit.setOnClickListener(this);
        pointsEdit = findViewById(R.id.etAwardPoint);
        Group pointsGroup = findViewById(R.id.points_group);
        // A limit of 0 or -1 hides the points row unless the app-level points budget is enabled.
        // For example, limit 0 with the budget on shows the row, and limit 3 always shows it.
        if (appConfig.getAppreciationLimit() == 0
                || appConfig.getAppreciationLimit() == -1) {
            pointsGroup.setVisibility(View.GONE);
            if (appConfig.isPointsBudgetEnabled()) {
                pointsGroup.setVisibility(View.VISIBLE);
            }
        } else {
            pointsGroup.setVisibility(View.VISIBLE);
        }
        LinearLayout otherGroup = findViewById(R.id.ll_award_points);
        // The cast requires the layout to give this view a shape drawable as its background. With
        // any other drawable it fails with ClassCastException.
        GradientDrawable otherGroupShape = (GradientDrawable) otherGroup.getBackground();
        otherGroupShape.setStroke(4, Color.parseColor(appConfig.getThemeColor()));

        View btnPlus = findViewById(R.id.btn_plus);
        View btnMinus = findViewById(R.id.btn_minus);

        // The plus and minus backgrounds must be layer lists that contain the plus_shape and
        // minus_shape layer ids, or the casts and lookups fail.
        LayerDrawable plusDrawable = (LayerDrawable) btnPlus.getBackground();
        GradientDrawable plusShape = (GradientDrawable) plusDrawable.findDrawableByLayerId(R.id.plus_shape);

        LayerDrawable minusDrawable = (LayerDrawable) btnMinus.getBackground();
        GradientDrawable minusShape = (GradientDrawable) minusDrawable.findDrawableByLayerId(R.id.minus_shape);
        plusShape.setColor(Color.parseColor(appConfig.getThemeColor()));
        minusShape.setColor(Color.parseColor(appConfig.getThemeColor()));

        btnPlus.setOnClickListener(this);
        btnMinus.setOnClickListener(this);

        ImageView backImage = (ImageView) findViewById(R.id.ivBack);
        backImage.setOnClickListener(this);

        //Recyclerviews
        strengthsRecycler = (RecyclerView) findViewById(R.id.rvStrengths);
        RecyclerView usersRecycler = (RecyclerView) findViewById(R.id.rv_selected_users);
        LinearLayoutManager layoutManager1 =new LinearLayoutManager(AppreciateUserActivity.this,LinearLayoutManager.HORIZONTAL,false);
        LinearLayoutManager layoutManager2 =new LinearLayoutManager(AppreciateUserActivity.this,LinearLayoutManager.HORIZONTAL,false);
        usersRecycler.setLayoutManager(layoutManager2);
        strengthsRecycler.setLayoutManager(layoutManager1);
        strengthsRecycler.setAdapter(strengthsAdapter);
        //get data for users recycler

        if (getIntent().getExtras() != null) {
            UsersListResponse model = getIntent().getParcelableExtra("selected_users");
            selectedUsers = model.results;
            selectedIds = new ArrayList<>();
            // The adapter gets the same list object as selectedUsers, so removals made below are
            // reflected in getItemCount.
            usersAdapter = new SelectedUsersAdapter(selectedUsers);
            usersRecycler.setAdapter(usersAdapter);
            runLayoutAnimation(usersRecycler);

            // The index is taken before removal so that notifyItemRemoved gets the row's old
            // position. The removed user is broadcast so another screen can deselect it, and the
            // screen closes once nobody is left to appreciate.
            usersAdapter.removeListener = model1 -> {
                int position = selectedUsers.indexOf(model1);
                selectedUsers.remove(model1);
                usersAdapter.notifyItemRemoved(position);
                Intent userIntent = new Intent();
                userIntent.setAction("user_model_intent");
                userIntent.putExtra("user_model", model1);
                LocalBroadcastManager.getInstance(AppreciateUserActivity.this)
                        .sendBroadcast(userIntent);
                if (selectedUsers.size() == 0) {
                    finish();
                }
            };
        }

        messageEdit.addTextChangedListener(new CharacterCountWatcher(AppreciateUserActivity.this, charCountText));
        pointsEdit.addTextChangedListener(new PointsTextWatcher(AppreciateUserActivity.this));

        // Strength taps are handled by StrengthClickListener, which receives this activity.
        strengthsAdapter.listener = new StrengthClickListener(this);
        ApiRequest.RequestType type = ApiRequest.RequestType.P2P_USERS_STRENGTHS;

        // The default is -1, so a missing extra or any value that is not positive uses the
        // unfiltered strengths endpoint. A positive key selects the organization-filtered call.
        int organizationPk = getIntent().getIntExtra("organization_pk", -1);
        HashMap<String, String> headers = AppController.getInstance().getHeaders();
        if (organizationPk > 0) {
            // Both branches pass this activity as the RestCallback and use the P2P_USERS_STRENGTHS
            // type, so the reply lands in the first case of onSuccess or in onFailure.
            RestService.getInstance(AppreciateUserActivity.this)
                    .getP2PUserStrengthsFilterByOrg(
                            headers,
                            String.valueOf(organizationPk),
                            new MyCallback<>(this, AppreciateUserActivity.this, true,
                                    getString(R.string.loading_strengths), type));
        } else {
            RestService.getInstance(AppreciateUserActivity.this)
                    .getP2PUserStrengths(headers,
                            new MyCallback<>(this, AppreciateUserActivity.this, true,
                                    getString(R.string.loading_strengths), type));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The keyboard is hidden first. Blank subject and message fields fall back to their
            // hint text, and then the checks run in order: strength picked, subject, message,
            // minimum length. The first check that fails shows an error and stops the flow.
            case R.id.btn_appreciate:
                //Hide keyboard
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(messageEdit == null ? null : messageEdit.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                subject = subjectEdit.getText().toString();
                if (subject.trim().equals("")) {
                    subject = subjectEdit.getHint().toString();
                }
                message = messageEdit.getText().toString();
                if (message.trim().equals("")) {
                    message = messageEdit.getHint().toString();
                }
                String userName;
                int userCount;

                // This builds the label for the dialog. For example, three selected users give "3
                // " followed by the users string, and a single user gives that user's display
                // name. At least one user must be selected, because get(0) throws on an empty
                // list.
                if (selectedUsers.size() > 1) {
                    userCount = selectedUsers.size();
                    userName = String.format("%s %s", userCount, getString(R.string.users));
                } else {
                    userName = getDisplayName(selectedUsers.get(0));
                }
                if (!strengthSelected) {
                    String msg = getString(R.string.select_at_least_one_strengths);
                    // When the package name contains the checked substring, the nominate-worded
                    // variant of the error is used.
                    if (getPackageName().contains("acmepharma")) {
                        msg = getString(R.string.select_at_least_one_strengths_to_nominate);
                    }
                    AppController.getInstance().showColoredMessage(AppreciateUserActivity.this,
                            android.R.color.holo_red_light, getString(R.string.error), msg);
                } else if (subject.trim().equals("")) {
                    // Building this message needs appreciationModel to be loaded, because it reads
                    // the strength name at strengthIndex.
                    String msg = getString(R.string.add_subject_related_to) + " " +
                            appreciationModel.strengths.get(strengthIndex).name;
                    AppController.getInstance().showColoredMessage(AppreciateUserActivity.this,
                            android.R.color.holo_red_light, getString(R.string.error), msg);
                    subjectEdit.setError(msg);
                } else if (message.trim().equals("")) {
                    String msg = getString(R.string.add_message_related_to) + " " +
                            appreciationModel.strengths.get(strengthIndex).name;
                    AppController.getInstance().showColoredMessage(AppreciateUserActivity.this,
                            android.R.color.holo_red_light, getString(R.string.error), msg);
                    messageEdit.setError(msg);
                } else if (message.trim().length() < characterLimit) {
                    String msg = getString(R.string.character_limit_error_message, characterLimit);
                    AppController.getInstance().showColoredMessage(AppreciateUserActivity.this,
                            android.R.color.holo_red_light, getString(R.string.error), msg);
                    messageEdit.setError(msg);
                } else {
                    // The listener is set on every submit so the dialog calls back into the
                    // current activity. A single dialog instance is kept in a static field and
                    // reused.
                    AppreciateConfirmationDialog.listener = this;
                    AppreciateConfirmationDialog confirmationFragment = AppreciateConfirmationDialog.instance;
                    if (confirmationFragment == null) {
                        confirmationFragment = new AppreciateConfirmationDialog();
                        AppreciateConfirmationDialog.instance = confirmationFragment;
                    }
                    // Adding a fragment that is already added throws IllegalStateException, so a
                    // second tap while the dialog is showing does nothing.
                    if (confirmationFragment.isAdded()) {
                        break;
                    }
                    Bundle args = new Bundle();
                    args.putString("message", message);
                    args.putString("userName", userName);
                    // A blank points field is sent as "0".
                    args.putString("point", !pointsEdit.getText().toString().trim().equals("") ?
                            pointsEdit.getText().toString() : "0");
                    args.putString("strength", selectedStrength);
                    args.putInt("no_of_users", selectedUsers.size());
                    confirmationFragment.setArguments(args);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(confirmationFragment,
                            "ConfirmationMessage");
                    // commitNow runs the transaction synchronously, so isAdded is already true if
                    // the button is tapped again right away.
                    transaction.commitNow();
                }
                break;

            case R.id.btn_plus:
                // With fixed points and a budget, plus restores the server's fixed value. Fixed
                // points alone only show a "cannot edit" alert.
                if (pointsFixed && pointsBudgetEnabled) {
                    pointsEdit.setText(String.valueOf(appreciationModel.appreciationValue));

                } else if (pointsFixed) {
                    AppController.getInstance().showAlertMessageWithDuration(AppreciateUserActivity.this,
                            false,
                            getString(R.string.message), getString(R.string.cannot_edit));
                } else {
                    int points;
                    // This expects the field to hold digits only, because parseInt throws
                    // NumberFormatException on other text. Each tap adds 5: empty becomes 5, and
                    // 995 becomes 1000.
                    if (!pointsEdit.getText().toString().equals("")) {
                        points = Integer.parseInt(pointsEdit.getText().toString());
                    } else {
                        points = 0;
                    }
                    points += 5;
                    pointsEdit.setText(String.valueOf(points));
                    // Checks the new value against the 1,000,000 cap after it has been written to
                    // the field.
                    clampPoints(String.valueOf(points));
                }

                break;

            case R.id.btn_minus:
                // With fixed points and a budget, minus sets 0. Fixed points alone show the same
                // alert as plus.
                if (pointsFixed && pointsBudgetEnabled) {
                    pointsEdit.setText("0");
                } else if (pointsFixed) {
                    AppController.getInstance().showAlertMessageWithDuration(AppreciateUserActivity.this,
                            false,
                            getString(R.string.message), getString(R.string.cannot_edit));
                } else {
                    int points;
                    if (!pointsEdit.getText().toString().equals("")) {
                        points = Integer.parseInt(pointsEdit.getText().toString());
                    } else {
                        points = 0;
                    }
                    // Zero or a negative value resets the field to 0. Any positive value drops by
                    // 5, so 10 becomes 5 and 12 becomes 7.
                    if (points <= 0) {
                        pointsEdit.setText("0");
                    } else {
                        points -= 5;
                        pointsEdit.setText(String.valueOf(points));
                    }
                }
                break;
            case R.id.ivBack:
                finish();
                break;

            // The same steps repeat for each of the three fields: tapping makes the field
            // focusable, focuses it and forces the keyboard open. setSoftInputMode then overwrites
            // the pan mode that onCreate set with the unspecified value.
            case R.id.etSubject:
                    subjectEdit.setClickable(true);
                    subjectEdit.setCursorVisible(true);
                    subjectEdit.setFocusable(true);
                    subjectEdit.setFocusableInTouchMode(true);
                    subjectEdit.requestFocus();
                    //Show keyboard
                    InputMethodManager imm_ = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm_.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                break;

            case R.id.etMessage:
                    messageEdit.setClickable(true);
                    messageEdit.setCursorVisible(true);
                    messageEdit.setFocusable(true);
                    messageEdit.setFocusableInTouchMode(true);
                    messageEdit.requestFocus();
                    //Show keyboard
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                break;

            case R.id.etAwardPoint:
                pointsEdit.setClickable(true);
                pointsEdit.setCursorVisible(true);
                pointsEdit.setFocusable(true);
                pointsEdit.setFocusableInTouchMode(true);
                pointsEdit.requestFocus();
                //Show keyboard
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

                break;

        }
    }

    /**
     * A blank value writes "0". A value above 1,000,000 is capped and an alert is shown, so
     * "1000005" becomes "1000000". Digit strings beyond the int range, such as "3000000000", make
     * parseInt throw NumberFormatException.
     */
    public final void clampPoints(String points) {
        if (points.trim().equals("")) {
            pointsEdit.setText("0");
        }
        if (!points.trim().equals("") && !points.equals("0") &&
                Integer.parseInt(points) > 1000000) {
            pointsEdit.setText("1000000");
            AppController.getInstance().showAlertMessageWithDuration(AppreciateUserActivity.this,
                    true,
                    getString(R.string.error), getString(R.string.at_max_appreciation_points));
        }
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType type) {
        // The strengths load and the appreciation submit.
        switch (type) {
            // Stores the response, shows its strengths with the slide-in animation, and then
            // derives the message limit, the remaining-budget text and the lock state of the
            // points field.
            case P2P_USERS_STRENGTHS:
                // strengths list loaded
                appreciationModel = (P2PUserStrengthsResponse) response.body();
                strengthList = appreciationModel.strengths;
                strengthsAdapter.items = strengthList;
                strengthsAdapter.notifyDataSetChanged();
                strengthsAdapter.notifyDataSetChanged();
                runLayoutAnimation(strengthsRecycler);

                remainingPointsText.setVisibility(View.GONE);


                // A missing, zero or negative server limit falls back to 50. A limit of 120 is
                // used as it is.
                if (appreciationModel.characterLimitForAppreciationMsg != null
                        && appreciationModel.characterLimitForAppreciationMsg > 0) {
                    characterLimit = appreciationModel.characterLimitForAppreciationMsg;
                } else {
                    characterLimit = 50;
                }

                int remainingAppreciationTotal = appreciationModel.appreciationLeft;
                Integer pointsBudgetLeft = appreciationModel.monthlyAppreciationBudgetLeft;
                Integer p2pPointsLimit = appreciationModel.p2pPointsLimit;
                // Without the app-level budget, the text prefers the number of appreciations left,
                // then the monthly points budget left, and is otherwise blank. For example, 0
                // appreciations left and a budget of 200 left shows the points plural with 200.
                // With the app-level budget, it shows the formatted budget left, then the P2P
                // points limit.
                if (!appConfig.isPointsBudgetEnabled()) {
                    remainingPointsText.setVisibility(View.VISIBLE);
                    if (remainingAppreciationTotal > 0) {
                        remainingPointsText.setText(String.format("%s %s",
                                getResources().getQuantityString(R.plurals.message_appreciations_remaining,
                                        remainingAppreciationTotal),
                                remainingAppreciationTotal));
                    } else if (pointsBudgetLeft != null && pointsBudgetLeft > 0) {
                        remainingPointsText.setText(String.format("%s %s",
                                getResources().getQuantityString(R.plurals.message_appreciations_points,
                                        pointsBudgetLeft),
                                pointsBudgetLeft));
                    } else {
                        remainingPointsText.setText("");
                    }
                } else if (appConfig.isPointsBudgetEnabled()) {
                    remainingPointsText.setVisibility(View.VISIBLE);
                    if (pointsBudgetLeft != null && pointsBudgetLeft > 0) {
                        remainingPointsText.setText(String.format("%s: %s",
                                getString(R.string.remaining_points_budget),
                                StringUtils.formatPoints(pointsBudgetLeft)));
                    } else if (p2pPointsLimit != null && p2pPointsLimit > 0) {
                        remainingPointsText.setText(String.format("%s: %s",
                                getString(R.string.remaining_points_budget),
                                StringUtils.formatPoints(p2pPointsLimit)));
                    } else {
                        remainingPointsText.setText("");
                    }
                }

                // A positive appreciationValue locks the points field: it is made non-focusable
                // and filled with that value. Whether the monthly budget is also positive only
                // changes what plus and minus do afterwards.
                int pointsAssignApiValue = appreciationModel.appreciationValue;
                int remainingPointsBudgetLeft = appreciationModel.monthlyAppreciationBudget != null ?
                        appreciationModel.monthlyAppreciationBudget : 0;
                pointsFixed = pointsAssignApiValue > 0;
                pointsBudgetEnabled = remainingPointsBudgetLeft > 0;
                if (pointsFixed && pointsBudgetEnabled) {
                    pointsEdit.setBackgroundColor(Color.parseColor("#cccccc"));
                    pointsEdit.setClickable(false);
                    pointsEdit.setFocusable(false);
                    pointsEdit.setFocusableInTouchMode(false);
                    pointsEdit.setCursorVisible(false);
                    pointsEdit.setText(String.valueOf(pointsAssignApiValue));


                } else if (pointsFixed) {
                    pointsEdit.setBackgroundColor(Color.parseColor("#cccccc"));
                    pointsEdit.setClickable(false);
                    pointsEdit.setFocusable(false);
                    pointsEdit.setFocusableInTouchMode(false);
                    pointsEdit.setCursorVisible(false);
                    pointsEdit.setText(String.valueOf(pointsAssignApiValue));
                }
                break;

            case P2P_ENDORSE_STRENGTH:
                // appreciation request completed: confirm and clear the selection
                AppController.getInstance().showColoredMessage(
                        AppreciateUserActivity.this,
                        android.R.color.holo_blue_light,
                        getString(R.string.message),
                        this.getActionLabel(false) + " ");
                // The screen stays open for 2500 ms so the confirmation stays visible. It then
                // broadcasts clear_user_selection and finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setAction("user_model_intent");
                        intent.putExtra("clear_user_selection", true);
                        LocalBroadcastManager.getInstance(AppreciateUserActivity.this)
                                .sendBroadcast(intent);
                        finish();
                    }
                }, 2500L);

                break;
        }

    }

    @Override
    public void onFailure(Call call, Throwable error, ApiRequest.RequestType type) {

        switch (type) {
            case P2P_ENDORSE_STRENGTH:
                // Brackets and quotes are stripped from the error text before it is shown. A null
                // localized message is shown as empty.
                String msg = error.getLocalizedMessage();
                if (msg == null)
                    msg = "";
                msg = msg.replace("[", "");
                msg = msg.replace("]", "");
                msg = msg.replace("\"", "");
                AppController.getInstance().showColoredMessage(
                        AppreciateUserActivity.this,
                        android.R.color.holo_red_dark,
                        getString(R.string.error),
                        msg);
                break;

            // Other request types show the exception's localized message as it is, without the
            // cleanup applied above.
            default:
                AppController.getInstance().showColoredMessage(
                        AppreciateUserActivity.this,
                        android.R.color.holo_red_dark,
                        getString(R.string.error),
                        error.getLocalizedMessage());

                break;
        }
    }


    /**
     * Shows the chosen users with an avatar and a remove icon. removeListener must be set before
     * any row is clicked; onCreate sets it right after attaching the adapter.
     */
    public class SelectedUsersAdapter extends RecyclerView.Adapter<SelectedUsersAdapter.SelectedUserViewHolder> {
        public OnUserRemoveListener removeListener;
        public List<UsersListResponse.UserSummary> users;

        public SelectedUsersAdapter(List<UsersListResponse.UserSummary> users) {
            this.users = users;
        }

        @Override
        public SelectedUserViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new SelectedUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_selected_users, parent, false));
        }

        @Override
        public void onBindViewHolder(final SelectedUserViewHolder holder, final int position) {
            RequestManager requestManager = Glide.with(AppreciateUserActivity.this);
            StringBuilder urlBuilder = new StringBuilder();
            // The avatar URL is the base URL followed by the user's profilePicUrl, built by
            // StringUtils. The image is center-cropped and given 8-pixel rounded corners.
            StringUtils.appendBaseUrl(urlBuilder);
            RequestBuilder<Drawable> thumbnail = StringUtils.appendAndLoad(urlBuilder, users.get(position).profilePicUrl,
                    requestManager);
            thumbnail.apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8))).into(holder.profileImage);
            String userName = getUserDisplayName(AppreciateUserActivity.this, users.get(holder.getAdapterPosition()));
            holder.nameText.setText(userName);
            // The position is read when the click happens, so after earlier removals have shifted
            // rows the handler still removes the user now shown in that row.
            holder.removeIcon.setOnClickListener(v -> removeListener.onRemove(users.get(holder.getAdapterPosition())));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
        public class SelectedUserViewHolder extends RecyclerView.ViewHolder {
            public ImageView profileImage;
            public TextView nameText;
            public ImageView removeIcon;
            public SelectedUserViewHolder(View view) {
                super(view);
                profileImage = (ImageView) view.findViewById(R.id.ci_user);
                nameText = (TextView) view.findViewById(R.id.tv_user_name);
                removeIcon = (ImageView) view.findViewById(R.id.iv_cross);
            }
        }
    }

    /**
     * Falls back from first name to last name to email whenever the previous value is blank or
     * whitespace. firstName and, when it is used, lastName must be non-null, since trim is called
     * on them.
     */
    public final String getDisplayName(UsersListResponse.UserSummary user) {
        String userName = user.firstName;
        if (userName.trim().equals("")) {
            userName = user.lastName;
            if (userName.trim().equals("")) {
                userName = user.email;
            }
        }
        return userName;
    }


    /**
     * Static forwarder so other classes can get a user's display name through an activity
     * instance.
     */
    public static String getUserDisplayName(AppreciateUserActivity appreciateUserActivity, UsersListResponse.UserSummary o) {
        return appreciateUserActivity.getDisplayName(o);
    }

    /**
     * Loads the slide-right layout animation. With an adapter attached, it also marks the data
     * changed and schedules the animation so every row animates in again. Without an adapter it
     * only sets the animation.
     */
    public final void runLayoutAnimation(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_right);
        recyclerView.setLayoutAnimation(controller);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
        }
    }

    /**
     * Static entry point so other classes can apply clampPoints to this activity's points field.
     */
    public static void applyPointLimit(AppreciateUserActivity appreciateUserActivity, String points) {
        appreciateUserActivity.clampPoints(points);
    }

    @Override
    public void onDestroy() {
        // The static listener is cleared only when the activity is really finishing and still
        // refers to this instance. A listener that another instance has set is left alone, and the
        // static field no longer keeps this finished activity reachable.
        if (isFinishing() && AppreciateConfirmationDialog.listener == this) {
            AppreciateConfirmationDialog.listener = null;
        }
        super.onDestroy();
    }

    /**
     * Called by a selected-user row's remove icon with the user of that row.
     */
    public interface OnUserRemoveListener {
        void onRemove(UsersListResponse.UserSummary user);
    }
}
