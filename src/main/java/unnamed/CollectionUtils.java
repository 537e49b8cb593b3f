/*
 * Appends elements to list in iteration order, using a single addAll when they already form a
 * Collection and otherwise adding them one at a time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public abstract class CollectionUtils extends CollectionUtilsBase {
    public static void addAllTo(ArrayList list, Iterable elements) {
        if (elements instanceof Collection) {
            list.addAll((Collection) elements);
            return;
        }
        for (Object element : elements) {
            list.add(element);
        }
    }

    public static void addAll(ArrayList list, Iterable elements) {
        addAllTo(list, elements);
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int sizeHint(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int defaultCapacity(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }
}
