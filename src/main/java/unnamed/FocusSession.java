/*
 * Models a timed focus session as an immutable value, running from startAt to endAt and optionally
 * split into work and rest cycles. Timestamps are in milliseconds, since the minute fields are
 * multiplied by 60000 before being compared with them. Each time-based query takes the current
 * time, but uses pausedAt instead while paused, so a paused session's phase, cycle and remaining
 * time stay frozen. Changes produce new instances through copy or shiftBy. getWorkIntervals lists
 * the work periods elapsed so far, cut so that none starts before countedFrom.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FocusSession {
    public final boolean openWhenPaused;
    public final long countedFrom;
    public final long endAt;
    public final long pausedAt;
    public final int restMinutes;
    public final long startAt;
    public final int workMinutes;

    // Bits 4 and 8 of mask reset work and rest minutes to 0
    public FocusSession(long startAt, long endAt, int workMinutes, int restMinutes, int mask) {
        // Starts unpaused with pausedAt 0, countedFrom equal to startAt, and openWhenPaused false.
        this(startAt, endAt, (mask & 4) != 0 ? 0 : workMinutes, (mask & 8) != 0 ? 0 : restMinutes, 0L, startAt, false);
    }

    public FocusSession(long startAt, long endAt, int workMinutes, int restMinutes, long pausedAt, long countedFrom, boolean openWhenPaused) {
        this.startAt = startAt;
        this.endAt = endAt;
        this.workMinutes = workMinutes;
        this.restMinutes = restMinutes;
        this.pausedAt = pausedAt;
        this.countedFrom = countedFrom;
        this.openWhenPaused = openWhenPaused;
    }

    /**
     * A set bit in mask keeps the old value: 1 for startAt, 2 for endAt, 16 for pausedAt and 32 for
     * countedFrom. The work and rest lengths and openWhenPaused are always carried over.
     */
    public static FocusSession copy(FocusSession focusSession, long startAt, long endAt, long pausedAt, long countedFrom, int mask) {
        long start = (mask & 1) != 0 ? focusSession.startAt : startAt;
        long end = (mask & 2) != 0 ? focusSession.endAt : endAt;
        int work = focusSession.workMinutes;
        int rest = focusSession.restMinutes;
        long paused = (mask & 16) != 0 ? focusSession.pausedAt : pausedAt;
        long counted = (mask & 32) != 0 ? focusSession.countedFrom : countedFrom;
        boolean openWhenPaused = focusSession.openWhenPaused;
        return new FocusSession(start, end, work, rest, paused, counted, openWhenPaused);
    }

    public final List getWorkIntervals(long now) {
        Iterable intervals;
        if (this.endAt <= this.startAt) {
            return EmptyList.INSTANCE;
        }
        // Clamping keeps every interval inside startAt..endAt.
        long coerceInLong = UtilsKt.coerceInLong(isPaused() ? this.pausedAt : now, this.startAt, this.endAt);
        if (hasWorkAndRest()) {
            // Cycle starts are spaced work + rest minutes apart. With 25/5, a start at 0 and a
            // clamped time of 62 minutes, the starts are 0, 30 and 60, and the work intervals end
            // at 25, 55 and 62 minutes.
            long cycleLength = (this.restMinutes + this.workMinutes) * 60000L;
            TimeRange range = UtilsKt.untilLongRange(this.startAt, coerceInLong);
            // one start per work/rest cycle
            UtilsKt.checkStep(cycleLength > 0L, cycleLength);
            TimeRange progression = new TimeRange(range.first, range.last, range.step <= 0L ? -cycleLength : cycleLength);
            ArrayList list = new ArrayList(CollectionUtils.defaultCapacity(progression, 10));
            Iterator it = progression.iterator();
            while (((LongRangeIterator) it).hasMore) {
                long nextLong = ((LongRangeIterator) it).nextLong();
                list.add(UtilsKt.untilLongRange(nextLong, Math.min((this.workMinutes * 60000L) + nextLong, coerceInLong)));
            }
            intervals = list;
        } else {
            intervals = UtilsKt.singletonList(UtilsKt.untilLongRange(this.startAt, coerceInLong));
        }
        ArrayList shifted = new ArrayList(CollectionUtils.defaultCapacity(intervals, 10));
        Iterator it2 = intervals.iterator();
        while (it2.hasNext()) {
            TimeRange range = (TimeRange) it2.next();
            // Raises each start to countedFrom and moves each end one millisecond later. An
            // interval ending before countedFrom can then come out empty and is dropped by the
            // filter below.
            shifted.add(UtilsKt.untilLongRange(Math.max(range.first, this.countedFrom), range.last + 1L));
        }
        ArrayList nonEmpty = new ArrayList();
        Iterator it3 = shifted.iterator();
        while (it3.hasNext()) {
            TimeRange range2 = (TimeRange) it3.next();
            if (!range2.isEmpty()) {
                nonEmpty.add(range2);
            }
        }
        return nonEmpty;
    }

    public final boolean hasWorkAndRest() {
        // Cycle logic applies only when both lengths are positive. Otherwise the session is one
        // continuous work block.
        return this.workMinutes > 0 && this.restMinutes > 0;
    }

    public final boolean isFinished(long j) {
        return (isPaused() ? this.pausedAt : j) >= this.endAt;
    }

    public final boolean isInRest(long j) {
        return hasWorkAndRest() && !isFinished(j) && cycleElapsed(j) >= this.workMinutes * 60000L;
    }

    public final boolean isPaused() {
        // A pausedAt of 0 means the session is running, so a pause must record a positive time.
        return this.pausedAt > 0;
    }

    public final long cycleElapsed(long now) {
        long at = isPaused() ? this.pausedAt : now;
        long start = this.startAt;
        // isInRest and timeUntilNextPhase call this only after hasWorkAndRest holds, so the
        // modulus is nonzero there. A direct call with both lengths at 0 throws
        // ArithmeticException.
        long cycleMinutes = this.workMinutes + this.restMinutes;
        long elapsed = at - start;
        // Times before startAt count as the start of the first cycle.
        if (elapsed < 0) {
            elapsed = 0;
        }
        return elapsed % (60000 * cycleMinutes);
    }

    public final long remainingTime(long now) {
        long at = isPaused() ? this.pausedAt : now;
        long remaining = this.endAt - at;
        // Never negative: the result is 0 once the reference time passes endAt.
        return remaining < 0 ? 0L : remaining;
    }

    public final FocusSession shiftBy(long j) {
        // Mask 124 keeps pausedAt and countedFrom and replaces only startAt and endAt.
        return copy(this, this.startAt + j, this.endAt + j, 0L, 0L, 124);
    }

    public final boolean needsAttention(long j) {
        return isInRest(j) || (isPaused() && this.openWhenPaused);
    }

    public final int currentCycle(long now) {
        if (!hasWorkAndRest()) {
            return 0;
        }
        long at = isPaused() ? this.pausedAt : now;
        long start = this.startAt;
        long cycleMinutes = this.workMinutes + this.restMinutes;
        long elapsed = at - start;
        if (elapsed < 0) {
            elapsed = 0;
        }
        // The cycle number is one-based. At 31 minutes into a 25/5 session, 31 / 30 = 1, giving
        // cycle 2. The result is capped at getCycleCount, so an overrun reports the last cycle.
        int cycle = ((int) (elapsed / (cycleMinutes * 60000))) + 1;
        int cycleCount = getCycleCount();
        return cycle > cycleCount ? cycleCount : cycle;
    }

    public final int getCycleCount() {
        if (hasWorkAndRest()) {
            // Adding restMinutes lets the final cycle count without its trailing rest. For 55
            // minutes at 25/5, (55 + 5) / 30 = 2 cycles.
            return ((int) (((this.endAt - this.startAt) / 60000) + this.restMinutes)) / (this.workMinutes + this.restMinutes);
        }
        return 0;
    }

    public final long timeUntilNextPhase(long now) {
        if (!hasWorkAndRest()) {
            return remainingTime(now);
        }
        long cycleElapsed = cycleElapsed(now);
        int work = this.workMinutes;
        // During work the target is the end of the work phase, and during rest it is the end of
        // the cycle. At 27 minutes into a 25/5 cycle this gives 30 - 27 = 3 minutes, cut to the
        // remaining session time if that is shorter.
        long phaseEnd = (cycleElapsed >= work * 60000L ? this.workMinutes + this.restMinutes : work) * 60000L;
        long remainingTime = remainingTime(now);
        return phaseEnd - cycleElapsed > remainingTime ? remainingTime : phaseEnd - cycleElapsed;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocusSession)) {
            return false;
        }
        FocusSession focusSession = (FocusSession) obj;
        if (this.startAt == focusSession.startAt && this.endAt == focusSession.endAt && this.workMinutes == focusSession.workMinutes && this.restMinutes == focusSession.restMinutes && this.pausedAt == focusSession.pausedAt && this.countedFrom == focusSession.countedFrom && this.openWhenPaused == focusSession.openWhenPaused) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Combines the same seven fields that equals compares, so equal sessions produce equal
        // hashes.
        int result = Long.hashCode(this.startAt) * 31;
        result = (Long.hashCode(this.endAt) + result) * 31;
        result = (Integer.hashCode(this.workMinutes) + result) * 31;
        result = (Integer.hashCode(this.restMinutes) + result) * 31;
        result = (Long.hashCode(this.pausedAt) + result) * 31;
        result = (Long.hashCode(this.countedFrom) + result) * 31;
        return Boolean.hashCode(this.openWhenPaused) + result;
    }

    public final String toString() {
        return "FocusSession(startAt=" + this.startAt + ", endAt=" + this.endAt + ", work=" + this.workMinutes + ", rest=" + this.restMinutes + ", pausedAt=" + this.pausedAt + ", countedFrom=" + this.countedFrom + ", openWhenPaused=" + this.openWhenPaused + ")";
    }
}
