/*
 * Gson-mapped page of feed results: a count, next and previous values and a result list. Equality,
 * hashing and toString all use these same four fields, so two pages with equal fields act as one
 * value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FeedsListResponse {
   @Override
   public String toString() {
      return "FeedsListResponse(count=" + this.count + ", next=" + this.next + ", previous=" + this.previous + ", results=" + this.results + ")";
   }

   @Override
   public int hashCode() {
      // Folds the fields with multiplier 31 in field order, and a null string or list counts as 0.
      // For example, count 2 with the rest null gives 2*31=62, then 1922, then 59582, plus 0 for
      // results.
      int result = this.count * 31;
      String next = this.next;
      result = (result + (next != null ? next.hashCode() : 0)) * 31;
      String previous = this.previous;
      result = (result + (previous != null ? previous.hashCode() : 0)) * 31;
      List<FeedResponse> results = this.results;
      return result + (results != null ? results.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      // The same reference is equal at once. Otherwise the other object must be a
      // FeedsListResponse with an equal count and null-safe equal next, previous and results.
      if (this != other) {
         if (other instanceof FeedsListResponse) {
            FeedsListResponse response = (FeedsListResponse)other;
            if (this.count == response.count && Intrinsics.areEqual(this.next, response.next) && Intrinsics.areEqual(this.previous, response.previous) && Intrinsics.areEqual(this.results, response.results)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @SerializedName("count")
   public int count;
   @SerializedName("next")
   public String next;
   @SerializedName("previous")
   public String previous;
   @SerializedName("results")
   public List<FeedResponse> results;
}
