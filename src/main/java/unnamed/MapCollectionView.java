/*
 * Presents an BuildableMap as a live Set of either its entries or its keys, read directly from the
 * map's arrays and size. Removals first call checkMutable and then remove by index, so changes
 * made through the view change the map. Adding is never supported. Iteration comes from an
 * MapIterator given this view's kind.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapCollectionView extends AbstractSet implements Set, Marker {
    // 0 = entry view, otherwise key view
    public final byte kind;
    public final BuildableMap map;

    public MapCollectionView(BuildableMap map, byte kind) {
        super();
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final boolean add(final Object element) {
        switch (this.kind) {
            // Both kinds always throw. In the entry view, the cast and getClass first turn a
            // non-entry into a ClassCastException and a null into a NullPointerException.
            case 0:
                ((Map.Entry)element).getClass();
                throw new UnsupportedOperationException();

            default:
                throw new UnsupportedOperationException();
        }
    }
    @Override
    public final boolean addAll(final Collection elements) {
        switch (this.kind) {
            case 0:
                elements.getClass();
                throw new UnsupportedOperationException();

            default:
                elements.getClass();
                throw new UnsupportedOperationException();
        }
    }
    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;

            default:
                this.map.clear();
                return;
        }
    }
    @Override
    public final boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                // An entry matches only if its key is present and the stored value equals the
                // entry's value under areEqual. For example, with key a mapped to 1, (a,1) is
                // contained but (a,2) is not.
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    int index = this.map.indexOfKey(entry.getKey());
                    if (index >= 0) {
                        return UtilsKt.areEqual(this.map.values[index], entry.getValue());
                    }
                }
                return false;

            default:
                return this.map.containsKey(element);
        }
    }
    @Override
    public final boolean containsAll(Collection elements) {
        switch (this.kind) {
            case 0:
                elements.getClass();
                return this.map.containsAllKeys(elements);

            default:
                // The key view falls back to AbstractCollection.containsAll, which calls contains,
                // and so containsKey, once per element.
                return super.containsAll(elements);
        }
    }
    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.map.isEmpty();

            default:
                return this.map.isEmpty();
        }
    }
    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // The view's own kind is passed to the iterator: 0 for the entry view and 1 for
                // the key view.
                return new MapIterator(this.map, (byte) 0);

            default:
                return new MapIterator(this.map, (byte) 1);
        }
    }
    @Override
    public final boolean remove(Object element) {
        switch (this.kind) {
            case 0:
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    // The mutability check comes before the lookup, so it applies even when
                    // nothing would be removed.
                    this.map.checkMutable();
                    int entryIndex = this.map.indexOfKey(entry.getKey());
                    // A pair is removed only when both key and value match. A present key with a
                    // different value leaves the map unchanged and returns false.
                    if (entryIndex >= 0 && UtilsKt.areEqual(this.map.values[entryIndex], entry.getValue())) {
                        this.map.removeAt(entryIndex);
                        return true;
                    }
                }
                return false;

            default:
                this.map.checkMutable();
                int index = this.map.indexOfKey(element);
                // For a missing key, nothing changes and false is returned.
                if (index < 0) {
                    return false;
                } else {
                    this.map.removeAt(index);
                    return true;
                }
        }
    }
    @Override
    public final boolean removeAll(Collection elements) {
        switch (this.kind) {
            case 0:
                elements.getClass();
                this.map.checkMutable();
                // AbstractSet.removeAll either calls this remove for each argument or removes
                // through the iterator, depending on which collection is larger. Either way,
                // removals reach the map.
                return super.removeAll(elements);

            default:
                elements.getClass();
                this.map.checkMutable();
                return super.removeAll(elements);
        }
    }
    @Override
    public final boolean retainAll(Collection elements) {
        switch (this.kind) {
            case 0:
                elements.getClass();
                this.map.checkMutable();
                // AbstractCollection.retainAll removes through iterator(), so discarded elements
                // leave the map via MapIterator's remove.
                return super.retainAll(elements);

            default:
                elements.getClass();
                this.map.checkMutable();
                return super.retainAll(elements);
        }
    }
    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // Both views report the map's size field, since each entry has exactly one key.
                return this.map.size;

            default:
                return this.map.size;
        }
    }
}
