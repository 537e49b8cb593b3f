/*
 * Reads a ReadOnlyIndexedList by position, from 0 up to its current size. Removal is not supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class IndexedIterator implements Iterator, Marker {
   public int index;
   public final ReadOnlyIndexedList source;

   public IndexedIterator(ReadOnlyIndexedList source) {
      this.source = source;
   }

   @Override
   public final boolean hasNext() {
      // The size is read on every call, so a source that grows or shrinks changes where iteration
      // stops.
      return this.index < this.source.getSize();
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         int current = this.index++;
         return this.source.get(current);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
