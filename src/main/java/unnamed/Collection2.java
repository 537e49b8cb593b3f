/*
 * Base of the read-only index-based lists (EnumEntries, MatchGroupList): subclasses give size2 and
 * get, and iteration reads by position through IndexedIterator.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;

public abstract class Collection2 extends AbstractList {
    public Collection2(int modCount) {
        this.modCount = modCount;
    }

    public abstract int size2();

    public final int getSize() {
        return size2();
    }

    @Override
    public final int size() {
        return size2();
    }

    @Override
    public Iterator iterator() {
        return new IndexedIterator(this);
    }
}
