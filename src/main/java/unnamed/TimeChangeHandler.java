/*
 * Receives the RulerView steps for one time of a routine, start or end. Each step moves the time
 * held in the shared counter by five minutes, wrapping around midnight, shows it as HH:MM on the
 * knob, and hands the new minute of the day to onChanged, which stores it in the routine under the
 * row builder's selectedRoutine. The slider is then redrawn from the stored start and end.
 */
package unnamed;

import java.util.Locale;

public final class TimeChangeHandler implements StepListener {
    /** Minutes moved by one ruler tick. */
    public static final int STEP_MINUTES = 5;
    public static final int MINUTES_PER_DAY = 1440;

    /** Minute of the day being edited; it starts at the row's default value. */
    public final Counter counter;
    public final GlyphView knob;
    public final SettingsRowBuilder builder;
    public final KeyExtractor onChanged;
    public final GlyphView slider;
    /**
     * The routine as it was when the row was built. Dragging never changes whether it is enabled,
     * so the slider keeps taking its colour from this copy.
     */
    public final RoutineSchedule schedule;

    public TimeChangeHandler(Counter counter, GlyphView knob, SettingsRowBuilder builder, KeyExtractor onChanged, GlyphView slider, RoutineSchedule schedule) {
        this.counter = counter;
        this.knob = knob;
        this.builder = builder;
        this.onChanged = onChanged;
        this.slider = slider;
        this.schedule = schedule;
    }

    @Override
    public final void onStep(int steps) {
        // floorMod keeps a move back from 00:00 at 23:55 rather than a negative minute.
        int minute = Math.floorMod(this.counter.value + steps * STEP_MINUTES, MINUTES_PER_DAY);
        this.counter.value = minute;
        this.knob.setText(String.format(Locale.ROOT, "%02d:%02d", minute / 60, minute % 60));
        this.onChanged.extract(Integer.valueOf(minute));
        // Read back after onChanged, so the slider shows both times as they are now stored.
        RoutineSchedule stored = this.builder.settings().getRoutine(this.builder.selectedRoutine);
        SettingsRowBuilder.updateSlider(this.slider, this.schedule, this.builder, stored.start, stored.end);
    }
}
