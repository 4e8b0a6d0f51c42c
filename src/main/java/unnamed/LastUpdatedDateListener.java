/*
 * Handles the dialog click by validating the typed date and, if valid, saving it in shared
 * preferences under last_updated_gfit_steps. Blank input, unparseable text and text that does not
 * round-trip each end without saving.
 */
package unnamed;

import activity.userprofile.ResetPasswordActivity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utils.AppController;

public class LastUpdatedDateListener implements DialogInterface.OnClickListener
{
    public final EditText dateInput;
    public final ResetPasswordActivity activity;

    public LastUpdatedDateListener(final ResetPasswordActivity activity, final EditText dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        final String trim = this.dateInput.getText().toString();
        // Only the emptiness check trims. Parsing, comparing and saving all use the text exactly
        // as typed.
        if (trim.trim().equals("")) {
            Toast.makeText(this.activity, "enter date", 0).show();
        }
        else {
            // Locale.ENGLISH makes parsing and formatting independent of the device locale.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // Every path through the body returns, so the loop runs exactly once.
            while (true) {
                try {
                    // Parsing is lenient by default, so an out-of-range part such as month 13
                    // rolls into the next year. Formatting back then gives different text, and the
                    // check below rejects it.
                    final Date parse = simpleDateFormat.parse(trim);
                    // Only a date that formats back to the same text is accepted
                    if (trim.equals(simpleDateFormat.format(parse))) {
                        final AppController instance = AppController.getInstance();
                        // A fresh editor is taken from the preferences and kept on the controller.
                        // commit writes synchronously, and its boolean result is ignored.
                        instance.editor = instance.preferences.edit();
                        instance.editor.putString("last_updated_gfit_steps", trim);
                        instance.editor.commit();
                        return;
                    }
                }
                catch (ParseException ex) {
                    // Unparseable text only logs the stack trace and returns without a toast.
                    ex.printStackTrace();
                    return;
                }
                // Reached only when the text parsed but formatted back to different text.
                Toast.makeText(this.activity, "enter date in YYYY-MM-DD format", 0).show();
                return;
            }
        }
    }
}
