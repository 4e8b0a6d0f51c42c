/*
 * Lets the user trade a whole-dollar amount for reward points and confirm it for a mobile number.
 * The amount field drives updatePointsPreview, which fills pointsget and requiredPoints from the
 * stored cash multiplier. submitRedemption validates both fields and opens a confirmation dialog,
 * whose buttons come back through onClick. Confirming either reports the redemption at once or
 * first sends a profile update through RestService, with this fragment as the RestCallback.
 * onAttach must run before onCreateView because mContext is read there, and the Android fragment
 * lifecycle guarantees that order.
 */
package unnamed;

import activity.userprofile.EditProfile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.root.cerra_rewards.R;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

public class CashRewardFragment extends Fragment implements View.OnClickListener, RestCallback {
    /**
     * Set in onAttach and used for resources, system services and SharedDatabase, so it is null
     * before attachment.
     */
    public Context mContext;

    /**
     * mobile_no is captured from the field when the user submits, and read later by the dialog
     * confirm path and onSuccess.
     */
    public String mobile_no, brand_color;
    public TextInputEditText et_1,et_mobileno;
    public TextView tv_pts_reqd, tv_paynow;
    /**
     * pointsget is the entered dollar amount and requiredPoints is that amount times
     * pointsMultiplier, truncated to an int.
     */
    public int requiredPoints, pointsget;
    /**
     * Defaults to 1 when no multiplier is stored, so points then equal dollars.
     */
    public double pointsMultiplier;
    public SharedDatabase sharedDatabase;
    /**
     * Null until the first successful submit creates the confirmation dialog; kept so onClick can
     * dismiss it.
     */
    public AlertDialog alertDialog;
    public RedeemListener redeemListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = inflater.inflate(R.layout.fragment_cash_reward, container, false);
        et_1 = (TextInputEditText) view.findViewById(R.id.ed_amount);
        et_1.requestFocus();
        et_mobileno = (TextInputEditText) view.findViewById(R.id.ed_reg_mob_no);
        tv_pts_reqd = (TextView) view.findViewById(R.id.tv_pts_reqd);
        tv_paynow = (TextView) view.findViewById(R.id.tv_paynow);
        Button cashbtn = (Button) view.findViewById(R.id.btn_confirm);
        cashbtn.setOnClickListener(this);


        // Depends on mContext, which onAttach has already set by this point.
        sharedDatabase = new SharedDatabase(mContext);
        brand_color = sharedDatabase.getThemeColor();
        et_mobileno.setText(sharedDatabase.getMobileNumber());

        String cashMultiplier = sharedDatabase.preferences.getString("cash_multiplier", "");
        // An empty preference gives 1; a stored "2.5" gives 2.5; a non-numeric value makes
        // Double.parseDouble throw NumberFormatException.
        pointsMultiplier = cashMultiplier.equals("") ? 1 : Double.parseDouble(cashMultiplier);

        ((RelativeLayout) view.findViewById(R.id.rl_titlebar)).setBackgroundColor(Color.parseColor(brand_color));

        // Color.parseColor throws IllegalArgumentException if the stored theme colour cannot be
        // parsed.
        cashbtn.setBackgroundColor(Color.parseColor(brand_color));

        // Runs once on the initial text; with an empty field this sets pointsget to 0 and clears
        // the label.
        updatePointsPreview(et_1.getText().toString());
        ((LinearLayout) view.findViewById(R.id.ll_back)).setOnClickListener(this);

        final String string = mContext.getString(R.string.paynow_link);
        final int end = string.length();
        final SpannableStringBuilder ssb = new SpannableStringBuilder(string);

        final PayNowSpan payNowSpan = new PayNowSpan(CashRewardFragment.this);

        // The bold style and the click span both cover index 28 through the end of paynow_link, so
        // that string must be at least 28 characters long or setSpan throws.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 28, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(payNowSpan, 28, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_paynow.setText(ssb);
        // Without a movement method, spans in a TextView do not receive tap events.
        tv_paynow.setMovementMethod(LinkMovementMethod.getInstance());

        et_mobileno.setOnEditorActionListener(new PhoneEditorActionListener(this));

        // Puts the cursor after any existing text, so typing appends after the prefix instead of
        // before it.
        Selection.setSelection(et_1.getText(), et_1.getText().length());

