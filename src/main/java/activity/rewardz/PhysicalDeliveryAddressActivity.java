/*
 * Loads the user's profile on open to prefill the four delivery-address fields, then on Proceed
 * validates them, checks connectivity and posts the address. Both network calls report back
 * through onSuccess and onFailure, and the RequestType passed to each MyCallback tells them apart.
 * A successful post sets RESULT_OK and closes the screen, so the launching screen learns the
 * address was saved. Every view lookup goes through findCachedView, which keeps findViewById
 * results in the shared viewCache map for reuse by the click handler, the callbacks and
 * validateFields.
 */
package activity.rewardz;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.root.cerra_rewards.R;

import java.util.HashMap;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest.RequestType;
import unnamed.DeliveryAddressRequest;
import unnamed.ProfileResponse;
import unnamed.SharedDatabase;
import unnamed.StringUtils2;

import utils.AppController;
import utils.BaseActivity;

/**
 * Screen to update the delivery address at the time of the physical reward redemption
 */
public final class PhysicalDeliveryAddressActivity extends BaseActivity implements RestCallback<Object> {

    /**
     * --------------
     * Life Cycle
     * --------------
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout must be inflated before the first findCachedView call, since the cache stores
        // whatever findViewById returns at that moment.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_physical_delivery_address);

        // A 12px rounded shape filled with the theme color replaces the button's default
        // background.
        GradientDrawable gradientBtnProceed = new GradientDrawable();
        gradientBtnProceed.setCornerRadius(12f);

        SharedDatabase sharedDatabase = SharedDatabase.getInstance(this);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored theme color must be a valid color string such as "#RRGGBB".
        int themeColor = Color.parseColor(sharedDatabase.getThemeColor());

        // The same drawable instance is the button's background for the life of the screen.
        gradientBtnProceed.setColor(themeColor);
        ((AppCompatButton) findCachedView(R.id.btnProceed)).setBackground(gradientBtnProceed);

        // Call for address details
        RestService.getInstance(this)
                .getUserProfile(
                        AppController.getInstance().getHeaders(),
                        "current",
                        new MyCallback<>(this, this, true, getString(R.string.loading_profile), RequestType.USER_PROFILE));

        // Back Click
        ((LinearLayout) findCachedView(R.id.back)).setOnClickListener(view -> finish());

        // Proceed button click
        ((AppCompatButton) findCachedView(R.id.btnProceed)).setOnClickListener(view -> {

            // validateFields already shows its own alert on failure, so the click only needs to
            // stop here.
            if (!validateFields(this)) {
                return;
            }

            // Post api to update the address
            String addressOne = String.valueOf(((TextInputEditText) findCachedView(R.id.edAddressOne)).getText());
            // Each value is taken as typed, untrimmed; validation only trims for its emptiness
            // check.
            String addressTwo = String.valueOf(((TextInputEditText) findCachedView(R.id.edAddressTwo)).getText());
            String mobileNumber = String.valueOf(((TextInputEditText) findCachedView(R.id.edContactNumber)).getText());
            String pinCode = String.valueOf(((TextInputEditText) findCachedView(R.id.edPostalCode)).getText());

            // The constructor is positional: address one, address two, contact number, then postal
            // code, so swapping arguments would send values under the wrong keys.
            DeliveryAddressRequest deliveryAddressRequest = new DeliveryAddressRequest(addressOne, addressTwo, mobileNumber, pinCode);
            // DeliveryAddress is an inner (non-static) class, so Java requires an enclosing
            // DeliveryAddressRequest instance to create it; a fresh empty one is used for that.
            DeliveryAddressRequest.DeliveryAddress deliveryAddress =
                    new DeliveryAddressRequest().new DeliveryAddress(deliveryAddressRequest);

            // Connectivity is checked before any request is made, so when offline no loading
            // dialog appears and the typed values stay in the fields.
            if (!AppController.isNetworkAvailable()) {
                AppController.getInstance()
                        .showAlertMessageWithDuration(
                                this,
                                true,
                                getString(R.string.error),
                                getString(R.string.no_internet_connection));
                return;
            }
            // The reply arrives in onSuccess tagged DELIVERY_ADDRESS, or in onFailure.
            RestService.getInstance(this)
                    .inputDeliveryAddress(
                            AppController.getInstance().getHeaders(),
                            deliveryAddress,
                            new MyCallback<>(this, this, true, getString(R.string.updating_data), RequestType.DELIVERY_ADDRESS));
        });
    }

    /**
     * --------------------------
     * Callbacks <RestCallback>
     * --------------------------
     */
    @Override
    public void onSuccess(Response<Object> responseBody, RequestType requestType) {

        // Both requests share this callback; the tag set on each MyCallback picks the branch.
        if (requestType == RequestType.USER_PROFILE) {

            // The profile call's body is expected to be a ProfileResponse; any other body type
            // would throw ClassCastException here.
            ProfileResponse userProfileModel = (ProfileResponse) responseBody.body();
            //Checking user has already added delivery address or not
            if (userProfileModel == null || userProfileModel.deliveryAddress == null) {
                // With no saved address nothing is prefilled; the first field is enabled and
                // focused so the user can start typing.
                TextInputEditText edAddressOne = (TextInputEditText) findCachedView(R.id.edAddressOne);
                edAddressOne.setEnabled(true);
                ((TextInputEditText) findCachedView(R.id.edAddressOne)).requestFocus();
                return;
            }

            // A saved address fills all four fields, which the user may edit before pressing
            // Proceed.
            ProfileResponse.DeliveryAddressDto deliveryAddressDto = userProfileModel.deliveryAddress;
            ((TextInputEditText) findCachedView(R.id.edAddressOne)).setText(deliveryAddressDto.address);
            ((TextInputEditText) findCachedView(R.id.edAddressTwo)).setText(deliveryAddressDto.address2);
            ((TextInputEditText) findCachedView(R.id.edContactNumber)).setText(deliveryAddressDto.contactNumber);
            ((TextInputEditText) findCachedView(R.id.edPostalCode)).setText(deliveryAddressDto.pincode);

        } else if (requestType == RequestType.DELIVERY_ADDRESS) {
            // The result carries no data; RESULT_OK alone tells the caller the address was stored.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onFailure(Call<Response<Object>> call, Throwable throwable, RequestType requestType) {
        // The alert text is whatever the throwable reports, which is null for exceptions created
        // without a message.
        String errorBody = throwable.getLocalizedMessage();
        AppController.getInstance()
                .showAlertMessageWithDuration(this, true, getString(R.string.error), errorBody);
    }

    /**
     * ----------------------------
     * Helper methods and Objects
     * ----------------------------
     */
    // region
    public static final boolean validateFields(PhysicalDeliveryAddressActivity view) {

        // Fields are checked in screen order and the first blank one stops the chain; all cases
        // share one message, so only one alert shows. A field holding only spaces, e.g. "   ",
        // trims to "" and counts as blank.
        boolean isValid = true;
        String message = null;

        // AddressOne
        if (StringUtils2.getText((TextInputEditText) view.findCachedView(R.id.edAddressOne)).trim().equals("")) {
            isValid = false;
            message = view.getString(R.string.all_fields_are_mandatory);
        }

        // AddressTwo
        else if (StringUtils2.getText((TextInputEditText) view.findCachedView(R.id.edAddressTwo)).trim().equals("")) {
            isValid = false;
            message = view.getString(R.string.all_fields_are_mandatory);
        }

        // PostalCode
        else if (StringUtils2.getText((TextInputEditText) view.findCachedView(R.id.edPostalCode)).trim().equals("")) {
            isValid = false;
            message = view.getString(R.string.all_fields_are_mandatory);
        }

        // ContactNumber
        else if (StringUtils2.getText((TextInputEditText) view.findCachedView(R.id.edContactNumber)).trim().equals("")) {
            isValid = false;
            message = view.getString(R.string.all_fields_are_mandatory);
        }

        // The alert is raised here only when a check failed.
        if (!isValid) {
            AppController.getInstance()
                    .showAlertMessageWithDuration(view, true, view.getString(R.string.error), message);
        }

        return isValid;
    }

    /**
     * The map is created lazily on first use.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        // A miss, or a previously cached null, falls through to findViewById and the result is
        // stored; put autoboxes the id the same way as Integer.valueOf, so both use the same key.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Raw map from view id to View, filled lazily and kept for the life of the activity.
     */
    public HashMap viewCache;
    // endregion
}
