/*
 * Iterable view over a SplitInput; each iterator call creates a new SplitIterator over the same
 * source.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, Marker {
    public final SplitInput source;

    public SequenceIterable(SplitInput splitInput) {
        this.source = splitInput;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new SplitIterator(this.source);
    }
}
