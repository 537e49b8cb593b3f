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
}
