/*
 * An integer progression from first to last by step. last is moved back to the final value that
 * the step from first reaches, so 2..5 by 2 holds 2 and 4 and has last 4.
 */
package unnamed;

import java.util.Iterator;

public class Range implements Iterable, Marker {
   public final int first;
   public final int last;
   public final int step;

   public Range(int first, int last, int step) {
      this.first = first;
      this.last = lastElement(first, last, step);
      this.step = step;
   }

   // The last value reached from first by step without passing last.
   private static int lastElement(int first, int last, int step) {
      if (step > 0) {
         return first >= last ? last : last - mod(mod(last, step) - mod(first, step), step);
      }
      return first <= last ? last : last + mod(mod(first, -step) - mod(last, -step), -step);
   }

   private static int mod(int value, int divisor) {
      int remainder = value % divisor;
      return remainder >= 0 ? remainder : remainder + divisor;
   }

   @Override
   public Iterator iterator() {
      return new IntRangeIterator(this.first, this.last, this.step);
   }

   public boolean isEmpty() {
      return this.step > 0 ? this.first > this.last : this.first < this.last;
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof Range)) {
         return false;
      }
      Range range = (Range) other;
      return this.isEmpty() && range.isEmpty()
            || this.first == range.first && this.last == range.last && this.step == range.step;
   }

   @Override
   public int hashCode() {
      return this.isEmpty() ? -1 : (this.first * 31 + this.last) * 31 + this.step;
   }

   @Override
   public String toString() {
      return this.step > 0 ? this.first + ".." + this.last + " step " + this.step
            : this.first + " downTo " + this.last + " step " + -this.step;
   }
}
