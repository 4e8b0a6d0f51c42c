/*
 * Shows a user profile: the signed-in user's own, or another user's when the launch intent asks
 * for it. onCreate binds the views, reads the launch extras and shows either the edit button or
 * the appreciate button. onResume requests the profile every time the screen comes back, and
 * onSuccess fills the views from the ProfileResponse. onSuccess also caches the user's own name
 * and picture and builds the one-user selection and organisation key that the appreciate button
 * sends. Back navigation returns to MainActivity with an action chosen by where the screen was
 * opened from, and tapping a strength in the list calls onEndorsementSelected through the adapter.
 */
package activity.userprofile;

import activity.appreciate.AppreciateUserActivity;
import activity.appreciate.ShowAppreciateMessageActivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.MonthHelper;
import unnamed.ProfileResponse;
import unnamed.SharedDatabase;
import unnamed.StrengthAdapter;
import unnamed.StringUtils;
import unnamed.UsersListResponse;

import utils.AppController;
import utils.BaseActivity;

/**
 * Implements OnEndorsementListener because the StrengthAdapter is built with this activity and
 * reports strength taps back through it.
 */
public class MyProfile extends BaseActivity implements RestCallback,StrengthAdapter.OnEndorsementListener {

public Button appreciateButton;
public LinearLayout backLayout;
/**
 * Built in onSuccess from the loaded profile; it stays null until the first profile response
 * arrives.
 */
public UsersListResponse selectedUsers;
public TextView tierView, userRankView, titleView, strengthView, strengthsSubtitleView,
    contactNumberView, emailView, addressView, usernameView, deptNameView, birthdateView,tvLblBirthday,tvLblLocation,tvLblConNumber;
public Group infoGroup;
public ImageView profilePicView;
/**
 * Organisation key from the profile response, passed to AppreciateUserActivity; it stays 0 until a
 * response arrives.
 */
public int orgPk;
public SharedDatabase prefs;

public RecyclerView strengthsList;
public String themeColor;
public boolean showOtherUserProfile = false;
/**
 * -1 until set from the pk_user extra, then replaced by the primary key in each profile response.
 */
public int userPk = -1;
public boolean fromLeaderboard = false, fromUserList = false;



@Override
public void onBackPressed() {
        navigateToMain();
        super.onBackPressed();
        }

/**
 * REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one. The
 * leaderboard origin wins over the user-list origin when both extras are true.
 */
public final void navigateToMain() {
        Intent openMainActivity = new Intent(getApplicationContext(), MainActivity.class);
        openMainActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (fromLeaderboard) {
                openMainActivity.putExtra("action", "open_leaderboard");
        } else if (fromUserList) {
                openMainActivity.putExtra("action", "open_p2p");
        } else {
                openMainActivity.putExtra("action", "none");
        }

        startActivity(openMainActivity);
        finish();
}


@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_myprofile);
        TextView editButton = findViewById(R.id.edit);
        appreciateButton = findViewById(R.id.btnAppreciate);
        profilePicView = findViewById(R.id.ivProfilePic);
        prefs = new SharedDatabase(this);
        themeColor = prefs.getThemeColor();
        // An empty theme color keeps the layout's own text color; a value that isn't a valid color
        // string makes parseColor throw.
        if (!themeColor.trim().equals("")) {
                editButton.setTextColor(Color.parseColor(themeColor));
        }

        // When the leaderboard or rank is hidden, the rank row is removed and the username's top
        // is attached to the picture's bottom (ConstraintSet constants 3 and 4 are TOP and
        // BOTTOM), so no empty gap is left.
        if (prefs.isLeaderboardHidden() || prefs.isRankHidden()) {
                ConstraintLayout mConstraintLayout = findViewById(R.id.constraintLayout);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(mConstraintLayout);
                constraintSet.connect(R.id.tv_username, 3, R.id.ivProfilePic, 4);
                constraintSet.applyTo(mConstraintLayout);
                mConstraintLayout.setConstraintSet(null);
                mConstraintLayout.requestLayout();
                LinearLayout llRank = findViewById(R.id.llRank);
                llRank.setVisibility(View.GONE);
        }

        backLayout = findViewById(R.id.back);
        usernameView = findViewById(R.id.tv_username);
        deptNameView = findViewById(R.id.tv_dept_name);
        infoGroup = findViewById(R.id.infoGroup);
        // Builds whose package name contains this fragment never show the department line.
        if (getPackageName().contains("isc2")) {
                deptNameView.setVisibility(View.GONE);

        }
        titleView = findViewById(R.id.tvTitle);
        emailView = findViewById(R.id.tv_email);
        addressView = findViewById(R.id.tv_address);
        birthdateView = findViewById(R.id.tv_birthdate);
        tvLblBirthday = findViewById(R.id.tvLblBirthday);
        tvLblLocation = findViewById(R.id.tvLblLocation);
        tvLblConNumber = findViewById(R.id.tvLblContactNumber);
        strengthView = findViewById(R.id.tv_strength);
        strengthsSubtitleView = findViewById(R.id.tv_strengths_subtitle);
        contactNumberView = findViewById(R.id.tvContactNumber);
        tierView = findViewById(R.id.tv_current_tier);
        strengthsList = findViewById(R.id.rvProfileStrengths);

        // The layout manager is created with reverse layout, and the next line turns that off, so
        // strengths run left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
            RecyclerView.HORIZONTAL, true);
        linearLayoutManager.setReverseLayout(false);
        strengthsList.setLayoutManager(linearLayoutManager);

        userRankView = findViewById(R.id.tv_user_rank);
        // These extras decide whose profile is loaded and which action navigateToMain sends back.
        showOtherUserProfile = getIntent().getBooleanExtra("_show_other_user_profile_", false);
        fromLeaderboard = getIntent().getBooleanExtra("is_coming_from_leaderboard", false);
        fromUserList = getIntent().getBooleanExtra("is_coming_from_user_list", false);
        if (showOtherUserProfile) {
                userPk = getIntent().getIntExtra("pk_user", -1);
                editButton.setVisibility(View.GONE);
                // An appreciation limit of 0 hides the button. Otherwise the button's background,
                // set to the round drawable, is cast to GradientDrawable and tinted with the theme
                // color; the cast throws if that resource is not a shape drawable.
                if (prefs.getAppreciationLimit() != 0) {
                        appreciateButton.setVisibility(View.VISIBLE);
                        appreciateButton.setBackgroundResource(R.drawable.round_button_appreciate);
                        ((GradientDrawable) appreciateButton.getBackground()).setColor(Color.parseColor(prefs.getThemeColor()));
                } else {
                        appreciateButton.setVisibility(View.GONE);
                }
        } else {
                editButton.setVisibility(View.VISIBLE);
                appreciateButton.setVisibility(View.GONE);
        }

        backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        navigateToMain();
                }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), EditProfile.class);
                        startActivity(intent);
                }
        });

        appreciateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        Intent appreciateUserActivity = new Intent(MyProfile.this, AppreciateUserActivity.class);
                        // Sends the single-user selection and organisation key filled in by
                        // onSuccess.
                        appreciateUserActivity.putExtra("selected_users", selectedUsers);
                        appreciateUserActivity.putExtra("organization_pk", orgPk);
                        startActivity(appreciateUserActivity);
                }
        });
}

