/*
 * The steps FocusController uses to find a routine's next start, picked by kind. Kind 1 holds the
 * current local date-time and turns a day offset (a Long) into the date that many days ahead.
 * Kind 2 holds a RoutineSchedule and tells whether a LocalDate falls on one of its days: bit 0 of
 * days is Sunday, bit 1 Monday and so on up to bit 6 for Saturday.
 */
package unnamed;

import java.time.LocalDate;
import java.time.LocalDateTime;

public final class RoutineFunction implements Mapper, Marker {
    public final Object subject;
    public final byte kind;

    public RoutineFunction(Object subject, byte kind) {
        this.subject = subject;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind == 1) {
            return ((LocalDateTime) this.subject).toLocalDate().plusDays(((Number) value).longValue());
        }
        RoutineSchedule routine = (RoutineSchedule) this.subject;
        int dayBit = 1 << (((LocalDate) value).getDayOfWeek().getValue() % 7);
        return Boolean.valueOf((routine.days & dayBit) != 0);
    }
}
