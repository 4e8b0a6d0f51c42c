/*
 * Carries the single credit amount that Gson reads from the msa-credit key, with equals, hashCode
 * and toString based on that value.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class AvailableCreditResponse {
    @SerializedName("msa-credit")
    public double msaCredit;

    @Override
    public final boolean equals(Object aThat) {
        boolean result;
        if (this != aThat) {
            if (aThat instanceof AvailableCreditResponse) {
                AvailableCreditResponse other = (AvailableCreditResponse) aThat;
                // Double.compare treats NaN as equal to NaN and keeps 0.0 and -0.0 unequal. This
                // matches Double.hashCode below, so equal objects share a hash.
                if (Double.compare(this.msaCredit, other.msaCredit) == 0) {
                    result = true;
                } else {
                    result = false;
                }

                return result;
            }

            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return Double.valueOf(this.msaCredit).hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils2.newBuilder("PruAvailableCreditForModel(msaCredit=").append(this.msaCredit).append(")").toString();
    }
}
