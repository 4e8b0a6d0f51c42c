/*
 * A SparseArray of Parcelable values that can be written to and read from a Parcel. writeToParcel
 * copies the entries into parallel key and value arrays and writes the size, the keys, then the
 * values. The Parcel constructor reads them back in the same order and re-inserts each pair, and
 * CREATOR passes it an optional class loader for the value types.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {

    public ParcelableSparseArray() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = size();
        int[] sparseArrayKeys = new int[size];
        Parcelable[] sparseArrayValues = new Parcelable[size];

        // Index i walks the array in key order, so for entries 3→a and 7→b the keys become [3, 7]
        // and the values [a, b].
        for (int i = 0; i < size; i++) {
            sparseArrayKeys[i] = keyAt(i);
            sparseArrayValues[i] = valueAt(i);
        }

        dest.writeInt(size);
        dest.writeIntArray(sparseArrayKeys);
        dest.writeParcelableArray(sparseArrayValues, flags);
    }

    public static final Creator<ParcelableSparseArray> CREATOR = new ClassLoaderCreator<ParcelableSparseArray>() {
        @Override
        public ParcelableSparseArray createFromParcel(Parcel in) {
            return new ParcelableSparseArray(in, null);
        }

        @Override
        public ParcelableSparseArray createFromParcel(Parcel in, ClassLoader loader) {
            return new ParcelableSparseArray(in, loader);
        }

        @Override
        public ParcelableSparseArray[] newArray(int size) {
            return new ParcelableSparseArray[size];
        }
    };

    public ParcelableSparseArray(Parcel in, ClassLoader loader) {
        // The leading size sets the length of the key buffer, and readIntArray expects a buffer of
        // the length that was written.
        int size = in.readInt();

        int[] sparseArrayKeys = new int[size];
        in.readIntArray(sparseArrayKeys);

        Parcelable[] sparseArrayValues = in.readParcelableArray(loader);

        for (int i = 0; i < size; i++) {
            put(sparseArrayKeys[i], sparseArrayValues[i]);
        }
    }
}
