/*
 * Live view of an BuildableMap's values: size, contains, isEmpty and clear go straight to the map,
 * and iteration uses MapIterator tag 2. Adds always throw, and removals first call
 * checkMutable on the map.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class ValuesView extends AbstractCollection implements Collection, Marker {
    public final BuildableMap map;

    public ValuesView(BuildableMap map) {
        this.map = map;
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(Collection elements) {
        // getClass throws NullPointerException for a null argument before the
        // UnsupportedOperationException is reached.
        elements.getClass();
        throw new UnsupportedOperationException();
    }

    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return new MapIterator(this.map, (byte) 2);
    }

    public boolean remove(Object element) {
        this.map.checkMutable();
        // Only one entry goes, the one at the index indexOfValue returns; a negative index means
        // no match, and nothing changes.
        int indexOfValue = this.map.indexOfValue(element);
        if (indexOfValue < 0) {
            return false;
        }
        this.map.removeAt(indexOfValue);
        return true;
    }

    public boolean removeAll(Collection elements) {
        elements.getClass();
        this.map.checkMutable();
        // AbstractCollection removes through iterator(), so this depends on MapIterator
        // supporting remove.
        return super.removeAll(elements);
    }

    public boolean retainAll(Collection elements) {
        elements.getClass();
        this.map.checkMutable();
        return super.retainAll(elements);
    }

    @Override
    public int size() {
        return this.map.size;
    }
}
