/*
 * Base of CollectionUtils: the size of an iterable when it is a Collection, for presizing a copy,
 * and a given default otherwise.
 */
package unnamed;

import java.util.Collection;

public abstract class CollectionUtilsBase {
    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }
}
