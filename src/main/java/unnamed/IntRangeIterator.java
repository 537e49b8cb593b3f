/*
 * Steps through integers from first to last by step and returns last exactly once before it stops.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator, Marker {
   public final int step;
   public int nextValue;
   public boolean hasMore;
   public final int limit;

   public IntRangeIterator(int first, int last, int step) {
      this.step = step;
      boolean hasElements = false;
      this.limit = last;
      // A positive step needs first <= last, and a zero or negative step needs first >= last;
      // otherwise the iterator starts out empty.
      if (step > 0) {
         if (first <= last) {
            hasElements = true;
         }
      } else if (first >= last) {
         hasElements = true;
      }

      this.hasMore = hasElements;
      if (!hasElements) {
         first = last;
      }

      this.nextValue = first;
   }

   @Override
   public final boolean hasNext() {
      return this.hasMore;
   }

   @Override
   public final Object next() {
      return Integer.valueOf(this.nextInt());
   }

   public final int nextInt() {
      int value = this.nextValue;
      // When value reaches limit, hasMore is cleared instead of advancing. For 1..5 with step 2
      // the values are 1, 3 and 5, and one more call throws.
      if (value == this.limit) {
         if (this.hasMore) {
            this.hasMore = false;
         } else {
            throw new NoSuchElementException();
         }
      } else {
         this.nextValue = this.step + value;
      }

      return value;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
