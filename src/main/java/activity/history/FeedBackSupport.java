/*
 * Asks the server for support contacts and fills the email, phone, FAQ text and tutorial link from
 * the first entry of "results". Without network no request is made, and the FAQ and tutorial
 * sections are hidden at once. Each tap handler first compares its view's current text with the
 * not_available string, so a view still showing that text does nothing when tapped. Phone taps
 * open the dialer, email taps open a mail chooser, and tutorial taps play the link inline in a
 * VideoView.
 */
package activity.history;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.root.cerra_rewards.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.SharedDatabase;

import utils.AppController;
import utils.BaseActivity;

public class FeedBackSupport extends BaseActivity implements RestCallback {

	/**
	 * These views hold server-supplied text. The tap handlers read it back as the number, address
	 * or video URI.
	 */
	public TextView emailText,phoneText;
	public SharedDatabase session;
	public TextView faqText, tutorialLinkText;
	public VideoView tutorialVideo;
	public RelativeLayout faqsLayout, tutorialLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_support);
		session=new SharedDatabase(getApplicationContext());
		String color=session.getThemeColor();
		// An empty theme color keeps the layout's own title bar background. A non-empty value must
		// be one that Color.parseColor accepts.
		if(!color.trim().equals(""))
			((RelativeLayout)findViewById(R.id.titlebar)).setBackgroundColor(Color.parseColor(color));

		LinearLayout menuPanel = (LinearLayout) findViewById(R.id.menupanel);
		emailText=(TextView)findViewById(R.id.support_email);
		phoneText=(TextView)findViewById(R.id.supprt_phone);
		faqText =(TextView) findViewById(R.id.faq_address);

		TextView faqLabel=(TextView) findViewById(R.id.faq_label);
		TextView phoneLabel=(TextView) findViewById(R.id.phone_label);
		TextView emailLabel=(TextView) findViewById(R.id.email_label);

		session.reload();
		faqsLayout =(RelativeLayout)findViewById(R.id.faqs);
		tutorialLayout =(RelativeLayout)findViewById(R.id.tutoriallayout);
		tutorialVideo=(VideoView)findViewById(R.id.faq_tutorial_video_link_videoView);
		tutorialLinkText=(TextView)findViewById(R.id.faq_tutorial_video_link);

		// The same condensed Roboto asset font is applied to every label and value view.
		tutorialLinkText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "appfont/RobotoCondensed-Regular.ttf"));
		faqText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "appfont/RobotoCondensed-Regular.ttf"));
		faqLabel.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "appfont/RobotoCondensed-Regular.ttf"));
		phoneLabel.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "appfont/RobotoCondensed-Regular.ttf"));
		emailLabel.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "appfont/RobotoCondensed-Regular.ttf"));

		emailText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "appfont/RobotoCondensed-Regular.ttf"));
		phoneText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "appfont/RobotoCondensed-Regular.ttf"));

		// The connectivity result decides between requesting data and hiding the data-dependent
		// sections.
		boolean isConnected =AppController.isNetworkAvailable();
		if(isConnected){
			// The response returns to onSuccess or onFailure on this activity under
			// CUSTOMER_SUPPORT, with a loading message shown meanwhile.
			RestService
					.getInstance(FeedBackSupport.this)
					.getCustomerSupport(
							AppController.getInstance().getHeaders(),
							new MyCallback<>(FeedBackSupport.this, FeedBackSupport.this, true, getString(R.string.loading_data), ApiRequest.RequestType.CUSTOMER_SUPPORT));
		}else {
			tutorialLayout.setVisibility(View.GONE);
			faqsLayout.setVisibility(View.GONE);
			AppController.getInstance().showAlertMessageWithDuration((Activity) FeedBackSupport.this, true, getString(R.string.error), getString(R.string.no_internet_connection));
		}
		phoneText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!phoneText.getText().toString().equals(getString(R.string.not_available)))
				{
					// ACTION_DIAL opens the dialer with the number filled in and does not place
					// the call itself.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneText.getText().toString(), null));
					startActivity(intent);

				}
			}
		});
		emailText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!emailText.getText().toString().equals(getString(R.string.not_available)))
				{
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
				    emailIntent.setType("text/plain");
				    // Intent.setData clears the type set just before it, so matching relies on the
				    // mailto scheme, which limits the chooser to mail apps.
				    emailIntent.setData(Uri.parse("mailto:"));
				    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailText.getText().toString()});
				    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback");
				    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.intent_message));
				    try {
						startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mail)));
					}catch (ActivityNotFoundException e){
						if(getApplicationContext()!=null)
							AppController.getInstance().showAlertMessageWithDuration(FeedBackSupport.this, true, getString(R.string.error), getString(R.string.no_email_client_installed));
					}
				}
			}
		});
		menuPanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tutorialLinkText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!tutorialLinkText.getText().toString().equals(getString(R.string.not_available)))
				{
					Uri video_uri=Uri.parse(tutorialLinkText.getText().toString());
					// The video view is revealed only on the first tap and plays the link text as
					// a URI.
					tutorialVideo.setVisibility(View.VISIBLE);
					tutorialVideo.setVideoURI(video_uri);
					tutorialVideo.start();
				}
			}
		});
	}

	@Override
	public void onSuccess(Response response, ApiRequest.RequestType requestType) {
		// The body's toString is parsed as JSON, and any request type is handled the same way.
		// Only index 0 of "results" is read, so an empty array throws JSONException, and the catch
		// leaves every view as it was.
		String response_faqTutorial=response.body().toString();
		try {
			JSONObject obj = new JSONObject(response_faqTutorial);
			JSONArray jArray = obj.getJSONArray("results");
			JSONObject jobj = jArray.getJSONObject(0);
			String email=jobj.getString("email");
			String num=jobj.getString("phone");

			// A blank phone or email keeps the view's existing text, so its tap handler still
			// checks against not_available.
			if(!num.trim().equals(""))
				phoneText.setText(num);
			if(!email.trim().equals(""))
				emailText.setText(email);

			// The FAQ section is hidden when the key is absent or its value is exactly "". A
			// whitespace-only value is still shown.
			if(jobj.has("faq"))
			{
			   String faq= jobj.getString("faq");
				if(faq.equals(""))
				{
					faqsLayout.setVisibility(View.GONE);
				}
				else
				{
					faqText.setText(faq);
				}
			}
			else
			{
				faqsLayout.setVisibility(View.GONE);
			}

			// The tutorial follows the same rule: it is hidden when the key is missing or its
			// value is exactly "", and the link text is set otherwise.
			if(jobj.has("tutorial"))
			{
				String tutorialUrl= jobj.getString("tutorial");
				if(tutorialUrl.equals(""))
				{
					tutorialLayout.setVisibility(View.GONE);
				}
				else
				{
					tutorialLinkText.setText(tutorialUrl);
				}
			}
			else
			{
				tutorialLayout.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A request failure only shows an error alert. The sections stay visible with their layout
	 * text because nothing hides them here.
	 */
	@Override
	public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
			AppController.getInstance().showAlertMessageWithDuration((Activity) FeedBackSupport.this, true, getString(R.string.error), t.getLocalizedMessage());
	}
}
