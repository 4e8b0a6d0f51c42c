/*
 * After the default accessibility node setup, the collection info is cleared so accessibility
 * services are not told the calendar grid is a collection.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendarGridView;

public class GridAccessibilityDelegate extends AccessibilityHelper {

  public GridAccessibilityDelegate(MaterialCalendarGridView gridView) {
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
    super.onInitializeAccessibilityNodeInfo(view, info);
    info.setCollectionInfo(null);
  }
}
