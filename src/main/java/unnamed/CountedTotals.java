/*
 * Pairs an array of per-bar values with an insertion-ordered map; total() sums the array only and
 * never reads the map.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CountedTotals {
    public final int[] values;
    public final LinkedHashMap entries;

    public CountedTotals(int[] values, LinkedHashMap entries) {
        this.values = values;
        this.entries = entries;
    }

    // Sum of all values.
    public final int total() {
        int[] values = this.values;
        int sum = 0;
        for (int value : values) {
            // Plain int addition, so very large totals wrap around.
            sum += value;
        }
        return sum;
    }
}
