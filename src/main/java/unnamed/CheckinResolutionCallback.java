package unnamed;

import activity.facilitychecking.FacilityCheckinDetailView;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

/**
 * Handles a status result for {@link FacilityCheckinDetailView}, starting the resolution when one is offered.
 */
public class CheckinResolutionCallback implements ResultCallback<LocationSettingsResult> {

  public final FacilityCheckinDetailView view;

  public CheckinResolutionCallback(FacilityCheckinDetailView facilityCheckinDetailView) {
    view = facilityCheckinDetailView;
  }

  @Override
  public void onResult(LocationSettingsResult result) {
    Status status = result.getStatus();
    switch (status.getStatusCode()) {
      //This checks the status of the response
      case 0:
        view.checkinResolved = true;
        view.finishCheckin();
        view.loader.hide();
        break;
      //If its not a success then will try to resolve it
      case 6:
        try {
          boolean isResolved = false;
          if (null != status.getResolution()) {
            isResolved = true;
          }
          if (isResolved) {
            view.startIntentSenderForResult(status.getResolution().getIntentSender(), 2, null, 0, 0,
            0);
          }
        } catch (IntentSender.SendIntentException e) {
          e.printStackTrace();
        }
      //Any other status (such as settings change unavailable) fails the check-in as well
      default:
        FacilityCheckinDetailView.handleFailure(view);
        view.loader.hide();
    }
  }
}
