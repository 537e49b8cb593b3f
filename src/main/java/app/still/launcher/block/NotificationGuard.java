/*
 * Notification listener that keeps the focus controller's labelCache mapping keys of call
 * notifications to their package, and snoozes other notifications until the next phase of the
 * current focus session. On connect it registers itself as the controller's guard and seeds the
 * cache from already-active notifications; on disconnect it releases the guard only if it still
 * holds it.
 */
package app.still.launcher.block;

import android.app.Application;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.still.launcher.StillApp;

import unnamed.FailureResult;
import unnamed.FocusController;
import unnamed.FocusSession;
import unnamed.UtilsKt;

public final class NotificationGuard extends NotificationListenerService {
    public final FocusController getBlocks() {
        Application application = getApplication();
        application.getClass();
        return ((StillApp) application).getBlocks();
    }

    public final void snoozeIfScheduled(StatusBarNotification sbn) {
        long longValue;
        String category = sbn.getNotification().category;
        // Ongoing, call and alarm notifications and those with a full-screen intent are never
        // snoozed.
        if (sbn.isOngoing() || UtilsKt.areEqual(category, "call") || UtilsKt.areEqual(category, "alarm") || sbn.getNotification().fullScreenIntent != null) {
            return;
        }
        FocusController blocks = getBlocks();
        String packageName = sbn.getPackageName();
        packageName.getClass();
        StillApp stillApp = blocks.app;
        Long l = null;
        // Snoozing needs the controller to be focused, the silence setting on, the app list loaded
        // and the package not exempt; otherwise l stays null and nothing happens.
        if (blocks.wasFocused && stillApp.getPrefs().getSilence() && stillApp.getApps().initialized) {
            if (!blocks.isExempt(packageName)) {
                long currentTimeMillis = System.currentTimeMillis();
                FocusSession session = stillApp.getPrefs().focusAt(currentTimeMillis);
                if (session != null) {
                    long timeUntilNextPhase = session.timeUntilNextPhase(currentTimeMillis);
                    // A session needing attention or with no time left leaves the notification
                    // alone; for example 25 minutes until the next phase snoozes it for 1,500,000
                    // ms, after which it is shown again.
                    if (timeUntilNextPhase > 0 && !session.needsAttention(currentTimeMillis)) {
                        l = Long.valueOf(timeUntilNextPhase);
                    }
                }
                if (l != null) {
                    longValue = l.longValue();
                    try {
                        snoozeNotification(sbn.getKey(), longValue);
                        return;
                    } catch (Throwable unused) {
                        return;
                    }
                }
            }
        }
    }

    public final void trackCallNotification(StatusBarNotification sbn) {
        if (UtilsKt.areEqual(sbn.getNotification().category, "call")) {
            FocusController blocks = getBlocks();
            String key = sbn.getKey();
            key.getClass();
            String packageName = sbn.getPackageName();
            packageName.getClass();
            blocks.labelCache.put(key, packageName);
            return;
        }
        // A non-call post removes the key, so a notification updated away from the call category
        // leaves the cache.
        FocusController blocks2 = getBlocks();
        String key2 = sbn.getKey();
        key2.getClass();
        blocks2.labelCache.remove(key2);
    }

    @Override // android.service.notification.NotificationListenerService
    public final void onListenerConnected() {
        Object failure;
        FocusController blocks = getBlocks();
        blocks.guard = this;
        // wasFocused is cleared before scheduleCheck so the next check starts from an unfocused
        // state.
        blocks.wasFocused = false;
        blocks.scheduleCheck();
        try {
            failure = getActiveNotifications();
        } catch (Throwable th) {
            // getActiveNotifications can throw when the listener is not fully bound; the failure
            // is wrapped and the seeding loop is skipped.
            failure = new FailureResult(th);
        }
        StatusBarNotification[] statusBarNotificationArr = failure instanceof FailureResult ? null : (StatusBarNotification[]) failure;
        if (statusBarNotificationArr != null) {
            for (StatusBarNotification statusBarNotification : statusBarNotificationArr) {
                trackCallNotification(statusBarNotification);
            }
        }
    }

    @Override // android.service.notification.NotificationListenerService
    public final void onListenerDisconnected() {
        FocusController blocks = getBlocks();
        // The identity check stops a stale instance from clearing a guard that a newer connection
        // has already set.
        if (blocks.guard == this) {
            blocks.guard = null;
            blocks.labelCache.clear();
        }
    }

    @Override // android.service.notification.NotificationListenerService
    public final void onNotificationPosted(StatusBarNotification sbn) {
        sbn.getClass();
        trackCallNotification(sbn);
        snoozeIfScheduled(sbn);
    }

    @Override // android.service.notification.NotificationListenerService
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        sbn.getClass();
        FocusController blocks = getBlocks();
        String key = sbn.getKey();
        key.getClass();
        blocks.labelCache.remove(key);
    }
}