/**
 * Runs on every resume, so coming back from EditProfile reloads the profile.
 */
@Override
public void onResume() {
        super.onResume();
        if (AppController.isNetworkAvailable()) {
                int userPk = MyProfile.this.userPk;
                HashMap<String, String> headers = AppController.getInstance().getHeaders();
                // The own profile is requested with the key "current"; another user's with the pk
                // extra, so a missing extra sends "-1".
                String userPrimaryKey = showOtherUserProfile ? String.valueOf(userPk) : "current";
                RestService.getInstance(MyProfile.this).getUserProfile(headers,
                    userPrimaryKey, new MyCallback<>(MyProfile.this,
                        MyProfile.this, true, getString(R.string.loading_profile),
                        ApiRequest.RequestType.USER_PROFILE));
        } else {
                // Offline, only an alert is shown; the views keep whatever they held before.
                AppController.getInstance().showAlertMessageWithDuration(MyProfile.this, true,
                    getString(R.string.error), getString(R.string.no_internet_connection));
        }
}

@Override
public void onSuccess(Response response, ApiRequest.RequestType keyCall) {

        switch (keyCall) {
        case USER_PROFILE:

                ProfileResponse profileResponse = (ProfileResponse) response.body();
                infoGroup.setVisibility(View.VISIBLE);
                StringBuilder deptSb = new StringBuilder();
                String seperator = "";
                // Departments are joined with ", ": for example ["Sales", "Ops"] gives "Sales,
                // Ops". The separator starts empty so no comma comes first.
                for (int i = 0; i < profileResponse.departmentsList.size(); i++) {
                        deptSb.append(seperator);
                        deptSb.append(profileResponse.departmentsList.get(i));
                        seperator = ", ";
                }

                // With departments, single-line mode plus setSelected lets long text marquee; with
                // none, the line is hidden.
                if (profileResponse.departmentsList.size() > 0) {
                        deptNameView.setSingleLine(true);
                        deptNameView.setSelected(true);
                        deptNameView.setText(deptSb.toString());
                } else {
                        deptNameView.setVisibility(View.GONE);
                }
                boolean dobVisibility = profileResponse.isDobPublic;
                StringBuilder imageUrlBuilder = new StringBuilder();
                // The picture path from the server is relative, so the app's base URL is put in
                // front of it before Glide loads it.
                StringUtils.appendBaseUrl(imageUrlBuilder);
                String imageUrl = imageUrlBuilder.append(profileResponse.profilePicUrl).toString();
                String profileImageUrl = imageUrl;
                RequestBuilder<Drawable> glideBuildr = Glide.with(getApplicationContext()).load(profileImageUrl);
                RequestOptions op=new RequestOptions();
                        // Glide draws the picture with corners rounded by 8 pixels.
                        glideBuildr.apply(op.transform(new RoundedCorners(8))).into(profilePicView);
                String displayName = profileResponse.firstName;
                if (showOtherUserProfile) {
                        String btnAppreciateFormatString = getString(R.string.appreciate);
                        // Builds whose package name contains this fragment use the nominate label
                        // instead of the appreciate label.
                        if (getPackageName().contains("astellas")) {
                                btnAppreciateFormatString = getString(R.string.nominate);
                        }
                        String appreciateTextFormatString = "%s %s";
                        // The button reads as the label followed by the first name in upper case.
                        String  appreciateButtonText = String.format(appreciateTextFormatString, btnAppreciateFormatString, displayName.toUpperCase());
                        appreciateButton.setText(appreciateButtonText);
                }

                // Only the signed-in user's own profile overwrites the cached name and picture.
                if (!showOtherUserProfile) {
                        prefs.setFirstName(profileResponse.firstName);
                        prefs.setProfilePicUrl(profileResponse.profilePicUrl);
                        prefs.setLastName((profileResponse.lastName));
                }

                String userName = String.format("%s %s", profileResponse.firstName, profileResponse.lastName);
                usernameView.setText(userName);

                String email = profileResponse.email;
                if (email != null && !email.trim().equals("")) {
                        String userEmailFormatString = "%s: %s";
                        String userEmail = String.format(userEmailFormatString, getString(R.string.email), email);
                        emailView.setText(userEmail);
                        emailView.setVisibility(View.VISIBLE);
                } else {
                        emailView.setVisibility(View.GONE);
                }
                String dob = profileResponse.dateOfBirth;
                // Empty text and the literal text "null" both count as no birth date and show
                // "----".
                if (dob != null && !dob.trim().equals("") && !dob.equals("null")) {
                        birthdateView.setVisibility(View.VISIBLE);
                        tvLblBirthday.setVisibility(View.VISIBLE);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                        String userBirthdayFormatString = "%s";
                        try {
                                // If the date can't be parsed, the raw server string is shown
                                // instead.
                                dob = sdf.format(MonthHelper.apiDateFormat.parse(dob));
                        } catch (ParseException e) {
                                e.printStackTrace();
                        }
                        String userBirthdate = String.format(userBirthdayFormatString, dob);
                        birthdateView.setText(userBirthdate);
                        // Another user's private birth date is replaced by "----" after
                        // formatting; the user's own date always shows.
                        if (showOtherUserProfile && !dobVisibility){
                                birthdateView.setText("----");
                        }
                } else {
                        birthdateView.setText("----");
                }

                int rank = profileResponse.rank;
                userRankView.setText(String.valueOf(rank));

                // The contact number row is always hidden, whatever the response holds.
                tvLblConNumber.setVisibility(View.GONE);
                contactNumberView.setVisibility(View.GONE);

                String address1 = profileResponse.address;
                if (address1 != null && !address1.trim().equals("")) {
                        addressView.setVisibility(View.VISIBLE);
                        tvLblLocation.setVisibility(View.VISIBLE);
                        String address2 = profileResponse.address2;
                        // The two address lines are joined with a comma and no space, for example
                        // "12 Road,Unit 5".
                        if (address2 != null && !address2.trim().equals("")) {
                                String addresstextformat = "%s,%s";
                                String address = String.format(addresstextformat, address1, address2);
                                addressView.setText(address);
                        } else {
                                addressView.setText(address1);
                        }
                } else {
                        addressView.setText("----");
                }

                String realTitle = profileResponse.realTitle;
                String officialTitle = profileResponse.officialTitle;
                // With both titles present, the formatted line shows the official title and the
                // title people use; with only the official title, a shorter role line; with
                // neither, the title is hidden.
                if (realTitle != null && !realTitle.trim().equals("") && !officialTitle.trim().equals
                    ("")) {
                        titleView.setVisibility(View.VISIBLE);
                        String titleFormatString = "%s %s, %s %s";
                        String titleText = String.format(titleFormatString, getString(R.string.i_am), officialTitle, getString(R.string.but_people_call_me_as), realTitle);
                        titleView.setText(titleText);
                } else if (!officialTitle.trim().equals("")) {
                        titleView.setVisibility(View.VISIBLE);
                        String titleFormatString = "%s %s";
                        String titleText = String.format(titleFormatString, getString(R.string.my_role_is), officialTitle);
                        titleView.setText(titleText);
                } else {
                        titleView.setVisibility(View.GONE);
                }
                // In this exact package the title and location are always hidden, overriding the
                // choices above.
                if(getPackageName().equalsIgnoreCase("com.root.ntuc"))
                {
                        titleView.setVisibility(View.GONE);
                        addressView.setVisibility(View.GONE);
                        tvLblLocation.setVisibility(View.GONE);
                }

                // The key is replaced with the server's value, so endorsement taps send the key of
                // the profile actually shown.
                userPk = profileResponse.pk;
                String textYouAreIn = getString(R.string.you_are_in);
                if (showOtherUserProfile) {
                        String userIsIn = getString(R.string.user_is_in);
                }
                // The appreciate screen expects a user list, so the shown profile is wrapped as a
                // one-entry list.
                selectedUsers = new UsersListResponse();
                UsersListResponse.UserSummary userSummary = new UsersListResponse.UserSummary();
                userSummary.email = profileResponse.email;
                userSummary.pk = profileResponse.pk;
                userSummary.firstName = profileResponse.firstName;
                userSummary.lastName = profileResponse.lastName;
                userSummary.profilePicUrl = profileResponse.profilePicUrl;
                ArrayList<UsersListResponse.UserSummary> userList = new ArrayList<>();
                userList.add(userSummary);
                selectedUsers.results = userList;

                orgPk = profileResponse.orgPk;
                // The strength views and adapter are set only when the list is non-empty;
                // otherwise they stay as the layout defines them.
                if (profileResponse.strengths.size() > 0) {
                        strengthView.setVisibility(View.VISIBLE);
                        strengthsSubtitleView.setVisibility(View.VISIBLE);

                        strengthsList.setAdapter(new StrengthAdapter(this,
                            profileResponse.strengths,
                            themeColor, profileResponse.hideAppreciation, showOtherUserProfile));
                }

                break;
        }
}

/**
 * Every request type lands here and shows the error's localized message.
 */
@Override
public void onFailure(Call call, Throwable error, ApiRequest.RequestType keyCall) {
        String singleErrorMessage = error.getLocalizedMessage();
        AppController.getInstance().showAlertMessageWithDuration(MyProfile.this, true,
            getString(R.string.error), singleErrorMessage);
}


@Override
public void onEndorsementSelected(int strength_pk, String strength_name) {
        Intent showAppreciateActivity = new Intent(this, ShowAppreciateMessageActivity.class);
        showAppreciateActivity.putExtra("strength_pk", strength_pk);
        showAppreciateActivity.putExtra("strength_name", strength_name);
        showAppreciateActivity.putExtra("user_pk", userPk);
        // Sharing appreciations is allowed only on the user's own profile.
        showAppreciateActivity.putExtra("can_share_appreciations", !showOtherUserProfile);
        startActivity(showAppreciateActivity);
}
}
