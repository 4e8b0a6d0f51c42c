/*
 * Shows a read-only profile, either the signed-in user's own or another user's chosen by a pk from
 * the intent extras, with one fetch in onCreate. The USER_PROFILE response fills the name, email,
 * joined date, organization and picture, and sets up a horizontal strengths list when any
 * strengths exist. For the user's own profile it also refreshes the name and picture in
 * SharedDatabase. Picking a strength opens ShowAppreciateMessageActivity. Back navigation returns
 * to MainActivity with an "action" extra chosen by where this screen was launched from.
 */
package activity.userprofile;

import activity.appreciate.ShowAppreciateMessageActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.ProfileResponse;
import unnamed.SharedDatabase;
import unnamed.StrengthAdapter;
import unnamed.StringUtils;

import utils.AppController;
import utils.BaseActivity;
import utils.CircleImageView;

/**
 * userPk starts at -1, may be set from the intent, and is then replaced by the pk in the loaded
 * profile, so endorsements use the server's value.
 */
public class ExperianProfile extends BaseActivity implements RestCallback, StrengthAdapter.OnEndorsementListener {
    public TextView awardsView;
    public boolean showOtherProfile = false;
    public int userPk = -1;
    public boolean fromLeaderboard = false;
    public boolean fromUserList = false;
    public SharedDatabase sessionManager;
    public RecyclerView strengthsList;
    public TextView userNameView;
    public TextView orgNameView;
    public CircleImageView profileImage;
    public TextView joinedLabel;
    public TextView joinedView;
    public TextView emailLabel;
    public TextView emailView;

    public static void goBack(ExperianProfile profile) {
        profile.returnToMainActivity();
    }

    @Override
    public void onEndorsementSelected(int position, String name) {
        Intent showAppreciateMessage = new Intent(this, ShowAppreciateMessageActivity.class);
        showAppreciateMessage.putExtra("strength_pk", position);
        showAppreciateMessage.putExtra("strength_name", name);
        showAppreciateMessage.putExtra("user_pk", userPk);
        showAppreciateMessage.putExtra("can_share_appreciations", !showOtherProfile);
        startActivity(showAppreciateMessage);
    }

    /**
     * REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one. The
     * leaderboard flag takes priority over the user-list flag, and with neither set the action is
     * "none". This activity then finishes.
     */
    public final void returnToMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (fromLeaderboard) {
            intent.putExtra("action", "open_leaderboard");
        } else {
            if (fromUserList) {
                intent.putExtra("action", "open_p2p");
            } else {
                intent.putExtra("action", "none");
            }
        }

        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // returnToMainActivity already finishes this activity, and the default back handling runs
        // after it.
        returnToMainActivity();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experian_profile);
        sessionManager = new SharedDatabase(this);
        LinearLayout back = findViewById(R.id.back);
        awardsView = findViewById(R.id.tvAwards);
        profileImage = findViewById(R.id.civUserProfilePic);
        joinedView = findViewById(R.id.tvJoined);
        emailView = findViewById(R.id.tvEmail);
        orgNameView = findViewById(R.id.tvOrgName);
        userNameView = findViewById(R.id.tvUserName);
        strengthsList = findViewById(R.id.rvProfileStrengths);
        emailLabel = findViewById(R.id.tvLblEmail);
        joinedLabel = findViewById(R.id.tvLblJoined);
        // The constructor asks for a reversed layout, and the next line turns that off, so items
        // run in normal order.
        LinearLayoutManager linlaHorizontal = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true);
        linlaHorizontal.setReverseLayout(false);
        strengthsList.setLayoutManager(linlaHorizontal);
        showOtherProfile = getIntent().getBooleanExtra("_show_other_user_profile_", false);
        fromLeaderboard = getIntent().getBooleanExtra("is_coming_from_leaderboard", false);
        fromUserList = getIntent().getBooleanExtra("is_coming_from_user_list", false);
        // Without the other-profile flag, userPk stays -1 until the response arrives.
        if (showOtherProfile) {
            userPk = getIntent().getIntExtra("pk_user", -1);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(ExperianProfile.this);
            }
        });
        if (AppController.isNetworkAvailable()) {
            HashMap<String, String> headers = AppController.getInstance().getHeaders();
            // Own profile uses the "current" path segment; otherwise the pk is used as text, for
            // example 42 becomes "42". If the flag is set but the pk extra is missing, the path is
            // "-1".
            String url = "current";
            if (showOtherProfile) {
                url = String.valueOf(userPk);
            }
            RestService.getInstance(this).getUserProfile(headers, url, new MyCallback(this, this, true, getString(R.string.loading_profile), ApiRequest.RequestType.USER_PROFILE));
        } else {
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        String errorMsg = t.getLocalizedMessage();
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), errorMsg);
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        if (requestType == ApiRequest.RequestType.USER_PROFILE) {
            ProfileResponse jsonObject = (ProfileResponse) response.body();
            // Stores the loaded name and picture in the session only for the signed-in user's own
            // profile.
            if (!showOtherProfile) {
                sessionManager.setFirstName(jsonObject.firstName);
                sessionManager.setProfilePicUrl(jsonObject.profilePicUrl);
                sessionManager.setLastName(jsonObject.lastName);
            }
            // Replaces the pk taken from the intent with the server's pk, which
            // onEndorsementSelected sends on.
            userPk = jsonObject.pk;
            StringBuilder url = new StringBuilder();
            // The picture URL is the base URL from StringUtils followed by the relative path; a
            // placeholder drawable shows while it loads.
            StringUtils.appendBaseUrl(url);
            String profilePicUrl = url.append(jsonObject.profilePicUrl).toString();
            Glide.with(this.getApplicationContext()).load(profilePicUrl).apply(new RequestOptions().placeholder(R.drawable.testimonial_placeholder)).into(profileImage);
            String firstName = jsonObject.firstName;
            String lastName = jsonObject.lastName;
            String fullName = String.format("%s %s", firstName, lastName);
            userNameView.setText(fullName);
            emailLabel.setVisibility(View.VISIBLE);
            joinedLabel.setVisibility(View.VISIBLE);
            String email = jsonObject.email;
            // A null or blank email is shown as "---".
            if (email != null && !email.trim().equals("")) {
                emailView.setText(email);
            } else {
                emailView.setText("---");
            }
            // The joined date is read from weddingDate and reformatted from yyyy-MM-dd to
            // dd-MMM-yyyy with English month names. A value that fails to parse is shown
            // unchanged, and a blank one as "----".
            String date_joined = jsonObject.weddingDate;
            if (date_joined != null && !date_joined.trim().equals("")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                try {
                    Date date = sdf.parse(date_joined);
                    sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                    date_joined = sdf.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                joinedView.setText(date_joined);
            } else {
                joinedView.setText("----");
            }

            String name = jsonObject.organizationName;
            if (name != null && !name.trim().equals("")) {
                orgNameView.setVisibility(View.VISIBLE);
                orgNameView.setText(name);
            } else {
                orgNameView.setVisibility(View.GONE);
            }

            // The awards label is shown and the adapter set only when strengths exist. The adapter
            // also gets the theme colour, the hide-appreciation flag and whether this is another
            // user's profile.
            if (jsonObject.strengths.size() > 0) {
                awardsView.setVisibility(View.VISIBLE);

                StrengthAdapter strengthAdapter = new StrengthAdapter(this, jsonObject.strengths, sessionManager.getThemeColor(), jsonObject.hideAppreciation, showOtherProfile);
                strengthsList.setAdapter(strengthAdapter);
            }
        }
    }
}
