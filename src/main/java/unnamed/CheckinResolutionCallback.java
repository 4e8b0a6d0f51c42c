package unnamed;

import activity.facilitychecking.FacilityCheckinDetailView;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

/**
 * Handles a status result for {@link FacilityCheckinDetailView}, starting the resolution when one is offered.
 */
public class CheckinResolutionCallback implements ResultListener {

  public final FacilityCheckinDetailView view;

  public CheckinResolutionCallback(FacilityCheckinDetailView facilityCheckinDetailView) {
    view = facilityCheckinDetailView;
  }

  @Override
  public void onResult(fl0 result) {
    Status status = ((ResolutionResult) result).status;
    switch (status.g) {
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
          if (null != status.i) {
            isResolved = true;
          }
          if (isResolved) {
            view.startIntentSenderForResult(status.i.getIntentSender(), 2, null, 0, 0,
            0);
          }
        } catch (IntentSender.SendIntentException e) {
          e.printStackTrace();
        }
        FacilityCheckinDetailView.handleFailure(view);
        view.loader.hide();
    }
  }
}
