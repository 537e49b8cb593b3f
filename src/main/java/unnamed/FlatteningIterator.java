/*
 * Lazily walks the base items of source, maps each one through source.transform, and yields the
 * elements of the resulting iterators in order as one sequence. state caches the last lookahead: 0
 * unknown, 1 an element is ready in currentIterator, 2 exhausted.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FlatteningIterator implements Iterator<Object>, Marker {
    public final FlatMapSource source;
    public byte state;
    public final Iterator outerIterator;
    public Iterator currentIterator;

    public FlatteningIterator(final FlatMapSource source) {
        this.source = source;
        this.state = 0;
        this.outerIterator = source.base.iterator();
    }

    /**
     * Keeps the current inner iterator while it has elements; otherwise pulls outer items until
     * one maps to a non-empty iterator. Outer items [a, b] mapping to [] and [x] yield only x.
     */
    public final boolean advance() {
        final Iterator it = this.currentIterator;
        if (it != null && it.hasNext()) {
            this.state = 1;
            return true;
        } else {
            while (this.outerIterator.hasNext()) {
                final Object top = this.outerIterator.next();
                final Iterator inner = (Iterator) Lambdas.TO_ITERATOR.invoke(this.source.transform.invoke(top));
                if (inner.hasNext()) {
                    this.currentIterator = inner;
                    this.state = 1;
                    return true;
                }
            }
            this.state = 2;
            this.currentIterator = null;
            return false;
        }
    }

    @Override
    public final boolean hasNext() {
        final byte s = this.state;
        if (s == 1) return true;
        if (s == 2) return false;
        return this.advance();
    }

    @Override
    public final Object next() {
        if (this.state == 2) throw new NoSuchElementException();
        if (this.state == 0 && !this.advance()) throw new NoSuchElementException();
        // Reset to unknown so that the next hasNext looks ahead again.
        this.state = 0;
        final Iterator it = this.currentIterator;
        assert it != null;
        return it.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }


}
