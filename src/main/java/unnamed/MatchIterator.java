/*
 * Walks a MatchSequence: the first call of hasNext runs the sequence's first search, and each
 * later one asks next for the match after the one last returned. A null result ends the walk.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MatchIterator implements Iterator {
    public final MatchSequence sequence;
    // The match hasNext found and next has not yet returned; null when none is waiting.
    public Object pending;
    // The match next returned last; null before the first.
    public Object previous;
    // -1 before the first search, 0 while searching may go on, 1 once a search came back empty.
    public int state = -1;

    public MatchIterator(MatchSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final boolean hasNext() {
        if (pending != null) {
            return true;
        }
        if (state == 1) {
            return false;
        }
        pending = state == -1 ? sequence.first.execute() : sequence.next.extract(previous);
        state = pending == null ? 1 : 0;
        return pending != null;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        previous = pending;
        pending = null;
        return previous;
    }
}