        et_1.addTextChangedListener(new DollarPrefixWatcher(this));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement RedeemListener, otherwise this cast throws
        // ClassCastException during attachment.
        redeemListener = (RedeemListener) context;
    }


    @Override
    public void onClick(View view) {
        // One listener serves the form's confirm button, the back row and both buttons of the
        // confirmation dialog.
        switch (view.getId()) {
            case R.id.btn_confirm:
                submitRedemption();
                break;
            case R.id.dialog_btn_cancel:
                // Only reachable through the dialog's own button, so alertDialog has been created
                // by submitRedemption.
                alertDialog.dismiss();
                break;
            case R.id.dialog_btn_confirm:
                if (alertDialog != null)
                    alertDialog.dismiss();

                // A profile update is sent only when the entered number differs from the stored
                // one. For example, stored "5551234" and entered "5551234" skip the network call
                // and report at once.
                if (sharedDatabase != null && !sharedDatabase.getMobileNumber().equals(mobile_no)) {
                    EditProfile.ProfileRequest profileRequest = new EditProfile.ProfileRequest();
                    profileRequest.phone = mobile_no;
                    // Passing this fragment as the RestCallback routes the result to onSuccess or
                    // onFailure, tagged EDIT_PROFILE.
                    RestService.getInstance(mContext).editProfileWithoutImage(AppController.getInstance().getHeaders(), profileRequest, new MyCallback<>(mContext, this,
                            true, getString(R.string.updating_data), ApiRequest.RequestType.EDIT_PROFILE));
                } else {
                    notifyRedeemAndClose();
                }
                break;
            case R.id.ll_back:
                hideKeyboard();
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
                break;
        }
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        // In this class only the profile update is sent with this fragment as callback, so success
        // means the new number was accepted and can be stored locally.
        sharedDatabase.saveMobileNumber(mobile_no);
        notifyRedeemAndClose();
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        // The redemption is not reported on failure; the dialog is already closed and the user can
        // submit again.
        AppController.getInstance().showAlertMessageWithDuration((Activity) mContext, true, mContext.getString(R.string.error), mContext.getString(R.string.mobile_update_fail_try_again));
    }

    /**
     * Drops the first character and parses the rest as an int. For example, "$25" gives pointsget
     * 25, and with multiplier 1.5 requiredPoints becomes 37 (37.5 truncated). A remainder such as
     * "2.5" makes Integer.parseInt throw NumberFormatException.
     */
    public final void updatePointsPreview(String amount_value) {
        // The first character of the amount is a currency prefix
        if (amount_value.length() > 0)
            amount_value = amount_value.substring(1, amount_value.length());
        if (!amount_value.trim().equals("$") && !amount_value.trim().equals("")) {
            pointsget = Integer.parseInt(amount_value);

            // Amounts under 10 clear the label and leave requiredPoints at its previous value;
            // submitRedemption rejects them with the same threshold.
            if (pointsget > 9) {
                requiredPoints = (int) (Double.valueOf(pointsget) * pointsMultiplier);
                tv_pts_reqd.setText(String.format("%s %s", String.valueOf(requiredPoints), mContext.getString(R.string.points_required)));
            } else
                tv_pts_reqd.setText("");
        } else {
            pointsget = 0;
            tv_pts_reqd.setText("");
        }

    }


    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null window token is passed if the mobile field was never bound.
        imm.hideSoftInputFromWindow(et_mobileno == null ? null : et_mobileno.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void notifyRedeemAndClose() {
        // Reports the dollar amount pointsget, not requiredPoints, along with the entered number,
        // then leaves the screen.
        redeemListener.onRedeem(pointsget, mobile_no);
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Checks run in order: empty amount, then empty or invalid mobile number, then the minimum
     * amount, and only the first failure sets an error.
     */
    public final void submitRedemption(){
        String amountText = et_1.getText().toString();
        mobile_no = et_mobileno.getText().toString();
        if (amountText.trim().equals(""))
            et_1.setError(mContext.getString(R.string.pls_enter_amount));

        else if (mobile_no.trim().equals("") || !ApiRequest.isValidLength(mobile_no)) {
            et_mobileno.setError(mContext.getString(R.string.pls_enter_valid_mob_no));
        } else {
            // Recomputes pointsget and requiredPoints from the current text so the dialog and the
            // later report use fresh values.
            updatePointsPreview(amountText);
            if (pointsget < 10) {
                et_1.setError(mContext.getString(R.string.pls_enter_min_amount));
            } else {
                hideKeyboard();
                int pointsToDeduct = requiredPoints;
                LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                View dialogView = layoutInflater.inflate(R.layout.dialog_reward_confirmation, null);
                TextView tv_message = dialogView.findViewById(R.id.tv_message);

                tv_message.setText(String.format("%s %s %s %s", getString(R.string.redeeming_this_reward_will_deduct), pointsToDeduct,
                        getString(R.string.label_points), getString(R.string.from_your_account)));
                Button btn_cancel = dialogView.findViewById(R.id.dialog_btn_cancel);
                Button btn_confirm = dialogView.findViewById(R.id.dialog_btn_confirm);

                // Both dialog buttons reuse this fragment's onClick, which tells them apart by id.
                btn_cancel.setOnClickListener(this);
                btn_confirm.setOnClickListener(this);

                // Assumes the button backgrounds in the dialog layout are GradientDrawables,
                // otherwise the cast throws ClassCastException.
                GradientDrawable drawable_btn_cancel = (GradientDrawable) btn_cancel.getBackground();
                drawable_btn_cancel.setColor(Color.parseColor(brand_color));
                drawable_btn_cancel.setCornerRadius(100f);
                GradientDrawable drawable_btn_confirm = (GradientDrawable) btn_confirm.getBackground();
                drawable_btn_confirm.setColor(Color.parseColor(brand_color));
                drawable_btn_confirm.setCornerRadius(100f);

                dialogBuilder.setView(dialogView);
                // Kept in a field because the dialog's buttons are handled in onClick, outside
                // this method.
                alertDialog = dialogBuilder.create();
                alertDialog.show();
            }
        }
    }
}
