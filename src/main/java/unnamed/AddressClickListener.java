/*
 * Shows a popup of actions for one address row when its options icon is clicked. onClick places a
 * wrap-content popup beside the clicked view and inflates the options layout. It hides the
 * make-default entry when the address is already the default. Each entry gets a
 * PopupActionClickListener carrying an action code, the row position, the adapter and the popup
 * window. The adapter, holder, position and address are fixed at construction, so the listener
 * always acts on the row it was built for.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.root.cerra_rewards.R;

/**
 * Listens to the clicks on the Address option button, initialises the popup window and displays the options for the
 * address options popup.
 */
public final class AddressClickListener implements View.OnClickListener {

    public final AddressAdapter adapter;
    public final AddressAdapter.AddressViewHolder holder;
    public final int position;
    public final Address address;

    public AddressClickListener(AddressAdapter adapter, AddressAdapter.AddressViewHolder holder, int position, Address address) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.address = address;
    }

    @Override
    public final void onClick(final View it) {
        // x comes from getLeft(), the view's offset inside its parent, while y comes from the
        // on-screen location read here. For a view with left 600 and width 40, x = 600 - 40 - 20 =
        // 540, one and a half widths to the left; y is the icon's screen top plus half its height.
        final int[] iconLoc = new int[2];
        it.getLocationOnScreen(iconLoc);
        final Point point = new Point();
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        point.x = it.getLeft() - it.getWidth() - it.getWidth() / 2;

        point.y = iconLoc[1] + (int) ((double) it.getHeight() * 0.5D);
        Context context = this.holder.getOptionsIcon().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "holder.ivAddressOptions.context");
        boolean isDefault = this.address.is_default;
        // Inflated with a null parent, so the root's layout params are dropped and the popup's own
        // width and height settings decide its size.
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_address_options, null);
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(popupView);
        popupWindow.setFocusable(true);
        // -1 is the ARGB value 0xFFFFFFFF, opaque white; the -2 passed to setWidth and setHeight
        // is WRAP_CONTENT.
        popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
        popupWindow.setWidth(-2);
        popupWindow.setHeight(-2);
        View editView = popupView.findViewById(R.id.tvOptionEdit);
        Intrinsics.checkExpressionValueIsNotNull(editView, "popupView.findViewById(R.id.tvOptionEdit)");
        TextView tvOptionEdit = (TextView) editView;
        View deleteView = popupView.findViewById(R.id.tvOptionDelete);
        Intrinsics.checkExpressionValueIsNotNull(deleteView, "popupView.findViewById(R.id.tvOptionDelete)");
        TextView tvOptionDelete = (TextView) deleteView;
        View makeDefaultView = popupView.findViewById(R.id.tvOptionMakeDefault);
        Intrinsics.checkExpressionValueIsNotNull(makeDefaultView, "popupView.findViewById(R.id.tvOptionMakeDefault)");
        TextView tvOptionMakeDefault = (TextView) makeDefaultView;
        tvOptionMakeDefault.setVisibility(isDefault ? View.GONE : View.VISIBLE);
        // the first argument tells the listener which option was picked
        tvOptionEdit.setOnClickListener(new PopupActionClickListener(0, this.position, this.adapter, popupWindow));
        tvOptionDelete.setOnClickListener(new PopupActionClickListener(1, this.position, this.adapter, popupWindow));
        tvOptionMakeDefault.setOnClickListener(new PopupActionClickListener(2, this.position, this.adapter, popupWindow));
        // Gravity 0 applies no gravity, so point.x and point.y are used as given.
        popupWindow.showAtLocation(it, 0, point.x, point.y);
    }
}
