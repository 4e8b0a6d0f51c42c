/*
 * Shows a birthday or work-anniversary card from a JSON extra and lets the signed-in user send
 * that person a greeting. onCreate compares today with the event date at day precision and checks
 * whether the event belongs to the logged-in user. From these it picks one of six description
 * texts for the event type, and hides the message box and send button for the user's own event or
 * when the stored user key is 0. The static sendWish validates the message and posts a JSON
 * greeting through RestService, and the result comes back to onSuccess or onFailure under
 * GREETING_WISH. senderid, empid and type are filled in onCreate and read by sendWish.
 */
package activity.history;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.os.ConfigurationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.SharedDatabase;
import unnamed.UiUtils;

import utils.AppController;
import utils.BaseActivity;

public class BirthdayWishActivity extends BaseActivity implements RestCallback {

	/**
	 * This is the logged-in user's key, parsed from storage. A value of 0 hides the wish controls,
	 * and a non-numeric stored key makes parseInt throw during onCreate.
	 */
	public int senderid = 0;
	public EditText et_wishMsg;
	public String email;
	public SharedDatabase database;
	/**
	 * This is the recipient key taken from "user_pk". It stays 0 if parsing stops before that key
	 * is read.
	 */
	public int empid=0;
	/**
	 * "Birthday" selects the birthday texts and any other value selects the anniversary texts.
	 * sendWish lowercases it and sends it as object_type.
	 */
	public String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.birthday_wish);
		database = new SharedDatabase(getApplicationContext());
		senderid = Integer.parseInt(database.getUserPk());

		ScrollView rootLayout = findViewById(R.id.rootLayout);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// let the content extend behind the status bar
			rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		ImageView imageUrl=(ImageView)findViewById(R.id.imageurl);
		TextView tvDescription = (TextView)findViewById(R.id.tvDescription);
		TextView textViewempEmail=(TextView)findViewById(R.id.tvEmail);
		TextView button=(TextView)findViewById(R.id.sendwish_button);
		et_wishMsg=(EditText) findViewById(R.id.edWishMsg);

		GradientDrawable shape =  new GradientDrawable();
		shape.setColor(android.graphics.Color.parseColor(database.getThemeColor()));
		// GradientDrawable takes the corner radius in pixels, not dp.
		shape.setCornerRadius( 8 );

		View titlebar = findViewById(R.id.titlebar);
		titlebar.setBackgroundColor(Color.parseColor(SharedDatabase.getInstance(this).getThemeColor()));
		titlebar.setAlpha(0.8f);

		button.setBackground(shape);
		String loginEmail = database.getEmail();

		// A zero user key hides the controls here. The own-event branches below can hide them
		// again.
		if (senderid == 0) {
			et_wishMsg.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
		} else {
			et_wishMsg.setVisibility(View.VISIBLE);
			button.setVisibility(View.VISIBLE);
		}

		String jsonArray = getIntent().getStringExtra("selected_announcement_json");
		try {
			Date currentDate, Birthdaydate;
			// Today is formatted and parsed back so the time of day is dropped. compareTo then
			// sees only the date, and an event string equal to today's yyyy-MM-dd gives 0.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			String currentDateStr = dateFormat.format(new Date());
			currentDate = dateFormat.parse(currentDateStr);

			JSONObject obj = new JSONObject(jsonArray);
			email = obj.getString("user_email");
			String birthday = obj.getString("date");
			// The event date must be in yyyy-MM-dd format. Otherwise ParseException jumps to the
			// catch, and the description and email are never set.
			Birthdaydate = dateFormat.parse(birthday);
			empid = obj.getInt("user_pk");
			type = obj.getString("type");

			Glide.with(getApplicationContext())
					.load(AppController.getInstance().getSelectedUrl() + obj.getString("thumbnail"))
					.apply(new RequestOptions()
							.transform(new RoundedCorners(8)))
					.into(imageUrl);

			if (type.equals("Birthday")) {

				// An event whose user_email differs from the logged-in email gets the colleague
				// texts. A matching email gets the "your" texts and loses the send controls.
				if (!loginEmail.equals(email)) {

					// A result of 0 means the event is today, below 0 means it is still ahead, and
					// above 0 means it has passed. The year is part of the comparison.
					if (currentDate.compareTo(Birthdaydate) == 0) {
						tvDescription.setText(R.string.colleague_bday_today);

					} else if (currentDate.compareTo(Birthdaydate) < 0) {
						tvDescription.setText(String.format("%s \n%s", getString(R.string.is_your_colleague_bday_on), formatDate(birthday)));
					} else if (currentDate.compareTo(Birthdaydate) > 0) {
						tvDescription.setText(String.format("%s \n%s", getString(R.string.was_your_colleague_bday_on), formatDate(birthday)));
					}

				} else {
					if (currentDate.compareTo(Birthdaydate) == 0) {
						tvDescription.setText(R.string.your_bday_today);
					} else if (currentDate.compareTo(Birthdaydate) < 0) {
						tvDescription.setText(String.format("%s \n%s", getString(R.string.is_your_bday_on), formatDate(birthday)));
					} else if (currentDate.compareTo(Birthdaydate) > 0) {
						tvDescription.setText(String.format("%s \n%s", getString(R.string.was_your_bday_on), formatDate(birthday)));
					}
					button.setVisibility(View.GONE);
					et_wishMsg.setVisibility(View.GONE);
				}

			} else {

				// years_completed stays null when the key is absent, and ordinalOf(null) returns
				// "". The text then shows no ordinal.
				Integer years_completed = null;

				if (obj.has("years_completed")) {
					// optInt returns 0 for a non-numeric value, and ordinalOf(0) also yields "".
					years_completed = obj.optInt("years_completed");
				}

				if (!loginEmail.equals(email)) {

					if (currentDate.compareTo(Birthdaydate) == 0) {
						tvDescription.setText(getString(R.string.colleague_anniversary_today, ordinalOf(years_completed)));

					} else if (currentDate.compareTo(Birthdaydate) < 0) {
						tvDescription.setText(String.format("%s \n%s", getString(R.string.is_colleague_anniversary_on, ordinalOf(years_completed)), formatDate(birthday)));
					} else if (currentDate.compareTo(Birthdaydate) > 0) {
						tvDescription.setText(String.format("%s \n%s", getString(R.string.was_colleague_anniversary_on, ordinalOf(years_completed)), formatDate(birthday)));
					}

				} else {
					if (currentDate.compareTo(Birthdaydate) == 0) {
						tvDescription.setText(getString(R.string.your_anniversary_today, ordinalOf(years_completed)));

					} else if (currentDate.compareTo(Birthdaydate) < 0) {
						tvDescription.setText(String.format("%s \n%s", getString(R.string.is_your_anniversary_on, ordinalOf(years_completed)), formatDate(birthday)));
					} else if (currentDate.compareTo(Birthdaydate) > 0) {
						tvDescription.setText(String.format("%s \n%s", getString(R.string.was_your_anniversary_on, ordinalOf(years_completed)), formatDate(birthday)));
					}
					button.setVisibility(View.GONE);
					et_wishMsg.setVisibility(View.GONE);
				}
			}

			// The email is HTML-decoded once to plain text and then passed through Html.fromHtml
			// again for display.
			String decoded = Html.fromHtml(obj.getString("user_email")).toString();
			textViewempEmail.setText(Html.fromHtml(decoded));
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The message is sent untrimmed. sendWish trims it only for the emptiness check,
				// so surrounding spaces reach the server, unlike the Done action below.
				String message = et_wishMsg.getText().toString();
				sendWish(BirthdayWishActivity.this, message);
			}
		});

			LinearLayout back=(LinearLayout)findViewById(R.id.back);
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});

		et_wishMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Done action sends and is consumed (true). Other actions return false
				// and keep the default editor handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String message = v.getText().toString().trim();
					sendWish(BirthdayWishActivity.this, message);
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * A message that is empty or only whitespace sets an error on the field and sends nothing.
	 * Otherwise it builds the greeting JSON with sender, message, object_type, recipient and
	 * Is_read false. The activity acts as both context and callback, and the loading text is shown
	 * while the request runs. A null type throws inside the try, which the broad catch swallows,
	 * so no request goes out.
	 */
	public static void sendWish(BirthdayWishActivity activity, String message) {
		UiUtils.hideKeyboard(activity);

		int senderIdValue = activity.senderid;
		int recieverIdValue = activity.empid;

		if (TextUtils.isEmpty(message.trim())) {
			activity.et_wishMsg.setError(activity.getString(R.string.please_enter_wish_message));
		} else {
			JSONObject json = new JSONObject();
			try {
				json.put("sender", senderIdValue);
				json.put("message", message);
				json.put("object_type", activity.type.toLowerCase());
				json.put("recipient", recieverIdValue);
				json.put("Is_read", false);
				RestService.getInstance(activity)
						.sendGreeting(AppController.getInstance().getHeaders(), json.toString(), new MyCallback<>(activity, activity, true, activity.getString(R.string.sending_your_wish), ApiRequest.RequestType.GREETING_WISH));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Turns yyyy-MM-dd into day-with-suffix, short English month and year. For example, day 22 of
	 * month 03 becomes "22nd Mar" followed by the four-digit year. Unparseable input is returned
	 * unchanged.
	 */
	public final String formatDate(String str) {
		SimpleDateFormat day = new SimpleDateFormat("dd", Locale.ENGLISH);
		SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		SimpleDateFormat month = new SimpleDateFormat("MMM", Locale.ENGLISH);
		SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.ENGLISH);

		Date date, date2;
		try {
			date = sourceFormat.parse(str);
			date2 = sourceFormat.parse(str);
			int day_of_month = Integer.parseInt(day.format(date));
			String suffix;
			// Days 11, 12 and 13, and every day not listed, fall through to "th". Only 1, 21 and
			// 31 get "st", only 2 and 22 get "nd", and only 3 and 23 get "rd".
			if (day_of_month >= 1 && day_of_month <= 31) {
				switch (day_of_month) {
					case 1:
					case 21:
					case 31:
						suffix = "st";
						break;
					case 2:
					case 22:
						suffix = "nd";
						break;
					case 3:
					case 23:
						suffix = "rd";
						break;
					default:
						suffix = "th";
				}
			} else
				return "";
			return day_of_month + suffix + " " + month.format(date2) + " " + year.format(date2);
		} catch (ParseException e) {
			e.printStackTrace();
			return str;
		}
	}

	/**
	 * Null or values below 1 give "". A non-English first locale gives the bare number plus a
	 * space. Otherwise the suffix follows English rules, for example 21 gives "21st " and 112
	 * (mod100 is 12) gives "112th ". Every non-empty result ends with a space, and a null locale
	 * is treated as English.
	 */
	public final String ordinalOf(Integer i) {
		Locale loc = ConfigurationCompat.getLocales(this.getResources().getConfiguration()).get(0);
		String suffixes = "th";
		int mod100 = 0;
		// The trailing space in the result is used as a separator inside the formatted string
		// resources.
		if (i != null && i >= 1) {
			if (loc != null && !loc.getLanguage().equals("en")) return i.toString() + " ";
			mod100 = i % 100;
			// 11th, 12th and 13th keep "th"
			if (mod100 < 11 || mod100 > 13) {
				switch (i % 10) {
					case 1:
						suffixes = "st";
						break;

					case 2:
						suffixes = "nd";
						break;
					case 3:
						suffixes = "rd";
				}
			}
			return i + suffixes + " ";
		}
		return "";
	}

	/**
	 * A sent greeting clears the field, shows a confirmation alert and closes the screen. Any
	 * other request type is ignored.
	 */
	@Override
	public void onSuccess(Response response, ApiRequest.RequestType requestType) {
		switch (requestType) {
			case GREETING_WISH:
				et_wishMsg.setText("");
				AppController.getInstance().showAlertMessageWithDuration(this, false, getString(R.string.message), getString(R.string.your_msg_sent));
				finish();
				break;
		}
	}

	/**
	 * A failure shows the throwable's localized message and leaves the screen open with the text
	 * intact, so the user can retry.
	 */
	@Override
	public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
		switch (requestType) {
			case GREETING_WISH:
				AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), t.getLocalizedMessage());
				break;
		}
	}
}
