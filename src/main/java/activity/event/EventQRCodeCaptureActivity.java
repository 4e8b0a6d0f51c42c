/*
 * Extends the journeyapps barcode scanner's CaptureActivity without adding behaviour; onCreate
 * only delegates to it.
 */
package activity.event;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class EventQRCodeCaptureActivity extends CaptureActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
