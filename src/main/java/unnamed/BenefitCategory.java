/*
 * A Gson-mapped id and name, read from the JSON keys "id" and "name". Two instances are equal when
 * both fields match, and the hash code and text form use the same two fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class BenefitCategory {

    @SerializedName("id") public int id;

    @SerializedName("name") public String name;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BenefitCategory) {
                BenefitCategory benefitCategory = (BenefitCategory) o;
                return id == benefitCategory.id && Intrinsics.areEqual(name, benefitCategory.name);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds the name's hash to id times 31. A null name leaves just id times 31, so id 2 with
        // no name hashes to 62.
        return name != null ? name.hashCode() + id * 31 : id * 31;
    }

    @Override
    public String toString() {
        return StringUtils2.appendTail(StringUtils2.newBuilder("BenefitCategoryModel(id=").append(id)
                .append(", name="), name, ")");
    }
}
