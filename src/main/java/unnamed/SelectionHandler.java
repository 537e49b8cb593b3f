/*
 * Handles a bar being picked in a screen-time chart. extract writes the chosen index to both the
 * chart state and the BarPickerView, then invalidates the view so it repaints. It then passes all
 * the captured values to ScreenTimeChart.updateSummary so the label text can be rebuilt.
 */
package unnamed;

import android.widget.TextView;

import java.time.LocalDate;
import java.util.LinkedHashMap;

public final class SelectionHandler implements KeyExtractor {
    public final boolean flag;
    public final ScreenTimeChart state;
    public final BarPickerView view;
    public final TextView label;
    public final int[] counts;
    public final DateRange tracker;
    public final LinkedHashMap cache;
    public final int day;
    public final LocalDate date;

    public SelectionHandler(int i, BarPickerView barPickerView, DateRange dateRange, ScreenTimeChart screenTimeChart, TextView textView, LocalDate localDate, LinkedHashMap linkedHashMap, boolean z, int[] iArr) {
        this.state = screenTimeChart;
        this.view = barPickerView;
        this.label = textView;
        this.counts = iArr;
        this.tracker = dateRange;
        this.cache = linkedHashMap;
        this.flag = z;
        this.day = i;
        this.date = localDate;
    }

    @Override // unnamed.KeyExtractor
    public final Object extract(Object obj) {
        int intValue = ((Integer) obj).intValue();
        // The index is written to both the state and the view, so both hold the same selection
        // when updateSummary runs.
        this.state.selectedIndex = intValue;
        BarPickerView barPickerView = this.view;
        barPickerView.selected = intValue;
        barPickerView.invalidate();
        ScreenTimeChart.updateSummary(this.day, barPickerView, this.tracker, this.state, this.label, this.date, this.cache, this.flag, this.counts);
        return ActionFunction.UNIT;
    }
}
