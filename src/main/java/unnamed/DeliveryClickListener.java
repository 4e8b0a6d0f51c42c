/*
 * Serves four views of DeliveryModeFragment with one click handler class, and index picks the
 * action. Indexes 0 and 1 make the two radio buttons act as an exclusive pair by unchecking the
 * other button and setting deliveryMode. Index 2 pops the back stack and reports the chosen mode
 * to the fragment's listener. Index 3 only pops the back stack.
 */
package unnamed;

import com.root.cerra_rewards.R;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;

public final class DeliveryClickListener implements View.OnClickListener
{
	
	
	public final int index;
	
	/**
	 * Held as Object and cast to DeliveryModeFragment in every handled case, so any other type
	 * fails with ClassCastException on the first click.
	 */
	public final Object fragment;
	
	public DeliveryClickListener(int index, Object fragment)
	{
		super();
		this.index = index;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View it)
	{
		switch (this.index) {
			case 0:
				RadioButton appCompatRadioButton = (AppCompatRadioButton) ((DeliveryModeFragment) this.fragment).getCachedView(R.id.rbOfficeDelivery);
				Intrinsics.checkNotNullExpressionValue(appCompatRadioButton, "rbOfficeDelivery");
				appCompatRadioButton.setChecked(false);
				((DeliveryModeFragment) this.fragment).deliveryMode = false;
				
				break;
			case 1:
				RadioButton appCompatRadioButton2 = (AppCompatRadioButton) ((DeliveryModeFragment) this.fragment).getCachedView(R.id.rbCourier);
				Intrinsics.checkNotNullExpressionValue(appCompatRadioButton2, "rbCourier");
				appCompatRadioButton2.setChecked(false);
				((DeliveryModeFragment) this.fragment).deliveryMode = true;
				
				break;
			// The back stack is popped before the listener is called. If listener is null,
			// throwUninitializedPropertyAccessException throws and the mode is not reported, but
			// the pop has already taken effect.
			case 2: {
				androidx.fragment.app.FragmentManager fragmentManager = ((DeliveryModeFragment) this.fragment).getFragmentManager();
				if (fragmentManager != null)
				{
					fragmentManager.popBackStack();
				}
				DeliveryModeFragment deliveryFragment = (DeliveryModeFragment) this.fragment;
				RedemptionListener redemptionListener = deliveryFragment.listener;
				if (redemptionListener != null)
				{
					redemptionListener.onDeliveryModeSelected(deliveryFragment.deliveryMode);
				} else
				{
					Intrinsics.throwUninitializedPropertyAccessException("mOnRedemptionReady");
					throw null;
				}
				
			}
			break;
			case 3: {
				androidx.fragment.app.FragmentManager fragmentManager2 = ((DeliveryModeFragment) this.fragment).getFragmentManager();
				if (fragmentManager2 != null)
				{
					fragmentManager2.popBackStack();
				}
				
			}
			break;
			// The fragment only uses indexes 0 to 3. Any other value throws a NullPointerException
			// through throw null.
			default:
				throw null;
		}
		
	}
}
