/*
 * Special deal record filled from JSON by the Gson names on its fields. It has value equality over
 * all six fields, a matching hashCode and a readable toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class SpecialDealsResult {

    /**
     * The fields are public and mutable, so changing one after the object is stored in a
     * hash-based collection changes its hash.
     */
    @SerializedName("deal_type")
    public int deal_type;

    @SerializedName("display_img_url")
    public String display_img_url;

    @SerializedName("pk")
    public int pk;

    @SerializedName("text")
    public String text;

    @SerializedName("title")
    public String title;

    @SerializedName("url")
    public String url;

    @Override
    public boolean equals(Object o) {
        // The same reference returns true. Otherwise the two ints must be equal and the four
        // strings must match under Intrinsics.areEqual, where two nulls count as equal.
        if (this != o) {
            if (o instanceof SpecialDealsResult) {
                SpecialDealsResult other = (SpecialDealsResult) o;
                if (deal_type == other.deal_type && Intrinsics.areEqual(display_img_url, other.display_img_url)
                        && pk == other.pk && Intrinsics.areEqual(text, other.text)
                        && Intrinsics.areEqual(title, other.title) && Intrinsics.areEqual(url, other.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 between them, and a null string
        // adds 0. With deal_type 1, pk 2 and all strings null, the running value is 31, then
        // 29853, 925443 and 28688733, and the result is 28688733.
        int i = deal_type * 31;
        String str = display_img_url;
        int i2 = 0;
        i = (((i + (str != null ? str.hashCode() : 0)) * 31) + pk) * 31;
        str = text;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;
        str = title;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = url;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return i + i2;
    }

    @Override
    public String toString() {
        // Prints SpecialDealsResult(deal_type=..., ...) with the fields in declaration order.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SpecialDealsResult(deal_type=");
        stringBuilder.append(deal_type);
        stringBuilder.append(", display_img_url=");
        stringBuilder.append(display_img_url);
        stringBuilder.append(", pk=");
        stringBuilder.append(pk);
        stringBuilder.append(", text=");
        stringBuilder.append(text);
        stringBuilder.append(", title=");
        stringBuilder.append(title);
        stringBuilder.append(", url=");
        stringBuilder.append(url);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
