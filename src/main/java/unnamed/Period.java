/*
 * The span one screen-time chart covers: a day of hourly bars, a week or month of daily bars, or a
 * year of monthly bars. ScreenTimeChart switches on these ordinals.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Period {
    DAY("Day"),
    WEEK("Week"),
    MONTH("Month"),
    YEAR("Year");

    // Every period in ordinal order, as offered by the period toggle.
    public static final List<Period> ALL = Collections.unmodifiableList(Arrays.asList(values()));

    public final String label;

    Period(String label) {
        this.label = label;
    }
}
