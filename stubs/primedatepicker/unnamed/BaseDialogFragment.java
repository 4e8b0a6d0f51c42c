// Stand-in for the PrimeDatePicker library (not served here): its base dialog fragment, which
// shows the layout it is made with.
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/** A dialog fragment whose content is the given layout. */
public abstract class BaseDialogFragment extends DialogFragment {
    public final int layoutResId;

    protected BaseDialogFragment(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutResId, container, false);
    }

    /** Closes the dialog; allowStateLoss closes it even after the state is saved. */
    public void dismissDialog(boolean allowStateLoss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
