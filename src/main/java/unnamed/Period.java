/*
 * The span one screen-time chart covers: a day of hourly bars, a week or month of daily bars, or a
 * year of monthly bars. ScreenTimeChart switches on these ordinals.
 */
package unnamed;

import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Period {
    DAY("Day", ChronoUnit.DAYS),
    WEEK("Week", ChronoUnit.WEEKS),
    MONTH("Month", ChronoUnit.MONTHS),
    YEAR("Year", ChronoUnit.YEARS);

    // Every period in ordinal order, as offered by the period toggle.
    public static final List<Period> ALL = Collections.unmodifiableList(Arrays.asList(values()));

    public final String label;
    // The length of one range, the step the range moves by.
    public final ChronoUnit unit;

    Period(String label, ChronoUnit unit) {
        this.label = label;
        this.unit = unit;
    }
}
