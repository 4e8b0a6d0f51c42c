/*
 * Holds a view's saved state along with a map of named child Bundles. writeToParcel writes the
 * parent state, then the entry count, then all keys, then all Bundles. The private Parcel
 * constructor reads them back in that same order and rebuilds the map by pairing keys[i] with
 * values[i].
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ExpandableSavedState extends AbsSavedState {

    /**
     * A ClassLoaderCreator lets the framework pass the loader used to restore the parent state.
     * The plain createFromParcel passes null.
     */
    public static final Parcelable.Creator<ExpandableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExpandableSavedState>() {

        @Override
        public ExpandableSavedState createFromParcel(Parcel in) {
            return new ExpandableSavedState(in, null);
        }

        @Override
        public ExpandableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExpandableSavedState(in, loader);
        }

        @Override
        public ExpandableSavedState[] newArray(int size) {
            return new ExpandableSavedState[size];
        }
    };

    public final SimpleArrayMap<String, Bundle> childStates;

    public ExpandableSavedState(Parcelable superState) {
        super(superState);
        childStates = new SimpleArrayMap<>();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this))
                + " states=" + childStates + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        int n = childStates.size();
        // The count is written first so the reader can size its key and Bundle arrays before
        // readStringArray and readTypedArray fill them.
        dest.writeInt(n);

        String[] keys = new String[n];
        Bundle[] values = new Bundle[n];
        // Each key and its Bundle are copied into the two arrays at the same index, so the pairing
        // survives the round trip. An empty map gives two empty arrays.
        for (int i = 0; i < n; i++) {
            keys[i] = childStates.keyAt(i);
            values[i] = childStates.valueAt(i);
        }

        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }

    private ExpandableSavedState(Parcel in, ClassLoader loader) {
        // The parent state must be read first to mirror the write order. Any change to the
        // sequence in writeToParcel must be matched here.
        super(in, loader);

        int n = in.readInt();
        String[] keys = new String[n];
        in.readStringArray(keys);
        Bundle[] values = new Bundle[n];
        in.readTypedArray(values, Bundle.CREATOR);

        // The map is presized to n, so the puts that follow don't grow it.
        childStates = new SimpleArrayMap<>(n);
        for (int i = 0; i < n; i++) {
            childStates.put(keys[i], values[i]);
        }
    }
}
