/*
 * Click on the minus or plus button beside the parachute count in Settings: it moves the stored
 * count by step, kept in 0..99 as getParachutes reads it, keeps the weeks already rewarded, and
 * rebuilds the page so the new count shows.
 */
package unnamed;

import android.view.View;

import app.still.launcher.ui.SettingsActivity;

public final class ParachuteAction implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int step;

    public ParachuteAction(SettingsActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void onClick(View view) {
        SettingsStore settings = this.activity.settings();
        ParachuteReward reward = settings.getParachutes();
        int count = UtilsKt.coerceInInt(reward.count + this.step, 0, 99);
        settings.prefs.edit().putInt("parachutes", count).putInt("parachute_weeks", reward.weeksRewarded).apply();
        settings.changeListener.execute();
        this.activity.rebuildPage();
    }
}
