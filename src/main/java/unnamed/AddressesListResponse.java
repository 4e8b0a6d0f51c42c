/*
 * Holds one page of an address list as Gson maps it: a total count, the next and previous strings
 * and the page's Address results. equals, hashCode and toString compare, hash and print all four
 * fields, and null strings and a null list are allowed throughout.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AddressesListResponse {
   @SerializedName("count")
   public int count;
   @SerializedName("next")
   public String next;
   @SerializedName("previous")
   public String previous;
   @SerializedName("results")
   public List<Address> results;

   @Override
   public final boolean equals(Object other) {
      boolean same = true;
      boolean result;
      // Identity returns true at once; otherwise any object that is not an AddressesListResponse
      // is unequal. Each field is then compared, and Intrinsics.areEqual lets two nulls match.
      if(this == other) {
         result = same;
      } else {
         result = same;
         if(!(other instanceof AddressesListResponse)) {
            return false;
         }

         AddressesListResponse that = (AddressesListResponse)other;
         if(this.count != that.count || !Intrinsics.areEqual(this.next, that.next) || !Intrinsics.areEqual(this.previous, that.previous) || !Intrinsics.areEqual(this.results, that.results)) {
            return false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int count = this.count;
      String text = this.next;
      int resultsHash = 0;
      int nextHash;
      if(text != null) {
         nextHash = text.hashCode();
      } else {
         nextHash = 0;
      }

      text = this.previous;
      int previousHash;
      if(text != null) {
         previousHash = text.hashCode();
      } else {
         previousHash = 0;
      }

      List<Address> results = this.results;
      if(results != null) {
         resultsHash = results.hashCode();
      }

      // Null fields hash as 0, and the fields combine in 31-based order. Example: count 2 with all
      // other fields null gives (0 + 62) * 31 = 1922, then 1922 * 31 = 59582.
      return ((nextHash + count * 31) * 31 + previousHash) * 31 + resultsHash;
   }

   @Override
   public final String toString() {
      // The printed label is UserAddressList, not the class name.
      StringBuilder builder = StringUtils2.newBuilder("UserAddressList(count=");
      builder.append(this.count);
      builder.append(", next=");
      builder.append(this.next);
      builder.append(", previous=");
      builder.append(this.previous);
      builder.append(", results=");
      return StringUtils2.appendTail(builder, this.results, ")");
   }
}
