/*
 * Static helpers for building maps: finishing a BuildableMap as read-only, sizing hash maps so
 * they hold a given count without resizing, and turning a list of Pair into a map.
 */
package unnamed;

import java.util.List;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapHelpers extends CommonUtils {
    /**
     * Compacts and returns the map as read only, or returns the
     * empty instance if the map's size is zero.
     * @param map the map to compact and promote to readable state.
     */
    public static BuildableMap orDefault(BuildableMap map) {
        // The map is marked read-only even when the shared EMPTY instance is returned instead of
        // it.
        map.compact();
        map.readOnly = true;
        return map.size > 0 ? map : BuildableMap.EMPTY;
    }

    public static BuildableMap build(BuildableMap map) {
        return orDefault(map);
    }

    /**
     * Creates a new map of the default capacity.
     */
    public static BuildableMap createDefault() {
        return new BuildableMap(8);
    }

    /**
     * Calculates the appropriate capacity argument to use to contain a specified number of elements
     * without growing.
     *
     * @param size the number of elements to fill the map with
     */
    public static int hashCapacity(int size) {
        // Negative sizes are returned unchanged.
        if (size < 0) return size;

        if (size < 3) return size + 1;
        // Dividing by 0.75 matches HashMap's default load factor. Example: size 2 gives 3, size 12
        // gives 12 / 0.75 + 1 = 17; from 2^30 on the result is Integer.MAX_VALUE.
        if (size < 1073741824) return (int) (size / 0.75f + 1.0f);

        return Integer.MAX_VALUE;
    }

    /**
     * Empty and single-pair lists get fixed maps; larger lists go into a LinkedHashMap that keeps
     * list order, and for a duplicate key the later pair's value wins.
     */
    public static Map toMap(List pairs) {
        switch (pairs.size()) {
            case 0:
                return EmptyMap.INSTANCE;
            case 1:
                Pair pair = (Pair) pairs.get(0);
                return Collections.singletonMap(pair.first, pair.second);
            default:
                LinkedHashMap<Object, Object> mapTo = new LinkedHashMap<>(hashCapacity(pairs.size()));
                for (Object pair2 : pairs) {
                    Pair toMap = (Pair) pair2;
                    mapTo.put(toMap.first, toMap.second);
                }
                return mapTo;
        }
    }
}
