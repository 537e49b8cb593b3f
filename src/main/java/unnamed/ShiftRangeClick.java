/*
 * The Earlier/Later button of a chart: moves the chart's anchor date by step periods of the range,
 * never past now, clears the picked bar and redraws.
 */
package unnamed;

import java.time.LocalDate;

public final class ShiftRangeClick implements Task {
    public final long step;
    public final ScreenTimeChart chart;
    public final DateRange range;
    public final LocalDate now;

    public ShiftRangeClick(long step, ScreenTimeChart chart, DateRange range, LocalDate now) {
        this.step = step;
        this.chart = chart;
        this.range = range;
        this.now = now;
    }

    @Override
    public final Object execute() {
        LocalDate shifted = range.start.plus(step, range.period.unit);
        chart.anchorDate = shifted.isAfter(now) ? now : shifted;
        chart.selectedIndex = -1;
        chart.ui.render();
        return ActionFunction.UNIT;
    }
}
