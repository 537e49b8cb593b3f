/*
 * A Sequence over an Iterable: each iterator call starts a fresh pass over the Iterable.
 */
package unnamed;

import java.util.Iterator;

public final class IterableSequence implements Sequence, Marker {
    public final Iterable source;

    public IterableSequence(Iterable source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return this.source.iterator();
    }
}
