/*
 * The matches of a pattern in one text, found lazily: first yields the first RegexMatch (or null
 * when there is none) and next maps each match to the one after it (or null at the end). Each
 * iterator starts a fresh search, so the sequence can be walked more than once.
 */
package unnamed;

import java.util.Iterator;

public final class MatchSequence implements Sequence {
    public final Task first;
    public final KeyExtractor next;

    public MatchSequence(Task first, KeyExtractor next) {
        this.first = first;
        this.next = next;
    }

    @Override
    public final Iterator iterator() {
        return new MatchIterator(this);
    }
}
