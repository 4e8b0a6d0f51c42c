/*
 * ArrayAdapter of strings whose protected constructor passes a null context and resource id 0;
 * getItemId returns -1 for negative positions.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class StringListAdapter extends ArrayAdapter<String> {

	protected StringListAdapter() {
		super(null, 0);
	}

	@Override
	public int getCount() {
		throw null;
	}

	@Override
	public long getItemId(int position) {
		if (position >= 0) {
			throw null;
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		throw null;
	}


}
