/*
 * Array and list helpers: a fixed-size list view of an array, and the last valid index of a list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }

    // -1 for an empty list.
    public static int lastIndex(List list) {
        return list.size() - 1;
    }
}
