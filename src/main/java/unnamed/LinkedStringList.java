/*
 * A growable list built step by step and then frozen: compact trims the backing array to length,
 * and once readOnly is set any further add fails.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;

public final class LinkedStringList extends AbstractList {
    public static final LinkedStringList EMPTY = new LinkedStringList(0);
    public Object[] array;
    public int length;
    public boolean readOnly;

    public LinkedStringList(int capacity) {
        this.array = new Object[capacity];
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= this.length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.length);
        }
        return this.array[index];
    }

    @Override
    public int size() {
        return this.length;
    }

    @Override
    public boolean add(Object element) {
        if (this.readOnly) {
            throw new UnsupportedOperationException();
        }
        if (this.length == this.array.length) {
            this.array = Arrays.copyOf(this.array, Math.max(this.length * 2, this.length + 1));
        }
        this.array[this.length++] = element;
        this.modCount++;
        return true;
    }

    @Override
    public boolean addAll(Collection elements) {
        for (Object element : elements) {
            add(element);
        }
        return !elements.isEmpty();
    }

    // Trims the backing array to the elements held
    public final void compact() {
        this.array = Arrays.copyOf(this.array, this.length);
    }
}
