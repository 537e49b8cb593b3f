/*
 * Read-only ListIterator over a list by position, starting at a given index; over a reversed view
 * such as MatchGroupList kind 1 it walks the source from its end.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only cursor over a list by position: index sits between elements, next reads the element at
 * index and moves past it, and previous steps back first and then reads, so a next followed by a
 * previous returns the same element; hasNext checks the list's size on each call, and the mutating
 * methods all throw.
 */
public final class ReverseListIterator implements ListIterator {
    public final List list;
    public int index;

    public ReverseListIterator(List list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        // Post-increment: from index 2, next returns get(2) and leaves index at 3.
        return this.list.get(this.index++);
    }

    @Override
    public boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) throw new NoSuchElementException();
        // Pre-decrement: from index 3, previous returns get(2) again and leaves index at 2.
        return this.list.get(--this.index);
    }

    @Override
    public int nextIndex() {
        return this.index;
    }

    @Override
    public int previousIndex() {
        return this.index - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
