/*
 * Handles clicks on one weekday toggle of a routine. It stores a copy of the schedule, with that
 * day's bit flipped, under the row builder's selectedRoutine, then refreshes the activity. For
 * example, days 0b0101 with dayIndex 1 becomes 0b0111, and a second click restores 0b0101.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final SettingsRowBuilder rowBuilder;
    public final RoutineSchedule schedule;
    public final int dayIndex;

    public ToggleClickListener(SettingsRowBuilder settingsRowBuilder, RoutineSchedule routineSchedule, int i) {
        this.rowBuilder = settingsRowBuilder;
        this.schedule = routineSchedule;
        this.dayIndex = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsRowBuilder settingsRowBuilder = this.rowBuilder;
        SettingsStore state = settingsRowBuilder.settings();
        // flips the bit of this day in the schedule's day mask
        state.setRoutine(settingsRowBuilder.selectedRoutine, RoutineSchedule.copy(this.schedule, false, 1 << this.dayIndex ^ this.schedule.days, 0, 0, 13));
        // Refreshing the session comes before the updater runs, so both act on the schedule just
        // saved.
        settingsRowBuilder.activity.refreshSession();
        settingsRowBuilder.activity.updater.run();
    }
}
