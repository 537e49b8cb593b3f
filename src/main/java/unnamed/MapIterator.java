/*
 * Walks the live slots of an BuildableMap and yields entry views, keys or values depending on kind: 0,
 * 1, or anything else. A slot with a negative hash holds no entry, and it is skipped after
 * construction and after every next(), so hasNext only compares index with size. Each call checks
 * the map's modCount against the value captured at creation. remove() deletes the last returned
 * slot through the map itself.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapIterator implements Iterator, Marker {
   public final byte kind;
   public final BuildableMap map;
   public int index;
   /**
    * Holds -1 when nothing is available to remove: before the first next(), and right after
    * remove().
    */
   public int lastReturned = -1;
   /**
    * Copied from map.modCount at creation and after each own removal; any other change to the map
    * makes the next call throw ConcurrentModificationException.
    */
   public int expectedModCount;

   public MapIterator(BuildableMap map, byte kind) {
      this.kind = kind;
      this.map = map;
      this.expectedModCount = map.modCount;
      // Moves index off any leading empty slots, so hasNext can rely on index < size alone.
      this.skipInvalid();
   }

   public final void checkForComodification() {
      if (this.map.modCount != this.expectedModCount) {
         throw new ConcurrentModificationException();
      }
   }

   // Advances past slots that hold no entry.
   public final void skipInvalid() {
      while(true) {
         if (this.index < this.map.size) {
            if (this.map.hashes[this.index] < 0) {
               ++this.index;
               continue;
            }
         }

         return;
      }
   }

   @Override
   public boolean hasNext() {
      if (this.index < this.map.size) {
         return true;
      }
      return false;
   }

   @Override
   public void remove() {
      this.checkForComodification();
      if (this.lastReturned == -1) {
         throw new IllegalStateException("Call next() before removing element from the iterator.");
      } else {
         this.map.ensureWritable();
         this.map.removeAt(this.lastReturned);
         this.lastReturned = -1;
         // Takes up whatever modCount the removal left, so the iterator's own change is not
         // reported as a concurrent one.
         this.expectedModCount = this.map.modCount;
      }
   }

   @Override
   public Object next() {
      byte kind = this.kind;
      BuildableMap owner;
      int current;
      Object result;
      switch(kind) {
      case 0:
         this.checkForComodification();
         if (this.index >= this.map.size) {
            throw new NoSuchElementException();
         } else {
            owner = this.map;
            current = this.index;
            this.index = current + 1;
            this.lastReturned = current;
            // The view records this slot and the current modCount, so it starts throwing once the
            // map's modCount moves on.
            MapEntryView entry = new MapEntryView(owner, current);
            this.skipInvalid();
            return entry;
         }
      case 1:
         this.checkForComodification();
         if (this.index >= this.map.size) {
            throw new NoSuchElementException();
         } else {
            owner = this.map;
            current = this.index;
            this.index = current + 1;
            this.lastReturned = current;
            result = owner.keys[current];
            this.skipInvalid();
            return result;
         }
      default:
         this.checkForComodification();
         if (this.index >= this.map.size) {
            throw new NoSuchElementException();
         } else {
            owner = this.map;
            current = this.index;
            this.index = current + 1;
            this.lastReturned = current;
            Object[] values = owner.values;
            result = values[this.lastReturned];
            this.skipInvalid();
            return result;
         }
      }
   }

}
