/*
 * Abstract rules that give the UTC offset in force at an instant or at a local date-time.
 * FixedRules covers the case where one offset always applies. It answers every lookup with its
 * stored offset whatever time is passed, and it reports no transitions by returning null. For any
 * local date-time it offers exactly that offset as the only valid one. It also counts as equal to
 * a TransitionZoneRules that reports a fixed offset and has the same offset at the epoch.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public abstract class ZoneRules {
   public static final class FixedRules extends ZoneRules implements Serializable {
      public static final long serialVersionUID = -8733721350312276297L;
      public final UtcOffset offset;

      public FixedRules(UtcOffset offset) {
         this.offset = offset;
      }

      @Override
      public UtcOffset getOffset(TimeInstant instant) {
         return this.offset;
      }

      @Override
      public List<UtcOffset> getValidOffsets(LocalDateTimeValue dateTime) {
         // A one-element list: under a fixed offset, every local date-time maps to exactly one
         // valid offset.
         return Collections.singletonList(this.offset);
      }

      @Override
      public boolean isValidOffset(LocalDateTimeValue dateTime, UtcOffset offset) {
         return this.offset.equals(offset);
      }

      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         }

         if(other instanceof FixedRules) {
            return this.offset.equals(((FixedRules)other).offset);
         }

         if(other instanceof TransitionZoneRules) {
            TransitionZoneRules rules = (TransitionZoneRules)other;
            return !rules.isFixedOffset() || !this.offset.equals(rules.getOffset(TimeInstant.EPOCH)) ? false : true;
         }

         return false;
      }

      @Override
      public int hashCode() {
         int seconds = this.offset.totalSeconds;
         return seconds + 31 ^ (seconds + 0x1F ^ 1 ^ 1) ^ 1;
      }

      @Override
      public String toString() {
         return StringUtils2.newBuilder("FixedRules:").append(this.offset).toString();
      }

      @Override
      public OffsetTransition getTransition(LocalDateTimeValue dateTime) {
         // null here, because a fixed offset never has a gap or overlap at any local time.
         return null;
      }

      @Override
      public boolean isFixedOffset() {
         return true;
      }
   }

   public abstract OffsetTransition getTransition(LocalDateTimeValue dateTime);

   public abstract UtcOffset getOffset(TimeInstant instant);

   public abstract List<UtcOffset> getValidOffsets(LocalDateTimeValue dateTime);

   public abstract boolean isFixedOffset();

   public abstract boolean isValidOffset(LocalDateTimeValue dateTime, UtcOffset offset);
}
