/*
 * Value holder for a feed range type string. It is compared, hashed and printed by that string
 * alone. A null type is allowed: it equals another null type and hashes to 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FilterRange {
   public String feedRangeType;

   public FilterRange(String feedRangeType) {
      this.feedRangeType = feedRangeType;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof FilterRange) {
            FilterRange otherRange = (FilterRange)other;
            // Areequal is null-safe, so two ranges with null types are equal.
            if(Intrinsics.areEqual(this.feedRangeType, otherRange.feedRangeType)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      String type = this.feedRangeType;
      return type == null ? 0 : type.hashCode();
   }

   @Override
   public String toString() {
      return StringUtils2.appendTail(StringUtils2.newBuilder("FeedRange(feedRangeType="), this.feedRangeType, ")");
   }
}
