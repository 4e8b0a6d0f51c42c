/*
 * A paged response that Gson fills with a total count, next and previous values kept as raw
 * objects, and a list of OrgResult entries, each holding pk, name and slug. The response and its
 * entries both define toString, hashCode and equals from all their fields, hashing a null
 * reference as 0 and comparing with a null-aware check. Two responses are therefore equal only if
 * their result lists hold equal entries in the same order, since List equality compares element by
 * element.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OrgByRegCodeResponse {
    @SerializedName("count")
    public int count;
    /**
     * Because the type is Object, Gson keeps whatever JSON value arrives here, such as null or a
     * string, without needing a fixed type.
     */
    @SerializedName("next")
    public Object next;
    @SerializedName("previous")
    public Object previous;
    @SerializedName("results")
    public List<OrgResult> results;

    public static final class OrgResult {
        @SerializedName("name")
        public String name;
        @SerializedName("pk")
        public int pk;
        @SerializedName("slug")
        public String slug;

        public String toString() {
            StringBuilder sb = StringUtils2.newBuilder("Result(pk=");
            sb.append(this.pk);
            sb.append(", name=");
            sb.append(this.name);
            sb.append(", slug=");
            return StringUtils2.appendTail(sb, this.slug, ")");
        }

        public int hashCode() {
            // The hash starts from pk and then folds in name and slug with 31; pk 2 with a null
            // name and a null slug gives (62+0)*31+0 = 1922.
            int i = this.pk * 31;
            String str = this.name;
            int i2 = 0;
            int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
            String str2 = this.slug;
            if (str2 != null) {
                i2 = str2.hashCode();
            }
            return hashCode + i2;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof OrgResult) {
                    OrgResult orgResult = (OrgResult) obj;
                    if (!(this.pk == orgResult.pk) || !Intrinsics.areEqual(this.name, orgResult.name) || !Intrinsics.areEqual(this.slug, orgResult.slug)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("OrgByRegCodeModel(count=");
        sb.append(this.count);
        sb.append(", next=");
        sb.append(this.next);
        sb.append(", previous=");
        sb.append(this.previous);
        sb.append(", results=");
        return StringUtils2.appendTail(sb, this.results, ")");
    }

    public int hashCode() {
        // count leads the fold: with count 3 and every reference null the result is
        // ((93+0)*31+0)*31+0 = 89373.
        int i = this.count * 31;
        Object obj = this.next;
        int i2 = 0;
        int hashCode = (i + (obj != null ? obj.hashCode() : 0)) * 31;
        Object obj2 = this.previous;
        int hashCode2 = (hashCode + (obj2 != null ? obj2.hashCode() : 0)) * 31;
        List<OrgResult> list = this.results;
        if (list != null) {
            // A list's hash depends on each OrgResult's hash and on their order, so the same
            // results in a different order hash differently.
            i2 = list.hashCode();
        }
        return hashCode2 + i2;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrgByRegCodeResponse) {
                OrgByRegCodeResponse orgByRegCodeResponse = (OrgByRegCodeResponse) obj;
                if (!(this.count == orgByRegCodeResponse.count) || !Intrinsics.areEqual(this.next, orgByRegCodeResponse.next) || !Intrinsics.areEqual(this.previous, orgByRegCodeResponse.previous) || !Intrinsics.areEqual(this.results, orgByRegCodeResponse.results)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
