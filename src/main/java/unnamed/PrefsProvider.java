/*
 * Task whose kind picks what execute yields for its owner. Kind 1 opens an AppUsageTracker's own
 * shared preferences file, where the per-day usage history is stored. Kind 2 is the last button of
 * SetupActivity: it marks setup done, drops a pending setup resume and closes the screen. Kind 3 builds StillApp's
 * AppUsageTracker. Kind 4 builds a ViewStyler's default text color state list from its palette.
 * Kinds 1, 3 and 4 sit behind a SynchronizedLazy, so each runs at most once per owner.
 */
package unnamed;

import android.content.Context;

import app.still.launcher.StillApp;
import app.still.launcher.ui.SetupActivity;

public final class PrefsProvider implements Task {
    /**
     * Name of the preferences file that holds the usage history, apart from the settings file so
     * that clearing one leaves the other.
     */
    public static final String USAGE_PREFS = "usage_history";
    public final byte kind;
    public final Object owner;

    public PrefsProvider(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 1: {
                AppUsageTracker tracker = (AppUsageTracker) this.owner;
                return tracker.context.getSharedPreferences(USAGE_PREFS, Context.MODE_PRIVATE);
            }
            case 2: {
                SetupActivity activity = (SetupActivity) this.owner;
                SettingsStore settings = activity.settings();
                settings.setupDone.writeValue(settings, SettingsStore.settingDescriptors[51], true);
                settings.setupResume.writeValue(settings, SettingsStore.settingDescriptors[52], false);
                activity.finish();
                return ActionFunction.UNIT;
            }
            case 3:
                return new AppUsageTracker((StillApp) this.owner);
            default: {
                ViewStyler styler = (ViewStyler) this.owner;
                return styler.createColorStateList(styler.palette.text);
            }
        }
    }
}
