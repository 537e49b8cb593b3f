/*
 * The dates one chart shows, start to end inclusive, and the period they make up. The totals maps
 * it reads are keyed by LocalDate and hold minutes.
 */
package unnamed;

import java.time.LocalDate;
import java.util.Map;

public final class DateRange {
    public final LocalDate start;
    public final LocalDate end;
    public final Period period;

    public DateRange(LocalDate start, LocalDate end, Period period) {
        this.start = start;
        this.end = end;
        this.period = period;
    }

    public final boolean contains(LocalDate date) {
        return !date.isBefore(start) && !date.isAfter(end);
    }

    // Sum of the minutes of the days inside the range.
    public final int totalOf(Map totals) {
        int total = 0;
        for (Object item : totals.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (contains((LocalDate) entry.getKey())) {
                total += ((Number) entry.getValue()).intValue();
            }
        }
        return total;
    }

    // The range total divided by the number of recorded days inside the range; 0 without any.
    public final int averageOf(Map totals) {
        int days = 0;
        for (Object key : totals.keySet()) {
            if (contains((LocalDate) key)) {
                days++;
            }
        }
        return days == 0 ? 0 : totalOf(totals) / days;
    }
}
