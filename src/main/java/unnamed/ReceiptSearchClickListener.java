package unnamed;

import android.app.Activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.root.cerra_rewards.R;

public final class ReceiptSearchClickListener implements View.OnClickListener
{
	
	
	/**
	 * 0 clears the search field, 1 closes the activity; any other value throws. The activity is a
	 * claims search (FBSearchReceiptActivity, PruSearchReceiptActivity).
	 */
	public final int action;
	
	public final Object activity;
	
	public ReceiptSearchClickListener(int action, Object activity)
	{
		super();
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View it)
	{
		switch (this.action) {
			case 0:
				((AppCompatEditText) ((Activity) activity).findViewById(R.id.etReceiptSearch)).setText("");
				
				break;
			case 1:
				((Activity) activity).finish();
				
				break;
			default:
				throw null;
		}
		
	}
}
