/*
 * Shows the birthday or anniversary greetings passed in the launching intent and lets the user
 * send a wish to one person. onCreate wires the views and reads the sender's pk. onResume reads
 * the "greetingData" list, builds a plural-aware title, shows the first person and fills a
 * horizontal thumbnail strip whose taps show another person through onItemClick. showBirthdayUser
 * and showAnniversaryUser set the recipient pk and object type that the send button posts as JSON.
 * The reply returns as GREETING_WISH to onSuccess or onFailure.
 */
package activity.userprofile;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.root.cerra_rewards.R;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.DashboardDataResponse;
import unnamed.PicsAdapter;
import unnamed.SharedDatabase;
import unnamed.StringUtils2;

import utils.AppController;
import utils.BaseActivity;

public class WishingActivity extends BaseActivity
        implements AdapterView.OnItemClickListener,
        View.OnClickListener, RestCallback {

    public TextView titleText;
    public RecyclerView picsRecycler;

    public TextView nameText;
    public TextView emailText;
    public ImageView profileImage;
    public Button sendButton;

    /**
     * Stays 0 until onCreate parses the stored user pk; a value of 0 hides the message box and the
     * send button in updateSendVisibility.
     */
    public int senderPk = 0;
    /**
     * Set by showBirthdayUser or showAnniversaryUser and sent as "recipient"; it also decides
     * whether sending is offered.
     */
    public int recipientPk = 0;
    /**
     * Taken from the chosen greeting and lower-cased when sent as "object_type".
     */
    public String objectType = "";
    public String selectedEmail;
    public String currentUserEmail = "";

    public EditText messageEdit;

    /**
     * Filled from the intent extra "greetingData" in onResume; only the list that matches the
     * intent flags is set, and the other one stays null.
     */
    public ArrayList<DashboardDataResponse.Greetings.AnniversaryEntry> anniversaryGreetings;
    public ArrayList<DashboardDataResponse.Greetings.BirthdayEntry> birthdayGreetings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishing);

        SharedDatabase preferences = SharedDatabase.getInstance(this);
        currentUserEmail = preferences.getEmail();

        ScrollView linearLayout = (ScrollView) findViewById(R.id.rootLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These flags let the layout extend behind the status bar while keeping a stable
            // inset.
            linearLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        titleText = (TextView) findViewById(R.id.tvTitle);
        nameText = (TextView) findViewById(R.id.tvUserName);
        emailText = (TextView) findViewById(R.id.tvUserEmail);
        profileImage = (ImageView) findViewById(R.id.ivUserProfilePic);
        sendButton = (Button) findViewById(R.id.btnSendWishes);
        messageEdit = (EditText) findViewById(R.id.edWishMsg);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(SharedDatabase
                .getInstance(this).getThemeColor()));
        gradientDrawable.setCornerRadius(12f);

        View titleBarLayout = (View) findViewById(R.id.titlebar);
        titleBarLayout.setBackgroundColor(Color.parseColor(SharedDatabase
                .getInstance(this).getThemeColor()));
        // The title bar uses the theme color at 80% opacity.
        titleBarLayout.setAlpha(0.8f);

        sendButton.setBackground(gradientDrawable);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);

        sendButton.setOnClickListener(this);
        llBack.setOnClickListener(this);

        picsRecycler = (RecyclerView) findViewById(R.id.rvUserPics);
        // The constructor's reverse flag is overridden on the next line, so thumbnails run in
        // normal left-to-right order.
        LinearLayoutManager llmHorizontal = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, true);
        llmHorizontal.setReverseLayout(false);

        picsRecycler.setLayoutManager(llmHorizontal);

        // Integer.parseInt throws NumberFormatException if the stored pk is not a decimal integer.
        senderPk = Integer.parseInt(SharedDatabase.getInstance(this).getUserPk());

        updateSendVisibility();
    }

    /**
     * Copies the entry's pk and type into the fields used by the send action, then fills the name,
     * email and rounded thumbnail, which is loaded by Glide from the base url plus the thumbnail
     * path.
     */
    public final void showAnniversaryUser(DashboardDataResponse.Greetings.AnniversaryEntry greeting) {

        recipientPk = greeting.userPK;
        objectType = greeting.type;

        selectedEmail = greeting.userEmail;
        // The email comparison sets the button first, but updateSendVisibility at the end sets it
        // again from the pk comparison, so the pk result is what stays visible.
        if (selectedEmail.equals(currentUserEmail)) {
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
        }

        selectedEmail = greeting.userEmail;
        nameText.setText(String.format("%s %s", greeting.userFirstName,
                greeting.userLastName));
        emailText.setText(greeting.userEmail);
        RequestManager requestManager = Glide.with(this);
        StringBuilder urlBuilder = new StringBuilder();
        StringUtils2.appendBaseUrl(urlBuilder);
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = StringUtils2.appendAndLoad(urlBuilder, greeting.thumbnail, requestManager);
        request.transform(new CenterCrop(), new RoundedCorners(8)).into(profileImage);

        updateSendVisibility();
    }

    /**
     * Same steps as showAnniversaryUser, for a birthday entry.
     */
    public final void showBirthdayUser(DashboardDataResponse.Greetings.BirthdayEntry greeting) {

        recipientPk = greeting.userPK;
        objectType = greeting.type;

        selectedEmail = greeting.userEmail;
        if (selectedEmail.equals(currentUserEmail)) {
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
        }

        nameText.setText(String.format("%s %s", greeting.userFirstName,
                greeting.userLastName));
        emailText.setText(greeting.userEmail);
        RequestManager requestManager = Glide.with(this);
        StringBuilder urlBuilder = new StringBuilder();
        StringUtils2.appendBaseUrl(urlBuilder);
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = StringUtils2.appendAndLoad(urlBuilder, greeting.thumbnail, requestManager);
        request.transform(new CenterCrop(), new RoundedCorners(8)).into(profileImage);

        updateSendVisibility();
    }

    /**
     * Hides the message box and the button when there is no sender or when the recipient is the
     * user. For example, sender 12 with recipient 12 hides both, sender 12 with recipient 7 shows
     * both, and sender 0 hides both whatever the recipient.
     */
    public final void updateSendVisibility() {
        if (senderPk == 0) {
            messageEdit.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
        } else if (senderPk == recipientPk) {
            messageEdit.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
        } else {
            messageEdit.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes the same intent list that onResume used to build the thumbnails in
        // order. isBirthday is checked first, so it wins when both flags are set.
        if (getIntent().getBooleanExtra("isBirthday", false)) {

            showBirthdayUser(birthdayGreetings.get(position));
            selectedEmail = birthdayGreetings.get(position).userEmail;

        } else if (getIntent().getBooleanExtra("isAnniversary", false)) {

            showAnniversaryUser(anniversaryGreetings.get(position));
            selectedEmail = anniversaryGreetings.get(position).userEmail;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 for a missing key, so an intent without "whichGreeting" still passes
        // this check; any value other than 0 or 1 leaves the screen unfilled.
        int whichGreeting = extras.getInt("whichGreeting");
        if (whichGreeting == 0 || whichGreeting == 1) {
            if (getIntent().getBooleanExtra("isBirthday", false)) {

                ArrayList<String> threeDayUrls = new ArrayList<>();

                // This runs on every resume, so the title, the strip and the shown person are
                // rebuilt, and the view returns to the first entry each time the activity comes
                // back.
                birthdayGreetings = getIntent().getParcelableArrayListExtra("greetingData");
                int count = birthdayGreetings.size();

                String title;
                if (getIntent().getBooleanExtra("is_user_birthday", false)) {
                    // With the user among 3 birthday people, the plural is picked for 2 others,
                    // giving the your_and text, the "2 ..." plural and today. With only the user,
                    // the single your_bday_today string is used instead.
                    if (birthdayGreetings.size() > 1) {
                        String otherBDayText = getResources().getQuantityString(
                                R.plurals.birthday_plurals, count - 1,
                                count - 1);

                        title = String.format("%s %s %s",
                                getString(R.string.your_and),
                                otherBDayText,
                                getString(R.string.today));
                    } else {
                        title = String.format("%s", getString(R.string.your_bday_today));
                    }
                } else {
                    // For other people, the count both selects the plural form and fills its
                    // format argument.
                    String bDayText = getResources().getQuantityString(
                            R.plurals.birthday_plurals, count,
                            count);
                    title = String.format("%s %s", bDayText, getString(R.string.today));
                }

                titleText.setText(title);
                // The list must hold at least one entry, since get(0) throws on an empty list.
                showBirthdayUser(birthdayGreetings.get(0));

                for (int i = 0; i < birthdayGreetings.size(); i++) {
                    threeDayUrls.add(birthdayGreetings.get(i).thumbnail);
                }

                PicsAdapter picsAdapter = new PicsAdapter(this, threeDayUrls);
                picsRecycler.setAdapter(picsAdapter);
                // Setting this activity as the adapter's listener routes thumbnail taps to
                // onItemClick.
                picsAdapter.itemClickListener = this;
            } else if (getIntent().getBooleanExtra("isAnniversary", false)) {

                ArrayList<String> threeDayUrls = new ArrayList<>();

                anniversaryGreetings = getIntent().getParcelableArrayListExtra("greetingData");
                int count = anniversaryGreetings.size();

                String title;
                if (getIntent().getBooleanExtra("is_user_anniversary", false)) {
                    // The same title rules as the birthday branch, using the anniversary plurals.
                    if (anniversaryGreetings.size() > 1) {
                        String otherBDayText = getResources().getQuantityString(
                                R.plurals.anniversary_plurals, count - 1,
                                count - 1);

                        title = String.format("%s %s %s",
                                getString(R.string.your_and),
                                otherBDayText,
                                getString(R.string.today));
                    } else {
                        // An empty string is passed as the format argument of
                        // your_anniversary_today.
                        title = String.format("%s", getString(R.string.your_anniversary_today, ""));
                    }
                } else {
                    String bDayText = getResources().getQuantityString(
                            R.plurals.anniversary_plurals, count,
                            count);
                    title = String.format("%s %s", bDayText, getString(R.string.today));
                }

                titleText.setText(title);
                showAnniversaryUser(anniversaryGreetings.get(0));

                for (int i = 0; i < anniversaryGreetings.size(); i++) {
                    threeDayUrls.add(anniversaryGreetings.get(i).thumbnail);
                }

                PicsAdapter picsAdapter = new PicsAdapter(this, threeDayUrls);
                picsRecycler.setAdapter(picsAdapter);
                picsAdapter.itemClickListener = this;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSendWishes:
                // The keyboard is hidden before validation. A message that is empty or only
                // whitespace sets an error on the field and sends nothing.
                String msg = messageEdit.getText().toString();
                hideKeyboard(messageEdit);
                if (TextUtils.isEmpty(msg.trim())) {
                    messageEdit.setError(getString(R.string.please_enter_wish_message));
                } else {
                    JSONObject params = new JSONObject();
                    try {
                        // The payload carries the sender and recipient pks, the raw message, the
                        // lower-cased object type and an unread flag under the key "Is_read" as
                        // spelled.
                        params.put("sender", senderPk);
                        params.put("message", msg);
                        params.put("object_type", objectType.toLowerCase());
                        params.put("recipient", recipientPk);
                        params.put("Is_read", false);

                        RestService.getInstance(this)
                                .sendGreeting(AppController
                                        .getInstance().getHeaders(), params.toString(),
                                        new MyCallback<>(this,
                                                WishingActivity.this,
                                                true,
                                                getString(R.string.sending_your_wish),
                                                ApiRequest.RequestType.GREETING_WISH)
                                );
                    } catch (Exception e) {
                        // JSONObject.put can throw JSONException; it is only printed, and no
                        // request is sent in that case.
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.llBack:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType apiCall) {

        switch (apiCall) {
            // The text box is cleared only after the server accepts the greeting.
            case GREETING_WISH:
                messageEdit.setText("");
                // Passes false to the same helper whose failure path passes true, and shows the
                // sent message under the message title.
                AppController.getInstance().showAlertMessageWithDuration(
                        WishingActivity.this, false,
                        getString(R.string.message), getString(R.string.your_msg_sent));
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType apiCall) {
        // Only GREETING_WISH is handled; the failure message is the Throwable's localized message
        // under the error title.
        if (apiCall == ApiRequest.RequestType.GREETING_WISH) {
            AppController.getInstance().showAlertMessageWithDuration(
                    WishingActivity.this, true,
                    getString(R.string.error), t.getLocalizedMessage());
        }
    }
}
