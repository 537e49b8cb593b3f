/*
 * Insertion-ordered map kept in parallel key, value and hash arrays, filled while being built and
 * then frozen read-only by MapHelpers.orDefault. The views and iterators read its arrays directly.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class BuildableMap extends AbstractMap {
    /**
     * A shared zero-capacity instance; being read-only, any put, remove or clear on it throws.
     */
    public static final BuildableMap EMPTY;

    static {
        EMPTY = new BuildableMap(0);
        EMPTY.readOnly = true;
    }

    /**
     * Slots 0 to size-1 are live, in insertion order; later slots are spare capacity.
     */
    public Object[] keys;
    // Created lazily, sized like keys.
    public Object[] values;
    // Hash of the key in each slot; never negative, so every slot below size is live.
    public int[] hashes;
    public int size;
    /**
     * Bumped on adding a key, removing one or clearing, but not when put replaces an existing
     * key's value.
     */
    public int modCount;
    public boolean readOnly;

    /**
     * Zero is allowed; the first put then grows the arrays to 8.
     */
    public BuildableMap(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity must be non-negative.");
        }
        this.keys = new Object[capacity];
        this.hashes = new int[capacity];
    }

    public final void checkMutable() {
        if (this.readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public final void ensureWritable() {
        checkMutable();
    }

    // Trims the arrays to the live size.
    public final void compact() {
        this.keys = Arrays.copyOf(this.keys, this.size);
        this.hashes = Arrays.copyOf(this.hashes, this.size);
        if (this.values != null) {
            this.values = Arrays.copyOf(this.values, this.size);
        }
    }

    public final int indexOfKey(Object key) {
        int hash = hashOf(key);
        for (int i = 0; i < this.size; i++) {
            if (this.hashes[i] == hash && UtilsKt.areEqual(this.keys[i], key)) return i;
        }
        return -1;
    }

    public final int indexOfValue(Object value) {
        for (int i = 0; i < this.size; i++) {
            if (UtilsKt.areEqual(this.values == null ? null : this.values[i], value)) return i;
        }
        return -1;
    }

    // Removes the slot at index, shifting the later slots down so insertion order is kept.
    public final void removeAt(int index) {
        // Example: size 5, remove index 1 gives tail 3, so slots 2..4 move to 1..3 and slot 4 is
        // cleared.
        int tail = this.size - index - 1;
        System.arraycopy(this.keys, index + 1, this.keys, index, tail);
        System.arraycopy(this.hashes, index + 1, this.hashes, index, tail);
        if (this.values != null) {
            System.arraycopy(this.values, index + 1, this.values, index, tail);
            this.values[this.size - 1] = null;
        }
        this.keys[this.size - 1] = null;
        this.size--;
        this.modCount++;
    }

    // Each element must be an entry whose key is present with an equal value.
    public final boolean containsAllKeys(Collection elements) {
        for (Object element : elements) {
            if (!(element instanceof Map.Entry)) return false;
            Map.Entry entry = (Map.Entry) element;
            int index = indexOfKey(entry.getKey());
            // A found index implies size is above zero, and put allocates values before the first
            // key, so values is set here.
            if (index < 0 || !UtilsKt.areEqual(this.values[index], entry.getValue())) return false;
        }
        return true;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        int index = indexOfKey(key);
        // Allocated before the found-key branch so both branches can write into it.
        if (this.values == null) {
            this.values = new Object[this.keys.length];
        }
        if (index >= 0) {
            Object previous = this.values[index];
            this.values[index] = value;
            return previous;
        }
        if (this.size == this.keys.length) {
            // Example: a full map of 0 slots grows to 8, one of 8 to 16, one of 20 to 40.
            int capacity = Math.max(8, this.size * 2);
            this.keys = Arrays.copyOf(this.keys, capacity);
            this.hashes = Arrays.copyOf(this.hashes, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }
        this.keys[this.size] = key;
        this.hashes[this.size] = hashOf(key);
        this.values[this.size] = value;
        this.size++;
        this.modCount++;
        // A new key returns null, the same as replacing a key whose value was null; containsKey
        // tells them apart.
        return null;
    }

    @Override
    public final Object get(Object key) {
        int index = indexOfKey(key);
        // Null means either an absent key or a stored null value.
        return index < 0 ? null : this.values[index];
    }

    @Override
    public final Object remove(Object key) {
        // Checked before the lookup, so a read-only map throws even for a key it lacks.
        checkMutable();
        int index = indexOfKey(key);
        if (index < 0) return null;
        Object previous = this.values[index];
        removeAt(index);
        return previous;
    }

    @Override
    public final boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public final boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final void clear() {
        checkMutable();
        // Hashes beyond size are left stale; every scan stops at size, so they are never read.
        Arrays.fill(this.keys, 0, this.size, null);
        if (this.values != null) Arrays.fill(this.values, 0, this.size, null);
        this.size = 0;
        this.modCount++;
    }

    @Override
    public final Set entrySet() {
        return new MapCollectionView(this, (byte) 0);
    }

    @Override
    public final Set keySet() {
        return new MapCollectionView(this, (byte) 1);
    }

    @Override
    public final Collection values() {
        return new ValuesView(this);
    }

    private static int hashOf(Object key) {
        // The mask clears the sign bit: a hashCode of -1 becomes Integer.MAX_VALUE, while null and
        // any non-negative code keep their value.
        return (key == null ? 0 : key.hashCode()) & Integer.MAX_VALUE;
    }
}
