/*
 * Runs as a foreground service with an ongoing low-importance notification, listens for screen-on
 * and user-present broadcasts through screenReceiver, and runs checkRunnable on every start
 * command. The receiver is registered in onCreate and removed in onDestroy together with any
 * pending checkRunnable post on the main-thread handler.
 */
package app.still.launcher.block;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.still.launcher.StillApp;
import app.still.launcher.ui.HomeActivity;

import io.github.sarangvehale.still.R;

import unnamed.BatteryReceiver;
import unnamed.LauncherUtils;
import unnamed.PollTask;

public final class LockService extends Service {
    public long lastCheckTime;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String title = "";
    public String subtitle = "";
    public final PollTask checkRunnable = new PollTask(this, (byte) 1);
    public final BatteryReceiver screenReceiver = new BatteryReceiver(this, (byte) 1);

    public final Notification buildNotification() {
        // Creating the channel on each call is allowed, since re-creating an existing id only
        // updates its name and description; FLAG_IMMUTABLE on the HomeActivity intent is required
        // for PendingIntents from API 31.
        getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("block", "Block running", NotificationManager.IMPORTANCE_LOW));
        PendingIntent activity = PendingIntent.getActivity(this, 0, new Intent(this, HomeActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification build = new Notification.Builder(this, "block").setSmallIcon(R.drawable.ic_foreground).setContentTitle("Block running").setContentIntent(activity).setOngoing(true).build();
        build.getClass();
        return build;
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        int i = Build.VERSION.SDK_INT;
        BatteryReceiver batteryReceiver = this.screenReceiver;
        if (i >= 33) {
            registerReceiver(batteryReceiver, intentFilter, 4);
        } else {
            registerReceiver(batteryReceiver, intentFilter);
        }
        // Sets the last check to one hour (3,600,000 ms) before creation rather than leaving it at
        // zero.
        this.lastCheckTime = System.currentTimeMillis() - 3600000;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        // Removing the posted check first keeps it from running after the receiver and service are
        // gone.
        this.handler.removeCallbacks(this.checkRunnable);
        unregisterReceiver(this.screenReceiver);
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int i, int i2) {
        // Foreground promotion comes first because a service started with startForegroundService
        // must call startForeground promptly; from API 34 this goes through LauncherUtils.
        if (Build.VERSION.SDK_INT >= 34) {
            LauncherUtils.startForegroundNotification(this, buildNotification());
        } else {
            startForeground(1, buildNotification());
        }
        // A null intent means the system restarted the service after killing it, as return value 1
        // (START_STICKY) allows, so the focus controller is refreshed before the check runs.
        if (intent == null) {
            Application application = getApplication();
            application.getClass();
            ((StillApp) application).getBlocks().update();
        }
        this.checkRunnable.run();
        return 1;
    }
}
