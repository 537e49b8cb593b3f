/*
 * Presents one of two sources as a read-only list through ReadOnlyIndexedList: with kind 0 the groups of a
 * RegexMatch, with kind 1 a List read back to front. Each override switches on kind. count gives
 * the count and get maps an index to an element. contains, indexOf and lastIndexOf pass kind 0
 * lookups to the superclass only for String arguments, so any other value gives false or -1
 * without a search.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

// Kind 0 lists the groups of a regex match, kind 1 is a reversed view of a list.
public final class MatchGroupList extends ReadOnlyIndexedList {
   /**
    * 0 for match groups and 1 for a reversed list; the constructor that runs decides which.
    */
   public final byte kind;
   public final Object source;

   public MatchGroupList(List source) {
      super(0);
      this.source = source;
      this.kind = 1;
      // Touching the argument makes a null list fail here rather than on its first read.
      source.getClass();
   }

   public MatchGroupList(RegexMatch source) {
      super(0);
      this.kind = 0;
      this.source = source;
   }

   @Override
   public final int count() {
      byte kind = this.kind;
      Object source = this.source;
      switch (kind) {
         case 0:
            // groupCount leaves out group 0, the whole match, so a pattern with two groups gives a
            // size of 3.
            return ((RegexMatch)source).matcher.groupCount() + 1;
         default:
            return ((List)source).size();
      }
   }

   @Override
   public final boolean contains(Object element) {
      switch (this.kind) {
         case 0:
            return element instanceof String && super.contains((String)element);
         default:
            return super.contains(element);
      }
   }

   @Override
   public final Object get(int index) {
      Object source = this.source;
      switch (this.kind) {
         case 0: {
            String group = ((RegexMatch)source).matcher.group(index);
            // A group that took no part in the match reads as an empty string rather than null.
            return (group != null ? group : "");
         }
         default:
            List list = (List)source;
            // The bounds come from lastIndex of this view, not of the source, and an index outside
            // them throws with the valid range in the message.
            if (index < 0 || index > ArrayUtils.lastIndex(this)) {
               throw new IndexOutOfBoundsException("Element index " + index + " must be in range [" + new IntRangeValue(0, ArrayUtils.lastIndex(this), 1) + "].");
            }

            // Index i maps to lastIndex minus i, so with lastIndex 3, index 0 reads source element
            // 3 and index 3 reads element 0.
            return list.get(ArrayUtils.lastIndex(this) - index);
      }
   }

   @Override
   public final int indexOf(Object element) {
      switch (this.kind) {
         case 0:
            return element instanceof String ? super.indexOf((String)element) : -1;
         default:
            return super.indexOf(element);
      }
   }

   @Override
   public final int lastIndexOf(Object element) {
      switch (this.kind) {
         case 0:
            return element instanceof String ? super.lastIndexOf((String)element) : -1;
         default:
            return super.lastIndexOf(element);
      }
   }

   @Override
   public final Iterator iterator() {
      switch (this.kind) {
         case 1:
            // Iterators of kind 1 are built over this view, starting at 0 or at the given index,
            // so they walk the source from its end.
            return new ReverseListIterator(this, 0);
         default:
            return super.iterator();
      }
   }

   @Override
   public final ListIterator listIterator() {
      switch (this.kind) {
         case 1:
            return new ReverseListIterator(this, 0);
         default:
            return super.listIterator();
      }
   }

   @Override
   public final ListIterator listIterator(int index) {
      switch (this.kind) {
         case 1:
            return new ReverseListIterator(this, index);
         default:
            return super.listIterator(index);
      }
   }
}
