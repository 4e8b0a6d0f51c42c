/*
 * Bottom sheet that shows one notification taken from the fragment arguments. It shows the message
 * and an image, either loaded from the selected base URL or a default drawable chosen by type,
 * plus an action button in the stored theme color whose label depends on the type. Tapping the
 * button sends a mark-as-read request when a pk exists, and the RestCallback success then opens
 * the target: event detail, reward detail, a URL viewer for surveys and links, or feed detail.
 * Without a pk the target opens at once.
 */
package unnamed;

import activity.event.EventDetailActivity;
import activity.rewardz.RewardDetailActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import feeds.detail.FeedDetailActivity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

 public class NotificationBottomSheet extends BottomSheetDialogFragment implements RestCallback {

	/**
	 * Set in onAttach; setupDialog, markAsRead and openNotification all read it, so they need the
	 * fragment to be attached.
	 */
	public Context context;
	/**
	 * A blank pk skips the mark-as-read request, and the button then opens the target directly.
	 */
	public String notificationPk = "";
	public String notificationType = "";
	public String notificationUrl ="";
	public String notificationObjectId = "";

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	/**
	 * Reached when the mark-as-read request succeeds; from here the notification's target is
	 * opened.
	 */
	@Override
	public void onSuccess(Response response, ApiRequest.RequestType request) {
		openNotification();
	}

	/**
	 * Empty body: after a failed request nothing opens and no error is shown.
	 */
	@Override
	public void onFailure(Call call, Throwable failureException, ApiRequest.RequestType request) {

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
	}

	/**
	 * The content view is inflated and bound here; setupDialog is a restricted API, hence the lint
	 * suppression.
	 */
	@SuppressLint("RestrictedApi")
	@Override
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		View parentView = View.inflate(context, R.layout.bottom_sheet_notification, null);
		Button open = parentView.findViewById(R.id.btnNotificationOk);
		ImageView close = parentView.findViewById(R.id.ivClose);
		ImageView detailImg = parentView.findViewById(R.id.ivNotificationDetail);
		TextView description = parentView.findViewById(R.id.tvNotificationDetailDescription);
		LinearLayout border = parentView.findViewById(R.id.llIconBorder);
		// The button background must be a GradientDrawable shape for this cast. Color.parseColor
		// throws if the stored theme color is not a valid color string.
		GradientDrawable gDraw = (GradientDrawable) open.getBackground();
		gDraw.setColor(Color.parseColor(SharedDatabase.getInstance(context).getThemeColor()));
		open.setBackground(gDraw);
		// Without arguments the layout's default text stays and the pk stays empty, so the button
		// calls openNotification, which matches no type.
		Bundle data = getArguments();
		if (data != null) {

			description.setText(data.getString("notification_message", ""));

			//fetch the appropriate detail using notification_type and associated HREF to perform the corresponding operation

			notificationType = data.getString("notification_type", "");
			String notificationImage = data.getString("notification_image", "");
			notificationPk = data.getString("notification_pk", "");
			notificationUrl = data.getString("notification_url", "");
			notificationObjectId = data.getString("notification_object_id", "");
			// An image value of "" or the literal "null" means no image.
			boolean urlPresent = !(notificationImage.equals("null") || notificationImage.equals(""));
			if (urlPresent) {
				RequestManager requestManager = Glide.with(context);
				String appBaseUrl = AppController.getInstance().getSelectedUrl();
				// The image path is joined directly after the base URL with no separator added.
				String url = String.format("%s%s", appBaseUrl, notificationImage);
				requestManager.load(url)
						.into(detailImg);
			} else {
				border.setBackgroundResource(0);//removes the circular border

				//without a notification image, pick a default image according to the type of notification
				if (notificationType.equalsIgnoreCase("Survey")) {
					detailImg.setImageResource(R.drawable.businessman);
				} else if (notificationType.equalsIgnoreCase("None")) {
					detailImg.setImageResource(R.drawable.businessman);
				} else if (notificationType.equals("Announcement")) {
					detailImg.setImageResource(R.drawable.businessman);
				} else if (notificationType.equals("Event")) {
					detailImg.setImageResource(R.drawable.event_calendar);
				} else if (notificationType.equals("Reward")) {
					detailImg.setImageResource(R.drawable.greetings_new);
				} else if (notificationType.equals("Point allocation")) {
					detailImg.setImageResource(R.drawable.greetings_new);
				} else if (notificationType.equals("Repeated event")) {
					detailImg.setImageResource(R.drawable.greetings_new);
				} else if (notificationType.equalsIgnoreCase("Posts")) {
					detailImg.setImageResource(R.drawable.businessman);
				} else if (notificationType.equalsIgnoreCase("Birthday")) {
					detailImg.setImageResource(R.drawable.notification_detail_bday);
				} else if (notificationType.equalsIgnoreCase("Anniversary")) {
					detailImg.setImageResource(R.drawable.notification_detail_anniversary);
				}
			}
			// Survey and None only get their labels when a real URL is present; types not listed
			// keep the layout's button text.
			if (notificationType.equalsIgnoreCase("Survey")) {
				if (null != notificationUrl && !notificationUrl.trim().equals("") && !notificationUrl.equals("null")) {
					open.setText(context.getString(R.string.take_survey));
				}
			} else if (null != (notificationUrl) && notificationType.equalsIgnoreCase("None")) {
				if (!notificationUrl.equals("null") && !notificationUrl.trim().equals("")) {
					open.setText(context.getString(R.string.open_link));
				}
			} else if (notificationType.equals("Event")) {
				open.setText(context.getString(R.string.view_event));
			} else if (notificationType.equals("Reward")) {
				open.setText(context.getString(R.string.view_reward));
			} else if (notificationType.equalsIgnoreCase("Posts")) {
				open.setText(context.getString(R.string.view_feed));
			}
		}
		// With a pk, opening waits for the read request to succeed; without one, the target opens
		// now.
		open.setOnClickListener((v) -> {
			if(!notificationPk.trim().equals("")) {
				markAsRead();
			}else {
				openNotification();
			}
		});
		// Close sends the read request when a pk exists and then dismisses at once, without
		// waiting for the response.
		close.setOnClickListener((v) -> {
			if(!notificationPk.trim().equals("")) {
				markAsRead();
			}
			if(getActivity()!=null&&isAdded()) {
				this.dismiss();
			}
		});
		dialog.setContentView(parentView);
	}

	/**
	 * Without network an alert is shown and nothing is marked or opened. The cast requires the
	 * attached context to be an Activity.
	 */
	public final void markAsRead() {
		if(AppController.isNetworkAvailable()) {
			HashMap<String, String> headers = AppController.getInstance().getHeaders();
			RestService.getInstance(context).markNotificationAsRead((headers), notificationPk, new MyCallback<>(context, this, false, getString(R.string.loading_data), ApiRequest.RequestType.NOTIFICATION_READ));
		}else{
			AppController.getInstance().showAlertMessageWithDuration((Activity) context,true,getString(R.string.error),getString(R.string.no_internet_connection));
		}
	}

	/**
	 * Does nothing unless the fragment is still added to an activity. It dismisses the sheet
	 * first, then starts the screen chosen by a case-insensitive type match.
	 */
	public final void openNotification() {
		if(getActivity()!=null&&isAdded()) {
			this.dismiss();
			if (notificationType.equalsIgnoreCase("Event")) {
				String id = notificationObjectId;
				if (AppController.isNetworkAvailable()) {
					if (null != context) {
						Intent eventIntent = new Intent(context, EventDetailActivity.class);
						eventIntent.putExtra("id", id);
						eventIntent.putExtra("is_from_notification", true);
						eventIntent.putExtra("is_push_received", true);
						context.startActivity(eventIntent);
					}
				} else {
					AppController.getInstance().showAlertMessageWithDuration(getActivity(), true, getString(R.string.error), getString(R.string.no_internet_connection));
				}
			} else if (notificationType.equalsIgnoreCase("Reward")) {
				String id = notificationObjectId;
				if (null != context) {
					// Integer.parseInt throws NumberFormatException if the object id is not
					// numeric, including the default "".
					startActivity(RewardDetailActivity.Companion.createIntent(context,Integer.parseInt(id),true,"","","",0, new ArrayList<>(),"",false));
				}

			} else if (notificationType.equalsIgnoreCase("Survey") || notificationType.equalsIgnoreCase("None")) {
				// Survey and None open the URL through whatever app handles ACTION_VIEW, but only
				// when it is non-blank and not "null".
				if (null != notificationUrl && !notificationUrl.trim().equals("") && !notificationUrl.equals("null")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(notificationUrl));
					startActivity(intent);
				}
			} else if (notificationType.equalsIgnoreCase("Posts")) {
				// Feed detail opens only when feeds are enabled in SharedDatabase; otherwise an
				// alert is shown. The object id must parse as an integer.
				if (SharedDatabase.getInstance(context).isFeedEnabled()) {
					startActivity(new Intent(FeedDetailActivity.createIntent(context, -1, Integer.parseInt(notificationObjectId), true)));
				} else {
					AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error), context.getString(R.string.no_feeds_available));
				}
			}
		}
	}
}
