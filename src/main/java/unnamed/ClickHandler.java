/*
 * One click listener with two modes chosen by the constructor. Mode 0, built for a BlockAppsPanel,
 * gives haptic feedback when UtilsKt.hapticsEnabled is set, then runs the stored Task only when
 * the flag is true and otherwise shows a short toast on the panel's activity. Mode 1, built for
 * SetupActivity, stores true in the settings' setupResume value when the step is HOME and this is
 * not a retry, then always calls step.perform with the activity.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import app.still.launcher.ui.SetupActivity;

public final class ClickHandler implements View.OnClickListener {
    public final byte $tag;
    public final Object payload;
    public final boolean flag;
    public final Object callback;

    /**
     * A true lockInteractions value lets the action run; false shows the locked toast instead.
     */
    public ClickHandler(boolean lockInteractions, Task callback, BlockAppsPanel panel) {
        this.$tag = 0;
        this.flag = lockInteractions;
        this.payload = callback;
        this.callback = panel;
    }

    public ClickHandler(SetupStep step, boolean isRetry, SetupActivity activity) {
        this.$tag = 1;
        this.payload = step;
        this.flag = isRetry;
        this.callback = activity;
    }

    @Override
    public void onClick(View view) {
        switch ($tag) {
            case 0: {
                boolean lockInteractions = flag;
                Task action = (Task) payload;
                BlockAppsPanel panel = (BlockAppsPanel) callback;
                // getClass throws NullPointerException for a null view before any feedback or
                // action.
                view.getClass();
                if (UtilsKt.hapticsEnabled) {
                    view.performHapticFeedback(6);
                }
                if (lockInteractions) {
                    action.execute();
                } else {
                    Toast.makeText(panel.activity, "Locked during a block", Toast.LENGTH_SHORT).show();
                }
                return;
            } default:
                SetupStep step = (SetupStep) payload;
                boolean isRetry = flag;
                BaseActivity activity = (SetupActivity) callback;

                // Retries and other steps skip the settings write and go straight to perform.
                if (step == SetupStep.HOME && !isRetry) {
                    final SettingsStore settings = activity.getSettings();
                    settings.setupResume.writeValue(settings, SettingsStore.settingDescriptors[52], true);
                }
                step.perform(activity);
        }
    }
}
