/*
 * Parcelable item that also exposes an integer type and a title.
 */
package unnamed;

import android.os.Parcelable;

public interface ParcelableItem extends Parcelable {
    int getType();
    String getTitle();
}
