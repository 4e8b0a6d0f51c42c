/*
 * Answers time-zone offset questions for a zone described by rule instants with their offsets,
 * plus recurring yearly rules for times after them. Instant lookups in getOffset binary-search
 * ruleInstants, while local date-time lookups in findOffsetInfo binary-search transitionDateTimes,
 * which the constructor derives as an ascending pair of wall times per rule instant. Beyond the
 * last stored transition both paths compute that year's transitions from lastRules through
 * getYearRules, which caches years before 2100. findOffsetInfo returns either one UtcOffset or a
 * ZoneOffsetTransition for a gap or overlap, and getTransition, getValidOffsets and isValidOffset
 * each interpret that result.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class TransitionStandardZoneRules extends ZoneRules implements Serializable  {

    /**
     * transitionInstants and transitionOffsets are used here only by equals, hashCode and
     * toString; offset lookups use the rule arrays.
     */
    public final long[] transitionInstants;
    public final UtcOffset[] transitionOffsets;
    /**
     * Two wall times per entry of ruleInstants: entries 2i and 2i+1 bound the gap or overlap of
     * rule instant i, earlier first, which findOffsetInfo relies on when it reads an even index as
     * inside a transition.
     */
    public final LocalDateTime[] transitionDateTimes;
    public final long[] ruleInstants;
    /**
     * Holds one more offset than ruleInstants: ruleOffsets[i] applies before ruleInstants[i] and
     * ruleOffsets[i+1] from it on, as the constructor and getOffset index it.
     */
    public final UtcOffset[] ruleOffsets;
    public final TransitionRule[] lastRules;
    /**
     * Per-year transitions built from lastRules; the concurrent map lets several threads read and
     * fill it without locking.
     */
    public final ConcurrentMap<Integer,ZoneOffsetTransition[]> yearRulesCache = new ConcurrentHashMap<Integer,ZoneOffsetTransition[]>();
    public static final long serialVersionUID = 3044319355680032515L;

    public TransitionStandardZoneRules(long[] transitionInstants, UtcOffset[] transitionOffsets, long[] ruleInstants, UtcOffset[] ruleOffsets, TransitionRule[] lastRules) {
        this.transitionInstants = transitionInstants;
        this.transitionOffsets = transitionOffsets;
        this.ruleInstants = ruleInstants;
        this.ruleOffsets = ruleOffsets;
        this.lastRules = lastRules;
        // For a gap the wall time before the change is the earlier one, and for an overlap the
        // wall time after it is, so adding them in this order keeps each pair ascending. E.g. a
        // gap from +01:00 to +02:00 at local 02:00 adds 02:00 then 03:00, and an overlap from
        // +02:00 to +01:00 at local 03:00 adds 02:00 then 03:00.
        ArrayList dateTimes = new ArrayList();
        for(int index = 0; index < ruleInstants.length; ++index) {
            ZoneOffsetTransition transition = new ZoneOffsetTransition(ruleInstants[index], ruleOffsets[index], ruleOffsets[index + 1]);
            if(transition.isGap()) {
                dateTimes.add(transition.transition);
                dateTimes.add(transition.getDateTimeAfter());
            } else {
                dateTimes.add(transition.getDateTimeAfter());
                dateTimes.add(transition.transition);
            }
        }

        int size = dateTimes.size();

        this.transitionDateTimes = new LocalDateTime[size];
        dateTimes.toArray(this.transitionDateTimes);
    }

    /**
     * Java serialization writes the SerializationProxy built here in place of this object.
     */
    private  Object writeReplace() {
        return new SerializationProxy((byte)1, this);
    }

    @Override
    public UtcOffset getOffset(Instant instant) {
        long epochSecond = instant.seconds;
        // Past the last rule instant, when recurring rules exist, the year comes from the instant
        // shifted by the final offset, e.g. epochSecond 90000 with an offset of 3600 s gives
        // floorDiv(93600, 86400), which is epoch day 1.
        if(this.lastRules.length > 0) {
            if(epochSecond > this.ruleInstants[this.ruleInstants.length - 1]) {
                UtcOffset[] offsets = this.ruleOffsets;
                UtcOffset lastOffset = offsets[offsets.length - 1];
                LocalDateValue date = LocalDateValue.ofEpochDay(FileUtils2.floorDiv(epochSecond + lastOffset.totalSeconds, 86400L));
                ZoneOffsetTransition[] transitions = this.getYearRules(date.year);
                ZoneOffsetTransition transition = null;
                int index = 0;
                // Returns the offsetBefore of the first transition of the year not yet reached; if
                // all have passed, transition is left at the last one and its offsetAfter applies.
                for(int count = transitions.length; index < count; ++index) {
                    transition = transitions[index];
                    if(epochSecond < transition.transition.toEpochSecond(transition.offsetBefore)) {
                        return transition.offsetBefore;
                    }
                }
                return transition.offsetAfter;
            }
        }
        // A miss yields -(insertion point) - 1, so -searchIndex - 2 is the last instant before
        // epochSecond. E.g. with ruleInstants {100, 200}: 150 gives -2, index 0 and
        // ruleOffsets[1]; 50 gives -1, index -1 and ruleOffsets[0]; exactly 200 gives index 1 and
        // ruleOffsets[2].
        int searchIndex = Arrays.binarySearch(this.ruleInstants, epochSecond);
        int index = searchIndex < 0?-searchIndex - 2:searchIndex;
        UtcOffset[] offsets = this.ruleOffsets;
        UtcOffset offset = offsets[index + 1];
        return offset;
    }

    @Override
    public ZoneOffsetTransition getTransition(LocalDateTime dateTime) {
        // Null unless the date-time lies inside a gap or overlap, where findOffsetInfo returns a
        // transition instead of an offset.
        Object info = this.findOffsetInfo(dateTime);

        ZoneOffsetTransition transition = ((info instanceof ZoneOffsetTransition)?(ZoneOffsetTransition) info:null);
        return transition;
    }

    @Override
    public List<UtcOffset> getValidOffsets(LocalDateTime dateTime) {
        Object info = this.findOffsetInfo(dateTime);

        if(info instanceof ZoneOffsetTransition) {
            ZoneOffsetTransition transition = (ZoneOffsetTransition) info;
            // A time inside a gap never occurs locally, so no offset is valid; a time inside an
            // overlap occurs twice, once under each offset.
            return (List)(transition.isGap()?Collections.emptyList(): Arrays.asList(new UtcOffset[]{transition.offsetBefore, transition.offsetAfter}));
        } else {
            return Collections.singletonList((UtcOffset) info);
        }
    }

    @Override
    public boolean isFixedOffset() {
        // Decided by ruleInstants alone; lastRules is not consulted.
        return this.ruleInstants.length == 0;
    }

    @Override
    public boolean isValidOffset(LocalDateTime dateTime, UtcOffset offset) {
        return this.getValidOffsets(dateTime).contains(offset);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(obj instanceof TransitionStandardZoneRules) {
            TransitionStandardZoneRules other = (TransitionStandardZoneRules)obj;
            // Only the five constructor arrays are compared, because transitionDateTimes is
            // derived from them and the cache only holds computed years.
            return Arrays.equals(this.transitionInstants, other.transitionInstants) && Arrays.equals(this.transitionOffsets, other.transitionOffsets) && Arrays.equals(this.ruleInstants, other.ruleInstants) && Arrays.equals(this.ruleOffsets, other.ruleOffsets) && Arrays.equals(this.lastRules, other.lastRules);
        } else if(obj instanceof FixedRules) {
            // A FixedRules object matches only when these rules are fixed and their offset at the
            // epoch equals its offset.
            if(this.isFixedOffset()) {
                UtcOffset offset = this.getOffset(Instant.EPOCH);
                return offset.equals(((FixedRules)obj).offset);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public final ZoneOffsetTransition[] getYearRules(int year) {

        ZoneOffsetTransition[] transitions = (ZoneOffsetTransition[])this.yearRulesCache.get(year);
        if(transitions != null) {
            return transitions;
        } else {
            TransitionRule[] rules = this.lastRules;
            // One transition per entry of lastRules, in the same order.
            transitions = new ZoneOffsetTransition[rules.length];

            for(int index = 0; index < rules.length; ++index) {
                TransitionRule rule = rules[index];

                LocalDateValue date;
                // A negative indicator counts back from the month's end as length + 1 + indicator,
                // counting leap years for February, so -1 in a 31-day month gives day 31 and -2
                // gives day 30. A set day of week is then applied through DayOfWeekAdjuster, built
                // with 1 on this branch and 0 on the other.
                if (rule.dayOfMonthIndicator < 0) {
                    Month month = rule.month;
                    date = LocalDateValue.of(year, month, month.length(IsoChronology.INSTANCE.isLeapYear((long) year)) + 1 + rule.dayOfMonthIndicator);

                    DayOfWeek dayOfWeek = rule.dayOfWeek;
                    if (dayOfWeek != null) {
                        date = date.with(new DayOfWeekAdjuster(1, dayOfWeek, null));
                    }
                } else {
                    date = LocalDateValue.of(year, rule.month, rule.dayOfMonthIndicator);

                    DayOfWeek dayOfWeek = rule.dayOfWeek;
                    if (dayOfWeek != null) {
                        date = date.with(new DayOfWeekAdjuster(0, dayOfWeek, null));
                    }
                }

                // The date is shifted by adjustDays days before the rule time is attached.
                LocalDateTime dateTime = LocalDateTime.of(date.plusDays(rule.adjustDays), rule.time);

                TransitionRule.TimeDefinition timeDefinition = rule.timeDefinition;
                UtcOffset standardOffset = rule.standardOffset;
                UtcOffset offsetBefore = rule.offsetBefore;

                // Turns the rule time into wall time before the transition: ordinal 0 adds
                // offsetBefore minus UTC's seconds, ordinal 2 adds offsetBefore minus
                // standardOffset, and any other ordinal keeps the time. E.g. ordinal 2 with time
                // 01:00, standard 3600 s and offsetBefore 7200 s gives 02:00.
                switch (timeDefinition.ordinal()) {
                    case 0:
                        dateTime = dateTime.plusSeconds(offsetBefore.totalSeconds - UtcOffset.UTC.totalSeconds);
                        break;
                    case 2:
                        dateTime = dateTime.plusSeconds(offsetBefore.totalSeconds - standardOffset.totalSeconds);
                }

                transitions[index] = new ZoneOffsetTransition(dateTime, rule.offsetBefore, rule.offsetAfter);
            }

            // later years are not cached
            if(year < 2100) {
                // If two threads compute the same year, putIfAbsent keeps the first array stored;
                // both arrays hold equal transitions. The returned array may be the cached one, so
                // callers must not change it.
                this.yearRulesCache.putIfAbsent(year, transitions);
            }

            return transitions;
        }
    }

    public final Object findOffsetInfo(LocalDateTime searchDateTime) {

        // With recurring rules, a date-time strictly after the last stored wall time is resolved
        // against that year's rule transitions instead of the table.
        if(lastRules.length>0){
            LocalDateTime lastTransition=transitionDateTimes[transitionDateTimes.length-1];
            boolean isAfterLast;
            if(lastTransition instanceof LocalDateTime){
                isAfterLast=searchDateTime.compareTo0(lastTransition)>0;
            }else{
                long epochDay=searchDateTime.date.toEpochDay();
                long lastEpochDay=lastTransition.date.toEpochDay();
                isAfterLast=epochDay>lastEpochDay || epochDay==lastEpochDay && searchDateTime.time.toNanoOfDay()>lastTransition.time.toNanoOfDay();
            }
            if(isAfterLast){
                Object existingTransition=null;
                // Each transition sorts the time into its offsetBefore, its offsetAfter or the
                // transition itself, where a gap spans [transition, dateTimeAfter) and an overlap
                // spans [dateTimeAfter, transition). The loop stops once the time is inside or
                // before a transition; otherwise the next one overrides the result. E.g. with
                // spring and autumn transitions, a July time is first the spring offsetAfter, then
                // the autumn offsetBefore, which ends the loop.
                for(ZoneOffsetTransition t : getYearRules(searchDateTime.date.year)){
                    LocalDateTime first=t.transition;
                    if(t.isGap()){
                        if(searchDateTime.isBefore(first)){
                            existingTransition=t.offsetBefore;
                        }else if(!searchDateTime.isBefore(t.getDateTimeAfter())){
                            existingTransition=t.offsetAfter;
                        }else{
                            existingTransition=t;
                        }
                    }else{
                        if(!searchDateTime.isBefore(first)){
                            existingTransition=t.offsetAfter;
                        }else if(searchDateTime.isBefore(t.getDateTimeAfter())){
                            existingTransition=t.offsetBefore;
                        }else{
                            existingTransition=t;
                        }
                    }
                    if (existingTransition instanceof ZoneOffsetTransition || existingTransition.equals(t.offsetBefore)) {
                        break;
                    }
                }
                return existingTransition;
            }

        }
        int index=Arrays.binarySearch(transitionDateTimes,searchDateTime);
        // -1 means the time comes before every stored wall time, so the first offset holds.
        if (index==-1){
            return ruleOffsets[0];
        }
        // A miss becomes the last entry below the time; an exact hit on the first of two equal
        // entries moves to the second.
        if (index<0){
            index=-index-2;
        }else if (index<transitionDateTimes.length-1 && transitionDateTimes[index].equals(transitionDateTimes[index+1])){
            index++;
        }
        // An even index means the time lies between the two entries of pair index/2, so a
        // transition is returned. A larger second offset marks a gap, placed at the earlier entry;
        // otherwise it is an overlap, placed at the later entry, matching the constructor's order.
        // E.g. for gap entries {02:00, 03:00}: 02:30 gives -2, index 0 and the gap; 03:00 or 04:00
        // gives index 1 and ruleOffsets[1].
        if (((index^1) & 1) !=0){
            LocalDateTime dateTime = transitionDateTimes[index];
            LocalDateTime localDateTime = transitionDateTimes[index + 1];
            UtcOffset[] offsetArr = ruleOffsets;
            UtcOffset first = offsetArr[index / 2];
            UtcOffset second = offsetArr[(index / 2) + 1];
            return second.totalSeconds > first.totalSeconds ? new ZoneOffsetTransition(dateTime, first, second) : new ZoneOffsetTransition(localDateTime, first, second);
        }
        // An odd index is past pair index/2, so the offset after that rule instant applies.
        return ruleOffsets[(index / 2) + 1];

    }

    @Override
    public int hashCode() {
        // Built from the same five arrays that equals compares, so equal rules get equal hashes.
        return Arrays.hashCode(this.transitionInstants) ^ Arrays.hashCode(this.transitionOffsets) ^ Arrays.hashCode(this.ruleInstants) ^ Arrays.hashCode(this.ruleOffsets) ^ Arrays.hashCode(this.lastRules);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils2.newBuilder("StandardZoneRules[currentStandardOffset=");
        // The last entry of transitionOffsets is reported as the current standard offset.
        UtcOffset[] offsets = this.transitionOffsets;
        return builder.append(offsets[offsets.length - 1]).append("]").toString();
    }


}
