/*
 * Compares two objects either by delegating to a CollatorComparator (kinds 0 and 1) or by walking
 * a KeyExtractor array and comparing each pair of extracted keys as Comparables.
 */
package unnamed;

import java.util.Comparator;

public final class MultiKeyComparator implements Comparator {
    // Selects which comparison this instance performs
    public final byte kind;
    /**
     * A CollatorComparator when kind is 0 or 1, otherwise a KeyExtractor array; a mismatch throws
     * ClassCastException in compare.
     */
    public final Object source;

    public MultiKeyComparator(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final int compare(Object o, Object o1) {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                    return ((Number) ((CollatorComparator) source).compare(o, o1)).intValue();
            case 1:
                    return ((Number) ((CollatorComparator) source).compare(o, o1)).intValue();
            default:
                    // Compares by each extracted key in turn; the first difference decides
                    KeyExtractor[] extractors = (KeyExtractor[]) source;
                    // Stays 0 for an empty array or when every key pair ties, so the two items
                    // rank equal.
                    int result = 0;
                    for (KeyExtractor extractor : extractors) {
                        int comparison = CommonUtils.compareNullable((Comparable) extractor.extract(o), (Comparable) extractor.extract(o1));
                        if (comparison != 0) {
                            result = comparison;
                            break;
                        }
                    }
                    return result;
        }
    }
}
