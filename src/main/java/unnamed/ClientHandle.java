/*
 * Carries a message, optional title and display type, and showMessage chooses how to present it.
 * Type 1 opens a dialog, type 2 shows nothing, and any other value, including the constructor's 0,
 * shows a short toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ClientHandle {
    public int type;
    public String message;
    public String title;

    public ClientHandle(String message){
        type = 0;
        this.message = message;
    }


    public static void showMessage(Context context, ClientHandle handle){
        // A null handle is ignored.
        if (handle == null) {
            return;
        }
        switch (handle.type){
            case 1: // alert dialog

                // The dialog path requires the context to be a FragmentActivity, otherwise the
                // cast throws.
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();

                AlertMessageDialog dialog = AlertMessageDialog.newInstance(
                        handle.title,
                        handle.message
                );

                dialog.show(fm, AlertMessageDialog.class.getName());
                break;
            case 2: // nothing is shown
                break;
            default:
                Toast.makeText(context, handle.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
