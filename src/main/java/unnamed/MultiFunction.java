/*
 * Turns one input into a result by a rule picked by kind. It can render a value as text, move a
 * date-time's date by a number of days, or test whether a date's weekday is set in a routine's day
 * mask.
 */
package unnamed;

import java.time.LocalDate;
import java.time.LocalDateTime;

public final class MultiFunction implements KeyExtractor, Marker {
   public final byte kind;
   public final Object target;

   public MultiFunction(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object extract(Object value) {
      switch(this.kind) {
      case 0:
         return value == (ReadOnlyIndexedList)this.target?"(this Collection)":String.valueOf(value);
      case 1:
         LocalDateTime time = (LocalDateTime)this.target;
         long days = ((Long)value).longValue();
         return time.toLocalDate().plusDays(days);
      default:
         RoutineSchedule routine = (RoutineSchedule)this.target;
         // Sunday maps to bit 0, Monday to bit 1, and so on
         int dayIndex = ((LocalDate)value).getDayOfWeek().getValue() % 7;
         // For example, a Wednesday gives index 3, so the result is true only when bit value 8 is
         // set in days.
         return Boolean.valueOf((routine.days & 1 << dayIndex) != 0);
      }
   }
}
