/*
 * Receives the alarm that FocusController sets for the next moment anything changes, and runs a
 * focus update pass.
 */
package app.still.launcher.block;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.still.launcher.StillApp;

public final class SyncReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        ((StillApp) context.getApplicationContext()).getBlocks().update();
    }
}
