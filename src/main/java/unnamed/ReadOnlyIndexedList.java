/*
 * Base of the read-only index-based lists (EnumEntries, MatchGroupList): subclasses give count and
 * get, and iteration reads by position through IndexedIterator.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;

public abstract class ReadOnlyIndexedList extends AbstractList {
    public ReadOnlyIndexedList(int modCount) {
        this.modCount = modCount;
    }

    public abstract int count();

    public final int getSize() {
        return count();
    }

    @Override
    public final int size() {
        return count();
    }

    @Override
    public Iterator iterator() {
        return new IndexedIterator(this);
    }
}
