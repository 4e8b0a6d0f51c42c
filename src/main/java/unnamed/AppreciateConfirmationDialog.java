/*
 * Confirms an appreciation before it is sent. onCreateView builds an HTML preview from the
 * fragment arguments, which are the user name, the strength, the points per user and the user
 * count, and tints the OK button from a stored color. On OK, onClick reads the selection, message,
 * subject, points and strength from the AppreciateUserActivity behind the static listener, posts
 * one endorse-strength request and closes; Cancel only closes. The listener must point at that
 * activity before OK is tapped, or the cast in onClick fails.
 */
package unnamed;

import activity.appreciate.AppreciateUserActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.root.cerra_rewards.R;

import java.util.HashMap;

import retrofit.MyCallback;
import retrofit.RestService;

import utils.AppController;

public class AppreciateConfirmationDialog extends DialogFragment implements View.OnClickListener {
    public static AppreciateListener listener;
    public static AppreciateConfirmationDialog instance;
    /**
     * Copied into request.notifyDept on OK; it stays false unless other code sets it.
     */
    public boolean notifyDept = false;
    /**
     * Set in onAttach and used for SharedDatabase lookups and string resources; onCreateView later
     * shadows it with a local from getActivity(), hence the explicit this.context for the share
     * text.
     */
    public Context context;
    public LinearLayout pushLayout;
    public CheckBox pushCheckBox;
    public TextView pushText;

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOkay:
                AppreciateUserActivity activity = (AppreciateUserActivity) listener;
                // Cleared first so earlier taps leave no stale or duplicate ids; the list is then
                // rebuilt from the pk of each selected user, in order.
                activity.selectedIds.clear();
                for (int i = 0; i < activity.selectedUsers.size(); i++) {
                    activity.selectedIds.add(activity.selectedUsers.get(i).pk);
                }
                HashMap<String, String> headers = AppController.getInstance().getHeaders();
                headers.put("Content-Type", "application/json");
                EndorseStrengthRequest request = new EndorseStrengthRequest();
                request.user = activity.selectedIds;
                request.message = activity.message;
                request.subject = activity.subject;
                // A blank field sends 0, otherwise the text is parsed: "" gives 0 and "25" gives
                // 25. Non-numeric text throws NumberFormatException here, before any request is
                // made.
                request.points = Integer.parseInt(activity.pointsEdit.getText().toString().trim().equals("") ? "0"
                        : activity.pointsEdit.getText().toString());
                // Sends the id of the strength at the activity's current strengthIndex.
                request.strength = activity.appreciationModel.strengths.get(activity.strengthIndex).id;
                request.notifyDept = notifyDept;
                // The callback reports back to the activity, shows the endorsing progress text and
                // carries the P2P_ENDORSE_STRENGTH request type.
                RestService.getInstance(activity).endorseStrength(headers, request,
                        new MyCallback<>(activity, activity, true, activity.getString(R.string.endorsing),
                                ApiRequest.RequestType.P2P_ENDORSE_STRENGTH));
                // The dialog closes right away and does not wait for the request's result.
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class skips the dismissal when the dialog is already dismissed, for example
        // after OK or Cancel called dismiss().
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_appreciate_confirmation, container);
        TextView tvPreviewMesssage = (TextView) view.findViewById(R.id.tvPreviewMesssage);
        Button btnOkay = (Button) view.findViewById(R.id.btnOkay);
        btnOkay.setOnClickListener(this);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        pushLayout = (LinearLayout) view.findViewById(R.id.ll_push);
        pushCheckBox = (CheckBox) view.findViewById(R.id.cb_push);
        pushText = (TextView) view.findViewById(R.id.tv_push);
        // getArguments() must be non-null and must hold these keys plus the int no_of_users;
        // "point" holds the points per user as text.
        String message = getArguments().getString("message");
        String firstName = getArguments().getString("userName");
        String points = getArguments().getString("point");
        String strength = getArguments().getString("strength");
        // Produces HTML such as the you-are-appreciating text, then <b>NAME</b>, then the
        // for-strength text, then the strength in bold quotes.
        String confirmationText = String.format("%s <b>%s</b> %s <b>\"%s\"</b>", getString(R.string.you_are_appreciating), firstName, getString(R.string.for_strength), strength);
        // Points are shown only when the text is non-empty and either it is positive while the
        // appreciation limit is not -1, or the user can award points.
        if (points != null && !points.equals("") && ((Integer.parseInt(points) > 0 && SharedDatabase.getInstance(context).getAppreciationLimit() != -1) || SharedDatabase.getInstance(context).canAwardPoints())) {
            // Total across recipients: "10" with 3 users gives 30. A total of 0, which the
            // canAwardPoints branch allows, appends nothing.
            int numberOfPoints = Integer.parseInt(points) * getArguments().getInt("no_of_users");

            if (numberOfPoints > 0) {
                confirmationText = String.format("%s %s %s %s",confirmationText,getString(R.string.by_awarding), StringUtils.formatPoints(numberOfPoints),context.getString(R.string.pts));
            }
        }
        // FROM_HTML_MODE_COMPACT needs API 24; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvPreviewMesssage.setText(Html.fromHtml(confirmationText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvPreviewMesssage.setText(Html.fromHtml(confirmationText));
        }

        SharedPreferences settings;
        SharedPreferences.Editor editor;
        Context context = getActivity();
        // The preferences file is named "token" unless the app runs under one specific package
        // name, which gets a different fixed name.
        String PREFS_NAME = "token";
        if (context.getApplicationContext().getPackageName().equals("com.root.unilever.ae")) {
            PREFS_NAME = "2131886199";
        }

        // Mode 0 opens the file privately. The OK button is then tinted with the stored
        // dynamic_color, when one is saved, which requires its background to be a GradientDrawable.
        settings = context.getSharedPreferences(PREFS_NAME, 0);
        editor = settings.edit();
        String dynamicColor = settings.getString("dynamic_color", "");
        if (!dynamicColor.isEmpty())
            ((GradientDrawable) btnOkay.getBackground()).setColor(Color.parseColor(dynamicColor));

        // Reads as the share-with text, then the user name with 's, then the team string in lower
        // case.
        pushText.setText(String.format("%s %s's %s",this.context.getString(R.string.share_with),firstName,this.context.getString(R.string.team).toLowerCase()));

        return view;
    }

    public interface AppreciateListener {
    }
}
