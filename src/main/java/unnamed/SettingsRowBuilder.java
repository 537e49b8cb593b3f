/*
 * Builds parts of the schedule settings rows, taking the screen, activity, palette and styler from
 * a HomeScreen. updateSlider maps a minute range onto 48 half-hour slots of a GlyphView and
 * colours it by whether the schedule is enabled. buildTimeRow adds a bordered row to a layout,
 * holding a RulerView that edits a time through a shared counter, with a header under it.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.still.launcher.ui.HomeActivity;

public final class SettingsRowBuilder {
    public int selectedRoutine;
    public final HomeScreen host;
    public final HomeActivity activity;
    public final ThemeColors palette;
    public final ViewStyler ui;

    public SettingsRowBuilder(HomeScreen homeScreen) {
        this.host = homeScreen;
        this.activity = homeScreen.activity;
        this.palette = homeScreen.palette;
        this.ui = homeScreen.styler;
    }

    public static final void updateSlider(GlyphView glyphView, RoutineSchedule routineSchedule, SettingsRowBuilder builder, int startMinute, int endMinute) {
        // Half-hour slots; an end not after the start runs to the day's last slot.
        int endSlot = endMinute > startMinute ? (endMinute - 1) / 30 : 47;
        IntRangeValue range = new IntRangeValue(startMinute / 30, endSlot, 1);
        // Disabled schedules are drawn in the dim text colour.
        int color = routineSchedule.enabled ? builder.palette.accent : builder.palette.pressedFill;
        glyphView.indicatorCount = 48;
        glyphView.range = range;
        glyphView.activeColor = color;
        glyphView.invalidate();
    }

    public static final void buildTimeRow(SettingsRowBuilder builder, LinearLayout linearLayout, GlyphView slider, RoutineSchedule schedule, String label, int defaultValue, GlyphView knob, KeyExtractor onChanged) {
        // Starts at the default value. The same counter is handed to the change handler, so its
        // later updates persist across ruler changes.
        Counter counter = new Counter();
        counter.value = defaultValue;
        LinearLayout row = builder.host.styler.createLayout();
        ViewStyler ui = builder.ui;
        ThemeColors palette = builder.palette;
        row.setBackground(ViewStyler.createBorderedDrawable(ui, palette.stroke));
        HomeActivity activity = builder.activity;
        RulerView ruler = new RulerView(activity, palette, label.concat(" time"), new TimeChangeHandler(counter, knob, builder, onChanged, slider, schedule));
        HomeScreen host = builder.host;
        // When the finger lifts, the ruler calls HomeScreen's render method, bound by name.
        ruler.setOnRelease(new MethodReferenceTask(0, host, HomeScreen.class, "render", "render()V", (byte) 6));
        row.addView(ruler, host.verticalWeightParams(1.0f, 8));
        TextView header = HomeScreen.makeHeader(host, label);
        LinearLayout.LayoutParams label_params = new LinearLayout.LayoutParams(-1, -2);
        label_params.topMargin = UtilsKt.dpToPx(activity, 4);
        label_params.bottomMargin = UtilsKt.dpToPx(activity, 10);
        // The header is added after the ruler, so it sits below it with a 4dp top and 10dp bottom
        // margin.
        row.addView(header, label_params);
        linearLayout.addView(row, host.weightedRowParams(1.0f, linearLayout));
    }

    public final SettingsStore settings() {
        return this.host.activity.settings();
    }
}
