/*
 * Bottom sheet that only inflates and shows a fixed layout, holding no state and adding nothing to
 * view teardown.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.root.cerra_rewards.R;

public final class SecondaryPointsInfoFragment extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater fails the Kotlin parameter check immediately.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.led_bottom_sheet_secondary_points_info, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
