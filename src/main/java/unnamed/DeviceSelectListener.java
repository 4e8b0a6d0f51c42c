/*
 * Dialog listener that disconnects a tracker by name when clicked. The clicked item index is
 * ignored, and the stored name is matched case-insensitively against three known devices and
 * passed on in lower case. Any other name does nothing.
 */
package unnamed;

import activity.userprofile.SetupTracker;

import android.content.DialogInterface;

public class DeviceSelectListener implements DialogInterface.OnClickListener{

    public final String deviceName;
    public final SetupTracker tracker;
   public DeviceSelectListener(SetupTracker tracker, String name) {
       this.tracker = tracker;
       deviceName = name;
   }
    @Override
    public void onClick(DialogInterface dialog, int which) {
       if(deviceName.equalsIgnoreCase("jawbone")){
           SetupTracker.disconnectTracker(tracker,"jawbone");
       } else if (deviceName.equalsIgnoreCase("fitbit")) {
           SetupTracker.disconnectTracker(tracker,"fitbit");
       } else if (deviceName.equalsIgnoreCase("garmin")) {
           SetupTracker.disconnectTracker(tracker,"garmin");
       }
    }
}
