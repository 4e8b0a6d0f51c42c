/*
 * Shows one announcement that arrives as a JSON string extra. It loads the image from the selected
 * base URL plus the "display" path, fills in the title and the HTML description, and uses the
 * "url" field to decide whether the main button opens that link or closes the screen. onCreate
 * sets the title, url and hasUrl fields, and the click listeners read them later, so they see only
 * as much as parsing reached before any JSONException. Sharing builds a plain-text message from
 * the same title and url and passes it to the system chooser.
 */
package activity.history;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SharedDatabase;

import utils.AppController;
import utils.BaseActivity;

public class AnnouncementDetailActivity extends BaseActivity {

	public String url;
	public boolean hasUrl=false;
	public String title;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcement_detail);
		
		ImageView imageUrl=(ImageView)findViewById(R.id.imageurl);
		Button readmore=(Button)findViewById(R.id.readmore);
		Button btnShare=(Button)findViewById(R.id.btnShare);
		TextView tvAnnouncementTitle=(TextView)findViewById(R.id.tvAnnouncementTitle);

		GradientDrawable shape =  new GradientDrawable();
		// The stored theme color must be a string that Color.parseColor accepts, such as
		// "#RRGGBB". The parse happens outside the try block below.
		shape.setColor(android.graphics.Color.parseColor(SharedDatabase.getInstance(this).getThemeColor()));
		shape.setCornerRadius( 6f );
		btnShare.setBackground(shape);
		
		String jsonArray = getIntent().getStringExtra("selected_announcement_json");
		try{
			JSONObject obj=new JSONObject(jsonArray);
			String x=obj.getString("display");

			// The image address is the base URL and the "display" value joined directly. No
			// separator is inserted, so one of the two must supply the slash.
			String u =AppController.getInstance().getSelectedUrl()+x;
			Glide.with(getApplicationContext()).load(u)
					.apply(new RequestOptions()
							.placeholder(R.drawable.ic_announcement_popup))
					.into(imageUrl);

			title =obj.getString("name");
			tvAnnouncementTitle.setText(title);

			url =obj.getString("url");
			// Both a blank string and the literal text "null" count as no link. In that case the
			// button reads OK and only closes the screen.
			if(url.trim().equals("") || url.trim().equals("null")) {
				hasUrl = false;
				readmore.setText(getString(R.string.ok));
			}else {
				hasUrl = true;
				readmore.setText(getString(R.string.read_more));
			}
			String description = obj.getString("description");
			TextView tv_description = (TextView) findViewById(R.id.tv_description);
			// LinkMovementMethod makes the anchors in the HTML description tappable. Without it
			// the links would render but ignore taps.
			tv_description.setMovementMethod(LinkMovementMethod.getInstance());
			tv_description.setLinkTextColor(Color.BLUE);
			tv_description.setText(Html.fromHtml(description));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// hasUrl and url are read when the button is clicked, not when the listener is attached.
		readmore.setOnClickListener(v -> {
			if(hasUrl) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}else {
				finish();
			}
		});

		LinearLayout back=(LinearLayout)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		btnShare.setVisibility(View.VISIBLE);
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showIntentChooser(title, url);
			}
		});

	}

	/**
	 * The message body always contains the title and the app name. Html.fromHtml turns any HTML
	 * entities in the url into plain characters before it is appended.
	 */
	private void showIntentChooser(String title, String url) {
		String shareBody = "\n Check out \"" + title + "\" on " + getResources().getString(R.string.app_name);

		// The link line is added only when url is non-null and non-empty. TextUtils.isEmpty treats
		// both cases as empty.
		if (!TextUtils.isEmpty(url))
			shareBody += "\n For more details click below \n " + Html.fromHtml(url);

		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Announcement shared");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntent.setType("text/plain");
		startActivity(Intent.createChooser(sharingIntent, "Share via "));
	}
}
