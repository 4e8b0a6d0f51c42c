/*
 * Starts a QR scan as soon as the view is created and turns a scanned code into a location
 * check-in request. onViewCreated colors the layout, hides the success panel, wires the back
 * button to the drawer opener and launches the zxing capture with REQUEST_CODE. onActivityResult
 * then puts the code and the current timestamp in params and sends them through RestService. The
 * RestCallback methods show the success panel or an alert with cleaned-up error text. Views are
 * cached by id in viewCache, which is cleared when the view is destroyed.
 */
package unnamed;

import activity.event.EventQRCodeCaptureActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.root.cerra_rewards.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

public final class QrCheckInFragment extends Fragment implements RestCallback<Object> {
    /**
     * Set in onAttach and passed as the Context to SharedDatabase, RestService and MyCallback, so
     * these steps need the fragment to be attached.
     */
    public Context cntxt;
    public HashMap viewCache;
    public final int REQUEST_CODE = 123;
    /**
     * Request body reused across scans; each scan overwrites qr_code and checkin_datetime.
     */
    public HashMap<String, String> params = new HashMap();

    /**
     * Gets view from cache or looks it up in the fragment's root view.
     */
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onFailure(Call<Response<Object>> callObject, Throwable t, ApiRequest.RequestType apiType) {
        String errorMessage = null;
        // Only a failed check-in on an attached fragment raises an alert. Brackets, braces and
        // double quotes are removed, so {"error":"x"} becomes error:x; a null message leaves the
        // alert text null.
        if (this.isAdded() && apiType == ApiRequest.RequestType.LOCATION_CHECKIN) {
            String localizedMessage = t.getLocalizedMessage();
            AppController.getInstance().showAlertMessageWithDuration(this.getActivity(), true,
                    getString(R.string.message),
                    localizedMessage != null ?
                            localizedMessage.replace("[", "")
                                    .replace("]", "").replace("\"", "")
                                    .replace("{", "").replace("}", "") : errorMessage);
        }
    }

    @Override
    public void onSuccess(Response<Object> callObject, ApiRequest.RequestType apiType) {
        // The fragment must be both added and visible. A non-null body is cast to LocationCheckIn
        // and only reveals the success panel; its fields are not read.
        if (this.isAdded() && this.isVisible() && apiType == ApiRequest.RequestType.LOCATION_CHECKIN) {
            LocationCheckIn locationCheckIn = (LocationCheckIn) callObject.body();
            if (locationCheckIn != null) {
                ConstraintLayout cltCheckInSuccess = (ConstraintLayout) this.getCachedView(
                        R.id.cltCheckInSuccess);
                if (cltCheckInSuccess != null) {
                    cltCheckInSuccess.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying REQUEST_CODE, the code set on the integrator in onViewCreated, are
        // handled. Null contents, as when no code was read, show the cannot_scan alert instead of
        // sending a request.
        if (requestCode == this.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            String contents = result.getContents();
            if (contents == null) {
                AppController.getInstance().showAlertMessageWithDuration(this.getActivity(),
                        true, this.getString(R.string.error),
                        this.getString(R.string.cannot_scan));
            } else {
                this.params.put("qr_code", contents);
                Locale locale = Locale.ENGLISH;
                // The XX pattern writes the offset as, for example, +0530, or Z for UTC, after
                // seconds and milliseconds; Locale.ENGLISH keeps the digits ASCII.
                String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXX", locale).format(new Date());
                this.params.put("checkin_datetime", date);
                // MyCallback gets this fragment as its RestCallback and the LOCATION_CHECKIN type,
                // which onSuccess and onFailure check before they act; the please_wait text is
                // passed with it.
                RestService.getInstance(this.cntxt).locationCheckIn(
                        AppController.getInstance().getHeaders(), this.params, new MyCallback<>(this.cntxt,
                        this, true, this.getString(R.string.please_wait),
                        ApiRequest.RequestType.LOCATION_CHECKIN));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.cntxt = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_location_check_in, parent, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views from the destroyed layout so that a recreated view is looked up
        // fresh instead of reusing detached ones.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Color.parseColor throws IllegalArgumentException if the stored theme color string is not
        // a color it can parse.
        SharedDatabase sharedDatabase = SharedDatabase.getInstance(this.cntxt);
        ConstraintLayout ctLocationCheckIn = (ConstraintLayout) this.getCachedView(
                R.id.ctLocationCheckIn);
        ctLocationCheckIn.setBackgroundColor(Color.parseColor(
                sharedDatabase.getThemeColor()));
        ConstraintLayout cltCheckInSuccess = (ConstraintLayout) this.getCachedView(
                R.id.cltCheckInSuccess);
        // The success panel stays hidden until onSuccess reveals it.
        cltCheckInSuccess.setVisibility(View.GONE);
        ((ImageView) this.getCachedView(
                R.id.back)).setOnClickListener(BackClickListener.INSTANCE);
        IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this);
        intentIntegrator.setCaptureActivity(
                EventQRCodeCaptureActivity.class);
        intentIntegrator.setDesiredBarcodeFormats("QR_CODE");
        intentIntegrator.setPrompt(this.getString(R.string.place_qr_code_in_frame));
        intentIntegrator.setRequestCode(this.REQUEST_CODE);
        // A scan starts each time the view is created; forSupportFragment routes the result back
        // to this fragment's onActivityResult.
        intentIntegrator.initiateScan();
    }
}
