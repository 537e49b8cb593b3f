/*
 * Broadcast receiver shared by three owners, with kind choosing what a broadcast does: 0 hands a
 * battery change to HomeActivity, 1 runs a LockService's foreground check when the screen comes on
 * or the user unlocks, and 2 reloads StillApp's app list when a managed (work) profile is added or
 * removed, so the work apps appear or vanish.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.still.launcher.StillApp;
import app.still.launcher.block.LockService;
import app.still.launcher.ui.HomeActivity;

public final class BatteryReceiver extends BroadcastReceiver {
    public final byte kind;
    public final Object owner;

    public BatteryReceiver(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        switch (this.kind) {
            case 0: {
                // Only the battery broadcast is registered for this kind.
                if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) return;
                ((HomeActivity) this.owner).onBatteryChanged(intent);
                return;
            }
            case 1: {
                // The check removes its own pending post before running, so an early run here
                // leaves a single copy queued.
                ((LockService) this.owner).checkRunnable.run();
                return;
            }
            default: {
                String action = intent.getAction();
                if (Intent.ACTION_MANAGED_PROFILE_ADDED.equals(action)
                        || Intent.ACTION_MANAGED_PROFILE_REMOVED.equals(action)) {
                    ((StillApp) this.owner).getApps().reloadApps();
                }
                return;
            }
        }
    }
}
