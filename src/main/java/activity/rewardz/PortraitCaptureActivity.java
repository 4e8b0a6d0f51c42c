/*
 * Barcode scanner screen that replaces the library's default content with a custom layout holding
 * the scanner view and a back arrow.
 */
package activity.rewardz;

import android.os.Bundle;
import android.widget.ImageView;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.root.cerra_rewards.R;

/**
 * Barcode capture screen that uses the custom scanner layout with a back button.
 */
public class PortraitCaptureActivity extends CaptureActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.scanner);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(view -> onBackPressed());
        // The returned view must be the layout's DecoratedBarcodeView, which the CaptureActivity
        // base uses to run the scan.
        return findViewById(R.id.zxing_barcode_scanner);
    }
}
