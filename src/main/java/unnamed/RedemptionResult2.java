/*
 * Parcelable result with three fields. writeToParcel writes them under a header with field ids 1,
 * 2 and 3, which RedemptionResultCreator must read back by the same ids. Equality compares all
 * three fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

/**
 * Parcelable result holding a status, a list of items and a label.
 */
public final class RedemptionResult2 extends zp0 {
    /**
     * Shared defaults for an empty status and an empty list; the list is immutable.
     */
    public static final ResultStatus EMPTY_RESULT_STATUS = new ResultStatus();
    public static final List<ResultItem> EMPTY_LIST = Collections.emptyList();

    public ResultStatus status;
    public List<ResultItem> items;
    public String label;

    public RedemptionResult2(ResultStatus status, List<ResultItem> items, String label) {
        this.status = status;
        this.items = items;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The token from beginHeader marks where the header was started so finishHeader can
        // complete it after all fields are written.
        int token1 = ParcelUtils.beginHeader(dest);
        ParcelUtils.writeParcelable(dest, 1, status, flags, false);
        ParcelUtils.writeTypedList(dest, 2, items, false);
        ParcelUtils.writeString(dest, 3, label, false);
        ParcelUtils.finishHeader(dest, token1);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof RedemptionResult2)) {
            return false;
        } else {
            RedemptionResult2 result = (RedemptionResult2) o;
            return ParcelUtils.equal(status, result.status) && ParcelUtils.equal(items, result.items) &&
                    ParcelUtils.equal(label, result.label);
        }
    }

    @Override
    public final int hashCode() {
        // Only status feeds the hash, which keeps equal results hashing alike; a null status
        // throws here.
        return status.hashCode();
    }

    /**
     * Used by the platform to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RedemptionResult2> CREATOR = new RedemptionResultCreator();
}
