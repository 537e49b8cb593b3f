/*
 * A Runnable that does one of two activity actions, chosen by kind. Kind 0 refreshes a
 * HomeActivity session and, when flag is set, then shows the tower. Any other kind shows a toast
 * on a SettingsActivity with the backup result, and flag chooses the success or failure text.
 */
package unnamed;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;

public final class ActivityTask implements Runnable {
    public final byte kind;
    public final BaseActivity activity;
    public final boolean flag;

    public ActivityTask(BaseActivity baseActivity, boolean z, byte b) {
        this.kind = b;
        this.activity = baseActivity;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.activity;
                homeActivity.refreshSession();
                if (this.flag) {
                    homeActivity.showTower();
                }
                break;
            // The activity must match its kind, or the cast throws ClassCastException; for
            // example, kind 1 with a HomeActivity fails here.
            default:
                SettingsActivity settingsActivity = (SettingsActivity) this.activity;
                settingsActivity.showToast(this.flag ? "Settings backed up" : "Could not write the backup");
                break;
        }
    }
}
