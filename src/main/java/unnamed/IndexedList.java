/*
 * Lets subclasses define a list through count() and removeAt(). size() and remove(int) are final
 * and delegate to those two methods.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList extends AbstractList implements List, Marker {

   public IndexedList() {
   }

   public IndexedList(int i) {
   }

   public abstract int count();

   @Override
   public final Object remove(int index) {
      return this.removeAt(index);
   }

   public abstract Object removeAt(int index);

   @Override
   public final int size() {
      return this.count();
   }
}
