/*
 * The dialog builds both buttons around the host activity cast to Listener, so a host that does
 * not implement it throws ClassCastException when the dialog is created. Yes sends true and no
 * sends false. Closing the dialog by back or an outside tap calls neither.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.root.cerra_rewards.R;

/**
 * Asks the user to confirm deleting an address; the host activity hears the answer.
 */
public final class ConfirmationDialogFragment extends DialogFragment {

    /** Implemented by the host activity. */
    public interface Listener {
        void onConfirmation(boolean confirmation);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Listener listener = (Listener) requireActivity();
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.delete_address_confirmation)
                .setPositiveButton(R.string.yes, (dialog, which) -> listener.onConfirmation(true))
                .setNegativeButton(R.string.no, (dialog, which) -> listener.onConfirmation(false))
                .create();
    }
}
