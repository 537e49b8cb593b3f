/*
 * Immutable schedule value made of an enabled flag, a days value and start and end values, with
 * copy for partial changes and serialize for a comma-joined text form.
 */
package unnamed;

public final class RoutineSchedule {
    /**
     * The default is disabled and serializes to "0,62,540,600".
     */
    public static final RoutineSchedule DEFAULT = new RoutineSchedule(false, 62, 540, 600);

    public final boolean enabled;
    public final int days;
    public final int start;
    public final int end;

    public RoutineSchedule(boolean enabled, int days, int start, int end) {
        this.enabled = enabled;
        this.days = days;
        this.start = start;
        this.end = end;
    }

    // Each bit set in mask keeps the matching value of base
    public static RoutineSchedule copy(RoutineSchedule base, boolean enabled,
                                       int days, int start, int end, int mask) {
        // For example, mask 6 keeps days and start from base, while enabled and end come from the
        // arguments; mask 0 keeps nothing from base.
        if ((mask & 1) != 0) enabled = base.enabled;
        if ((mask & 2) != 0) days = base.days;
        if ((mask & 4) != 0) start = base.start;
        if ((mask & 8) != 0) end = base.end;
        return new RoutineSchedule(enabled, days, start, end);
    }

    public String serialize() {
        // The boolean is written as 1 or 0, so the output is always four comma-separated integers.
        return (enabled ? "1" : "0") + "," + days + "," + start + "," + end;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoutineSchedule)) return false;
        RoutineSchedule rs = (RoutineSchedule) other;
        if (enabled != rs.enabled) return false;
        if (days != rs.days) return false;
        if (start != rs.start) return false;
        return end == rs.end;
    }

    @Override
    public int hashCode() {
        // Combines the four fields in declaration order with the usual 31 multiplier, consistent
        // with equals, which compares the same four fields.
        int result = Boolean.hashCode(enabled);
        result = 31 * result + Integer.hashCode(days);
        result = 31 * result + Integer.hashCode(start);
        result = 31 * result + Integer.hashCode(end);
        return result;
    }

    @Override
    public String toString() {
        return "Routine(enabled=" + enabled + ", days=" + days + ", start=" + start + ", end=" + end + ")";
    }
}
