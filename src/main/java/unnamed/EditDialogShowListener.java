/*
 * Shown-dialog hook that puts a validating click handler on the dialog's positive button, so an
 * edited value is accepted only when it is non-empty and differs from the original. The handler
 * must be installed in onShow because the button is looked up on the shown dialog. On accepted
 * input it updates the visible TextView, dismisses the dialog and stores the text in one of four
 * fields of the host ReferralFragment chosen by fieldId. On rejected input the dialog stays open,
 * the EditText shows the error and the soft keyboard is hidden.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class EditDialogShowListener implements DialogInterface.OnShowListener {

    public final String errorMessage;
    public final EditText input;
    public final AlertDialog dialog;
    public final ReferralFragment host;
    public final TextView valueView;
    public final String originalText;
    public final int fieldId;

    public EditDialogShowListener(ReferralFragment host, EditText input, String originalText, String errorMessage, TextView valueView, AlertDialog dialog, int fieldId) {
        this.host=host;
        this.input = input;
        this.originalText=originalText;
        this.errorMessage = errorMessage;
        this.valueView = valueView;
        this.dialog = dialog;
        this.fieldId = fieldId;
    }

    public void onShow(final DialogInterface dialogInterface) {
        AlertDialog shownDialog = (AlertDialog)dialogInterface;
        // -1 is DialogInterface.BUTTON_POSITIVE; setting the listener on the button itself
        // replaces the dialog's default click handling, so the dialog closes only where onClick
        // calls dismiss.
        Button positiveButton = shownDialog.getButton(-1);
        final EditText editText = this.input;
        final  String text=this.originalText;
        TextView textView = this.valueView;
        AlertDialog alertDialog = this.dialog;
        final String error = this.errorMessage;
        int id = this.fieldId;
        positiveButton.setOnClickListener((View.OnClickListener) (new OnClickListener(this.host, editText, text, textView, alertDialog, error, id)));
    }

    /**
     * Inner class, so it reaches the enclosing listener's host to store accepted values.
     */
    public class OnClickListener implements View.OnClickListener {

        private final AlertDialog dialog;

        private final String errorMessage;

        private final int fieldId;

        private final TextView valueView;

        private final EditText input;
        private final String originalText;

        /**
         * The fragment argument is not kept; the writes in onClick go through the enclosing
         * listener's host field.
         */
        public OnClickListener(ReferralFragment fragment, EditText input, String originalText, TextView valueView, AlertDialog dialog, String errorMessage, int fieldId) {
            this.input = input;
            this.originalText=originalText;
            this.valueView = valueView;
            this.dialog = dialog;
            this.errorMessage = errorMessage;
            this.fieldId = fieldId;
        }

        public void onClick(View view) {
            String enteredText = this.input.getText().toString().trim();

            // Input is accepted only if, after trimming, it is non-empty and not equal to the
            // original ignoring case, e.g. original "Engineer" with " engineer " entered is
            // rejected.
            if(!enteredText.equalsIgnoreCase(this.originalText) && !TextUtils.isEmpty((CharSequence)enteredText)) {
                this.valueView.setText((CharSequence)enteredText);
                this.dialog.dismiss();
                int field = this.fieldId;
                // fieldId 0 sets position, 1 highestQualification, 2 childhoodQualification and 3
                // currentlyPursuing; any other id only updates the TextView.
                if(field != 0) {
                    if(field != 1) {
                        if(field != 2) {
                            if(field == 3) {
                                host.currentlyPursuing = enteredText;
                            }
                        } else {
                            host.childhoodQualification = enteredText;
                        }
                    } else {
                        host.highestQualification = enteredText;
                    }
                } else {
                    host.position = enteredText;
                }
            } else {
                input.setError((CharSequence)this.errorMessage);
                // The keyboard is hidden using the clicked button's window token, while the dialog
                // stays open showing the error.
                InputMethodManager inputManager = (InputMethodManager)host.context.getSystemService("input_method");
                if(inputManager != null) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }

    }



}
