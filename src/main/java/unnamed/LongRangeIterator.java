/*
 * Steps through longs from first to last by step and returns last exactly once before it stops.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongRangeIterator implements Iterator, Marker {
   public final long step;
   public long nextValue;
   public boolean hasMore;
   public final long limit;

   public LongRangeIterator(long first, long last, long step) {
      this.step = step;
      this.limit = last;
      // With first 5, last 1 and a positive step the range is empty and hasMore starts false; a
      // step of zero is treated as counting down.
      boolean hasElements = step > 0L ? first <= last : first >= last;
      this.hasMore = hasElements;
      this.nextValue = hasElements ? first : last;
   }

   @Override
   public boolean hasNext() {
      return this.hasMore;
   }

   @Override
   public Object next() {
      return Long.valueOf(this.nextLong());
   }

   public long nextLong() {
      long value = this.nextValue;
      // The walk ends only when nextValue equals limit: first 0, last 6, step 2 yields 0, 2, 4, 6,
      // and the next call throws.
      if (value == this.limit) {
         if (!this.hasMore) {
            throw new NoSuchElementException();
         }
         this.hasMore = false;
      } else {
         this.nextValue = value + this.step;
      }
      return value;
   }
}
