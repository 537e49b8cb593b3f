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
     * A set bit in i keeps the old value: 1 for startAt, 2 for endAt, 16 for pausedAt and 32 for
     * countedFrom. The work and rest lengths and openWhenPaused are always carried over.
     */
    public static FocusSession copy(FocusSession focusSession, long j, long j2, long j3, long j4, int i) {
        long j5 = (i & 1) != 0 ? focusSession.startAt : j;
        long j6 = (i & 2) != 0 ? focusSession.endAt : j2;
        int i2 = focusSession.workMinutes;
        int i3 = focusSession.restMinutes;
        long j7 = (i & 16) != 0 ? focusSession.pausedAt : j3;
        long j8 = (i & 32) != 0 ? focusSession.countedFrom : j4;
        boolean z = focusSession.openWhenPaused;
        return new FocusSession(j5, j6, i2, i3, j7, j8, z);
    }

    public final List getWorkIntervals(long j) {
        Iterable iterable;
        if (this.endAt <= this.startAt) {
            return EmptyList.INSTANCE;
        }
        // Clamping keeps every interval inside startAt..endAt.
        long coerceInLong = UtilsKt.coerceInLong(isPaused() ? this.pausedAt : j, this.startAt, this.endAt);
        if (hasWorkAndRest()) {
            // Cycle starts are spaced work + rest minutes apart. With 25/5, a start at 0 and a
            // clamped time of 62 minutes, the starts are 0, 30 and 60, and the work intervals end
            // at 25, 55 and 62 minutes.
            long j2 = (this.restMinutes + this.workMinutes) * 60000L;
            TimeRange range = UtilsKt.untilLongRange(this.startAt, coerceInLong);
            // one start per work/rest cycle
            UtilsKt.checkStep(j2 > 0L, j2);
            TimeRange progression = new TimeRange(range.first, range.last, range.step <= 0L ? -j2 : j2);
            ArrayList list = new ArrayList(CollectionUtils.defaultCapacity(progression, 10));
            Iterator it = progression.iterator();
            while (((LongRangeIterator) it).hasMore) {
                long nextLong = ((LongRangeIterator) it).nextLong();
                list.add(UtilsKt.untilLongRange(nextLong, Math.min((this.workMinutes * 60000L) + nextLong, coerceInLong)));
            }
            iterable = list;
        } else {
            iterable = UtilsKt.singletonList(UtilsKt.untilLongRange(this.startAt, coerceInLong));
        }
        Iterable iterable2 = iterable;
        ArrayList arrayList = new ArrayList(CollectionUtils.defaultCapacity(iterable2, 10));
        Iterator it2 = iterable2.iterator();
        while (it2.hasNext()) {
            TimeRange range = (TimeRange) it2.next();
            // Raises each start to countedFrom and moves each end one millisecond later. An
            // interval ending before countedFrom can then come out empty and is dropped by the
            // filter below.
            arrayList.add(UtilsKt.untilLongRange(Math.max(range.first, this.countedFrom), range.last + 1L));
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            TimeRange range2 = (TimeRange) it3.next();
            if (!range2.isEmpty()) {
                arrayList2.add(range2);
            }
        }
        return arrayList2;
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

    public final long cycleElapsed(long j) {
        long j2 = isPaused() ? this.pausedAt : j;
        long j3 = this.startAt;
        // isInRest and timeUntilNextPhase call this only after hasWorkAndRest holds, so the
        // modulus is nonzero there. A direct call with both lengths at 0 throws
        // ArithmeticException.
        long j4 = this.workMinutes + this.restMinutes;
        long j5 = j2 - j3;
        // Times before startAt count as the start of the first cycle.
        if (j5 < 0) {
            j5 = 0;
        }
        return j5 % (60000 * j4);
    }

    public final long remainingTime(long j) {
        long j2 = isPaused() ? this.pausedAt : j;
        long j3 = this.endAt - j2;
        // Never negative: the result is 0 once the reference time passes endAt.
        return j3 < 0 ? 0L : j3;
    }

    public final FocusSession shiftBy(long j) {
        // Mask 124 keeps pausedAt and countedFrom and replaces only startAt and endAt.
        return copy(this, this.startAt + j, this.endAt + j, 0L, 0L, 124);
    }

    public final boolean needsAttention(long j) {
        return isInRest(j) || (isPaused() && this.openWhenPaused);
    }

    public final int currentCycle(long j) {
        if (!hasWorkAndRest()) {
            return 0;
        }
        long j2 = isPaused() ? this.pausedAt : j;
        long j3 = this.startAt;
        long j4 = this.workMinutes + this.restMinutes;
        long j5 = j2 - j3;
        if (j5 < 0) {
            j5 = 0;
        }
        // The cycle number is one-based. At 31 minutes into a 25/5 session, 31 / 30 = 1, giving
        // cycle 2. The result is capped at getCycleCount, so an overrun reports the last cycle.
        int i = ((int) (j5 / (j4 * 60000))) + 1;
        int cycleCount = getCycleCount();
        return i > cycleCount ? cycleCount : i;
    }

    public final int getCycleCount() {
        if (hasWorkAndRest()) {
            // Adding restMinutes lets the final cycle count without its trailing rest. For 55
            // minutes at 25/5, (55 + 5) / 30 = 2 cycles.
            return ((int) (((this.endAt - this.startAt) / 60000) + this.restMinutes)) / (this.workMinutes + this.restMinutes);
        }
        return 0;
    }

    public final long timeUntilNextPhase(long j) {
        if (!hasWorkAndRest()) {
            return remainingTime(j);
        }
        long cycleElapsed = cycleElapsed(j);
        int i = this.workMinutes;
        // During work the target is the end of the work phase, and during rest it is the end of
        // the cycle. At 27 minutes into a 25/5 cycle this gives 30 - 27 = 3 minutes, cut to the
        // remaining session time if that is shorter.
        long j2 = (cycleElapsed >= i * 60000L ? this.workMinutes + this.restMinutes : i) * 60000L;
        long remainingTime = remainingTime(j);
        return j2 - cycleElapsed > remainingTime ? remainingTime : j2 - cycleElapsed;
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
