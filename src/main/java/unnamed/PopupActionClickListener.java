/*
 * Click listener for one row of an AddressAdapter. mode picks which adapter callback fires for the
 * row at position: onEditClick for 0, onReorder for 1 or onSwap for 2. Each of these modes then
 * dismisses the popup, and any other mode throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupActionClickListener implements View.OnClickListener
{

    public final int mode;
    public final int position;
    /**
     * Both fields are held as Object and cast on each click, so they must be an AddressAdapter and
     * a PopupWindow.
     */
    public final Object adapter;
    public final Object popupWindow;

    public PopupActionClickListener(int mode, int position, Object adapter, Object popupWindow)
    {
        this.mode = mode;
        this.position = position;
        this.adapter = adapter;
        this.popupWindow = popupWindow;
    }



    @Override
    public final void onClick(View view)
    {
        switch (mode) {
        case 0: {
            AddressAdapter.AddressOptionListener listener = ((AddressAdapter) adapter).mOnAddressOptionClickListener;
            Object address = ((AddressAdapter) adapter).getList().get(position);
            // The edit path checks the list entry for null and passes the whole entry, while
            // reorder and swap pass only its pk.
            Intrinsics.checkExpressionValueIsNotNull(address, "list[position]");
            listener.onEditClick(position, (Address) address);
            ((PopupWindow) popupWindow).dismiss();
            break;
        }

        case 1:
            ((AddressAdapter) adapter).mOnAddressOptionClickListener.onReorder(position, ((AddressAdapter) adapter).getList().get(position).pk);
            ((PopupWindow) popupWindow).dismiss();
            break;

        case 2:
            ((AddressAdapter) adapter).mOnAddressOptionClickListener.onSwap(position, ((AddressAdapter) adapter).getList().get(position).pk);
            ((PopupWindow) popupWindow).dismiss();
            break;

        default:
            throw null;
        }
    }
}
