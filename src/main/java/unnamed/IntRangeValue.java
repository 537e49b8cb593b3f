/*
 * An integer range with start, end and step. Any range whose start is after its end is empty, and
 * all empty ranges are equal; step plays no part in equality.
 */
package unnamed;

public final class IntRangeValue extends Range {
   /**
    * 1..0 is the shared empty range.
    */
   public static final IntRangeValue EMPTY = new IntRangeValue(1, 0, 1);

   public IntRangeValue(int last) {
      super(0, last, 1);
   }

   public IntRangeValue(int first, int last, int step) {
      super(first, last, step);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof IntRangeValue) {
         label28: {
            if (!this.isEmpty() || !((IntRangeValue)other).isEmpty()) {
               IntRangeValue range = (IntRangeValue)other;
               if (this.first != range.first || this.last != range.last) {
                  break label28;
               }
            }

            return true;
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Empty ranges share the hash -1 to match equals; 2..5, for example, hashes to 2*31+5 = 67.
      return this.isEmpty() ? -1 : this.first * 31 + this.last;
   }

   @Override
   public final boolean isEmpty() {
      return this.first > this.last;
   }

   @Override
   public final String toString() {
      return this.first + ".." + this.last;
   }
}
