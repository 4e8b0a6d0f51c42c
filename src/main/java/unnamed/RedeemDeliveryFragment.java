/*
 * Collects a delivery address for a reward redemption, then chains three server calls through the
 * single onSuccess callback, which switches on the request type that each MyCallback carries.
 * onCreateView reads the arguments, applies a theme colour from preferences and requests the user
 * profile; the USER_PROFILE result prefills the form. The redeem button validates the form,
 * confirms the point deduction when points are positive, and sends the address (DELIVERY_ADDRESS).
 * That result triggers the redeem call (REDEEM_REWARD), whose result opens the redeemed-reward
 * screen and finishes the host activity. Any failure shows the error text in an alert.
 */
package unnamed;

import activity.rewardz.RedeemedRewardzActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.root.cerra_rewards.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

/**
 * This is to handle the delivery address when redeeming a reward
 * */
public class RedeemDeliveryFragment extends Fragment implements
        View.OnClickListener, RestCallback {

    /**
     * Set in onAttach, which runs before onCreateView, and used there to read preferences and
     * start requests.
     */
    public Context context;
    public EditText addressLine1Input, addressLine2Input,
            pincodeInput, contactNumberInput;
    public TextView redeemButton, pointsDeductionMessage;
    /**
     * reference, barcode and description start as empty strings, but Bundle.getString returns null
     * for a missing key, so a bundle without those keys replaces them with null.
     */
    public String dynamicColor, rewardPk, redemptionType, reference = "",
            barcode = "", description = "", title, imageUrl, address, email, rewardDescription, quantity;
    public int points, deliveryFee;
    /**
     * Stays -9999 only when there are no arguments at all; with a bundle that lacks these keys,
     * getDouble yields 0.0.
     */
    public double latitude = -9999 , longitude = -9999;
    public TextInputLayout addressLine1Layout, addressLine2Layout, pincodeLayout, contactNumberLayout;
    public ImageView panelView;

    /**
     * To attach context
     *
     * @param context context to attach
     *                 */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * onclick of views
     *
     * @param view view clicked
     *             */
    @Override
    public void onClick(View view) {

        switch (view.getId()){

            /**
             * To display redeem window
             * */
            case R.id.tv_redeem:
                boolean isValid = true;
                // Each field is trimmed, so a value of only spaces counts as empty; all four must
                // be filled in before anything is sent.
                if(addressLine1Input.getText().toString().trim().equals("")
                        || addressLine2Input.getText().toString().trim().equals("")
                        || pincodeInput.getText().toString().trim().equals("")
                        || contactNumberInput.getText().toString().trim().equals("")) {
                    isValid = false;
                    String msg = getString(R.string.all_fields_are_mandatory);
                    AppController.getInstance().showAlertMessageWithDuration(getActivity(), true, getString(R.string.error), msg);
                }
                if(isValid){
                    // Zero or negative points, including the 0 that getInt returns when "points"
                    // is missing, skip the confirmation dialog and submit at once.
                    if (points <= 0){
                        submitDeliveryAddress();
                    }

                    else{
                        AlertDialog.Builder deductionAlertBuilder = new AlertDialog.Builder(context);
                        deductionAlertBuilder.setTitle(R.string.are_you_sure_you_want_to_redeem_reward);
                        // The message is HTML so that the point count and its label appear in
                        // bold; setCancelable(false) means the dialog closes only through its two
                        // buttons.
                        deductionAlertBuilder.setMessage(Html.fromHtml(String.format("%s %s %s",
                                getString(R.string.redeeming_this_reward_will_deduct),
                                "<b>" + points + " " + getString(R.string.label_points) + "</b>",
                                getString(R.string.from_your_account)))).setCancelable(false)
                                .setPositiveButton(getString(R.string.okay),new ConfirmRedeemListener(this))
                                .setNegativeButton(getString(R.string.cancel), new CancelRedeemListener(this));

                        AlertDialog alertDialog = deductionAlertBuilder.create();
                        alertDialog.show();
                            }
                        }

                break;

            /**
             * To panel menu
             * */
            case R.id.panel:
                // The panel view pops the back stack, which leaves this form without sending
                // anything.
                getFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * To inflate view
     * */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View v = layoutInflater.inflate(R.layout.fragment_delivery_address, viewGroup, false);

        SharedPreferences prefs;
        // Which preferences file is read depends on the running package name; both branches then
        // read the same "dynamic_color" key.
        if(context.getApplicationContext().getPackageName().equals("com.root.unilever.ae")) {
            prefs = context.getSharedPreferences(
                    "2131886199", Context.MODE_PRIVATE);
        }else{
            prefs = context.getSharedPreferences(
                    "token", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = prefs.edit();
        dynamicColor = prefs.getString("dynamic_color","");

        addressLine1Input = v.findViewById(R.id.et_adddress_1);
        addressLine2Input = v.findViewById(R.id.et_adddress_2);
        pincodeInput = v.findViewById(R.id.et_pincode);
        contactNumberInput = v.findViewById(R.id.et_contact_no);

        redeemButton = v.findViewById(R.id.tv_redeem);
        addressLine1Layout = v.findViewById(R.id.til_address1);
        addressLine2Layout = v.findViewById(R.id.til_address2);
        contactNumberLayout = v.findViewById(R.id.til_contact_no);
        pincodeLayout = v.findViewById(R.id.til_pincode);
        panelView = v.findViewById(R.id.panel);
        pointsDeductionMessage = v.findViewById(R.id.tv_message_points_deduction);
        RelativeLayout tbar = v.findViewById(R.id.titlebar);

        GradientDrawable shape = new GradientDrawable();
        if (!dynamicColor.trim().equals("")){
            // A single GradientDrawable is set as the background of both the title bar and the
            // redeem button; a colour string that Color.parseColor cannot read throws here.
            shape.setColor(Color.parseColor(dynamicColor));
            tbar.setBackground(shape);
            redeemButton.setBackground(shape);
        }

        redeemButton.setOnClickListener(this);
        panelView.setOnClickListener(this);

        addressLine1Layout.setHint(getString(R.string.address_line_one_no_optional));
        addressLine2Layout.setHint(getString(R.string.address_line_two_no_optional));
        contactNumberLayout.setHint(getString(R.string.contact_number));
        pincodeLayout.setHint(getString(R.string.label_postcode));

        Bundle bundle = this.getArguments();
        if(bundle != null){
            rewardPk = bundle.getString("pk");
            redemptionType = bundle.getString("redemptionType");
            points = bundle.getInt("points");
            deliveryFee = bundle.getInt("delivery_fee");
            address = bundle.getString("address");
            title = bundle.getString("title");
            reference = bundle.getString("reference");
            description = bundle.getString("description");
            barcode = bundle.getString("barcode");
            imageUrl = bundle.getString("image_url");
            email = bundle.getString("email");
            latitude = bundle.getDouble("latitude");
            longitude = bundle.getDouble("longitude");
            bundle.getInt("total_points_redeem");
            rewardDescription = bundle.getString("reward_description");
            quantity = bundle.getString("quantity");
        }

        pointsDeductionMessage.setVisibility(View.GONE);
        // The profile is requested every time the view is created, and the USER_PROFILE branch of
        // onSuccess uses it to prefill the address fields.
        RestService.getInstance(context).getUserProfile(AppController.getInstance().getHeaders(), "current", new MyCallback(context, this, true, getString(R.string.loading_profile), ApiRequest.RequestType.USER_PROFILE));
        return v;
    }

    /**
     * Callback: on success
     * */
    @Override
    public void onSuccess(Response response, ApiRequest.RequestType apiCall) {
        switch (apiCall) {
            case USER_PROFILE:
                // The body is cast to ProfileResponse; when there is no saved address, the fields
                // stay empty and the first one receives focus.
                ProfileResponse r = (ProfileResponse) response.body();
                ProfileResponse.DeliveryAddressDto deliveryAddressDto = r.deliveryAddress;
                if(deliveryAddressDto != null) {
                    addressLine1Input.setText(deliveryAddressDto.address);
                    addressLine2Input.setText((deliveryAddressDto.address2));
                    contactNumberInput.setText(deliveryAddressDto.contactNumber);
                    pincodeInput.setText(deliveryAddressDto.pincode);
                }
                else{
                    addressLine1Input.setEnabled(true);
                    addressLine1Input.requestFocus();
                }
                break;

            case REDEEM_REWARD:
                // The body's string form is parsed as JSON, and the reference is passed through
                // Html.fromHtml to get plain text; a missing "reference" or "description" key
                // throws JSONException, which is logged, and no navigation happens.
                String json = response.body().toString();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    reference = Html.fromHtml(jsonObject.getString("reference")).toString();
                    description = jsonObject.getString("description");
                    openRedeemedRewards();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case DELIVERY_ADDRESS:
                // The typed address was already sent in the DELIVERY_ADDRESS call; this request
                // carries the reward pk, the quantity, a null location and a UserAddress whose
                // address is the literal "user", built from a separate RedeemRequest instance.
                RedeemRequest request = new RedeemRequest();
                RedeemRequest.UserAddress userAddress = request.new UserAddress();
                userAddress.address = "user";

                RedeemRequest redeemRequest = new RedeemRequest();
                redeemRequest.reward = rewardPk;
                redeemRequest.reward_location = null;
                redeemRequest.quantity = quantity;
                redeemRequest.user_data = userAddress;


                // When offline, an error alert is shown and the chain stops here, so REDEEM_REWARD
                // is never reached.
                if(AppController.isNetworkAvailable()) {
                    RestService.getInstance(context).redeemReward(AppController.getInstance().getHeaders(), redeemRequest, new MyCallback(context, this, true, getString(R.string.redeeming), ApiRequest.RequestType.REDEEM_REWARD));
                } else {
                    AppController.getInstance().showAlertMessageWithDuration(
                            (Activity)context,
                            true,
                            getString(R.string.error),
                            getString(R.string.no_internet_connection)
                    );
                }

                break;
            default:break;
        }
    }

    /**
     * Callback: on failure
     * */
    @Override
    public void onFailure(Call call, Throwable error, ApiRequest.RequestType apiCall) {
        String errorString = error.getLocalizedMessage();
        // The same alert is used for all three request types, so a failed profile load, address
        // submission or redemption all look alike to the user.
        AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, getString(R.string.error), errorString);
    }

    /**
     * On pause
     * */
    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard using this fragment's window token whenever the fragment pauses.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * To display reward details activity
     * */
    public final void openRedeemedRewards(){
        // Forwards the original arguments plus the reference and description from the redeem
        // response; points, delivery fee and quantity are not passed on.
        Intent intent = new Intent(context, RedeemedRewardzActivity.class);

        intent.putExtra("title", title);
        intent.putExtra("pk", rewardPk);
        intent.putExtra("redemptionType", redemptionType);
        intent.putExtra("reference", reference);
        intent.putExtra("description", description);
        intent.putExtra("barcode", barcode);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("email", email);
        intent.putExtra("address", address);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("reward_description", rewardDescription);

        context.startActivity(intent);
        // Finishing the host activity means pressing back from the new screen does not return to
        // this form.
        getActivity().finish();
    }

    /**
     * To collect user delivery information
     * */
    public final void submitDeliveryAddress(){
        // The four raw field values, untrimmed, are wrapped by the inner DeliveryAddress of a
        // second, empty DeliveryAddressRequest, and that wrapper is what gets sent; on success the
        // flow continues in the DELIVERY_ADDRESS branch of onSuccess.
        DeliveryAddressRequest request = new DeliveryAddressRequest(
                addressLine1Input.getText().toString(),
                addressLine2Input.getText().toString(),
                contactNumberInput.getText().toString(),
                pincodeInput.getText().toString());
        DeliveryAddressRequest deliveryAddressRequest = new DeliveryAddressRequest();
        DeliveryAddressRequest.DeliveryAddress deliveryAddress = deliveryAddressRequest.new DeliveryAddress(request);

        if(AppController.isNetworkAvailable()) {
            RestService.getInstance(context).inputDeliveryAddress(AppController.getInstance().getHeaders(), deliveryAddress, new MyCallback(context, this, true, context.getString(R.string.updating_data), ApiRequest.RequestType.DELIVERY_ADDRESS));
        } else {
            AppController.getInstance().showAlertMessageWithDuration(
                    (Activity)context,
                    true,
                    context.getString(R.string.error),
                    context.getString(R.string.no_internet_connection)
            );
        }
    }
}
