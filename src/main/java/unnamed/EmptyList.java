/*
 * The shared read-only list with no elements.
 */
package unnamed;

import java.util.AbstractList;

/**
 * Backs INSTANCE, a list of no elements: size is 0, get throws IndexOutOfBoundsException naming
 * the index, and AbstractList's add rejects changes.
 */
public final class EmptyList extends AbstractList {
    public static final EmptyList INSTANCE = new EmptyList();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
