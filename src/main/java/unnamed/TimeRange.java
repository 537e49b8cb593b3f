/*
 * A range of epoch milliseconds from first to last inclusive, stepping by step. With step 1 it is
 * a time interval; a larger step walks cycle starts through it. last is moved back to the final
 * value the step from first reaches. Any range whose first is past its last is empty.
 */
package unnamed;

import java.util.Iterator;

public final class TimeRange implements Iterable, Marker {
   /**
    * 1..0 is the shared empty range.
    */
   public static final TimeRange EMPTY = new TimeRange(1L, 0L);

   public final long first;
   public final long last;
   public final long step;

   public TimeRange(long first, long last) {
      this(first, last, 1L);
   }

   public TimeRange(long first, long last, long step) {
      this.first = first;
      this.last = lastElement(first, last, step);
      this.step = step;
   }

   // The last value reached from first by step without passing last.
   private static long lastElement(long first, long last, long step) {
      if (step > 0L) {
         return first >= last ? last : last - mod(mod(last, step) - mod(first, step), step);
      }
      return first <= last ? last : last + mod(mod(first, -step) - mod(last, -step), -step);
   }

   private static long mod(long value, long divisor) {
      long remainder = value % divisor;
      return remainder >= 0L ? remainder : remainder + divisor;
   }

   @Override
   public Iterator iterator() {
      return new LongRangeIterator(this.first, this.last, this.step);
   }

   public boolean isEmpty() {
      return this.step > 0L ? this.first > this.last : this.first < this.last;
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof TimeRange)) {
         return false;
      }
      TimeRange range = (TimeRange) other;
      return this.isEmpty() && range.isEmpty()
            || this.first == range.first && this.last == range.last && this.step == range.step;
   }

   @Override
   public int hashCode() {
      return this.isEmpty() ? -1 : Long.hashCode(this.first) * 31 + Long.hashCode(this.last);
   }

   @Override
   public String toString() {
      return this.first + ".." + this.last;
   }
}
