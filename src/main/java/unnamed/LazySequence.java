/*
 * A Sequence that works on the elements of another one only as they are asked for. Kind 0 keeps
 * the elements for which the function returns true; kind 3 hands out the function's result for
 * each element. Nothing is computed until iterator is walked, and each walk starts over from the
 * source.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LazySequence implements Sequence, Marker {
    public final Sequence source;
    public final KeyExtractor function;
    public final byte kind;

    public LazySequence(Sequence source, KeyExtractor function, byte kind) {
        this.source = source;
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        final Iterator base = this.source.iterator();
        switch (this.kind) {
            case 0:
                return new Iterator() {
                    // 1 when next holds an accepted element, 0 when not yet looked, -1 at the end.
                    int state = 0;
                    Object next;

                    @Override
                    public boolean hasNext() {
                        if (state == 0) {
                            state = -1;
                            while (base.hasNext()) {
                                Object item = base.next();
                                if (((Boolean) function.extract(item)).booleanValue()) {
                                    next = item;
                                    state = 1;
                                    break;
                                }
                            }
                        }
                        return state == 1;
                    }

                    @Override
                    public Object next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        Object item = next;
                        next = null;
                        state = 0;
                        return item;
                    }
                };
            case 3:
                return new Iterator() {
                    @Override
                    public boolean hasNext() {
                        return base.hasNext();
                    }

                    @Override
                    public Object next() {
                        return function.extract(base.next());
                    }
                };
            default:
                throw new LauncherException("Unknown sequence kind " + this.kind);
        }
    }
}
