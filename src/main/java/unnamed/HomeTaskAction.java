/*
 * Runs one of two actions, chosen by constructor. Kind 0 ends the active focus routine for a
 * HomeActivity and refreshes its screen; flag decides whether the stored parachute count drops.
 * Kind 1 opens either SettingsActivity or SetupStep.USAGE for a ScreenTimeChart, as flag picks.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;

public final class HomeTaskAction implements Task {
    public final byte kind;
    /**
     * A HomeActivity for kind 0 or a ScreenTimeChart for kind 1; execute casts it by kind.
     */
    public final Object holder;
    public final boolean flag;

    public HomeTaskAction(HomeActivity holder, boolean flag) {
        this.kind = 0;
        this.holder = holder;
        this.flag = flag;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0: {
                HomeActivity activity = (HomeActivity) this.holder;
                SettingsStore settings = activity.getSettings();
                ActionFunction lockMode = SettingsStore.defaultCodec;
                long now = System.currentTimeMillis();
                SharedPreferences prefs = settings.prefs;
                FocusSession activeRoutine = settings.focusAt(now);
                // When no routine is active at now, only the refresh steps below run.
                if (activeRoutine != null) {
                    // Ending the routine early spends one parachute
                    if (this.flag) {
                        ParachuteReward reward = settings.getParachutes();
                        int parachuteCount;
                        // The count is clamped at zero, so 0 parachutes stay 0 and 3 become 2.
                        if (reward.count - 1 >= 0) {
                            parachuteCount = reward.count - 1;
                        } else {
                            parachuteCount = 0;
                        }

                        // weeksRewarded is written back unchanged, in the same edit as the new
                        // count.
                        int weeksRewarded = reward.weeksRewarded;
                        prefs.edit().putInt("parachutes", parachuteCount)
                                .putInt("parachute_weeks", weeksRewarded).apply();
                    }

                    // When focus_routine is set, the routine's end time is saved as
                    // routine_dismissed before endFocus runs.
                    if (prefs.getBoolean("focus_routine", false)) {
                        prefs.edit().putLong("routine_dismissed", activeRoutine.endAt)
                                .apply();
                    }

                    settings.endFocus(activeRoutine, now);
                }

                // The refresh runs whether or not a routine ended: first the session state, then
                // the app list if a prompt exists, then the updater.
                activity.refreshSession();
                AppSearchView prompt = activity.prompt;
                if (prompt != null) {
                    prompt.reloadApps();
                }
                activity.updater.run();
                return ActionFunction.UNIT;
            }
            default: {
                ScreenTimeChart chart = (ScreenTimeChart) this.holder;
                if (this.flag) {
                    chart.activity.startActivity(new Intent(chart.activity, SettingsActivity.class));
                } else {
                    SetupStep.USAGE.open(chart.activity);
                }
                return ActionFunction.UNIT;
            }
        }
    }

    public HomeTaskAction(boolean flag, ScreenTimeChart holder) {
        this.kind = 1;
        this.flag = flag;
        this.holder = holder;
    }
}
