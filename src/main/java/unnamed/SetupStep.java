/*
 * The permissions the launcher asks for, in the order setup and the Permissions section list them:
 * the home role, usage access, the calendar, notification access and Do Not Disturb access. Each
 * step has a title, a description of what it enables and a reason shown before asking. isGranted
 * checks the current state, open goes to the Android screen where the step is granted or taken
 * back, perform asks for it (the calendar through the runtime permission dialog, the rest through
 * their settings screens), and apply first says why in a popup on the settings screen.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.still.launcher.block.NotificationGuard;
import app.still.launcher.ui.SettingsActivity;

public enum SetupStep {
    HOME("Home app", "Makes Still the screen you see when you press home.",
            "Android asks which home app to use. Choose Still to see it whenever you press home."),
    USAGE("Usage access", "Shows which app is open and how long apps were used, so blocks and screen time work.",
            "Android opens its usage access list. Find Still there and switch it on. Everything stays on this device."),
    CALENDAR("Calendar", "Shows your next events on the home screen.",
            "Android asks whether Still may read your calendar. It only reads events to show them here."),
    NOTIFICATIONS("Notification access", "Holds back notifications from apps that are not allowed during a block.",
            "Android opens its notification access list. Find Still there and switch it on. Notifications are never stored or sent anywhere."),
    DO_NOT_DISTURB("Do Not Disturb access", "Silences the phone during a block, and lets the screen turn gray with it.",
            "Android opens its Do Not Disturb access list. Find Still there and switch it on.");

    public static final EnumEntries ENTRIES = new EnumEntries(values());

    public final String title;
    public final String description;
    public final String reason;

    SetupStep(String title, String description, String reason) {
        this.title = title;
        this.description = description;
        this.reason = reason;
    }

    public final boolean isGranted(Context context) {
        switch (this) {
            case HOME:
                return CommonUtils.isDefaultHome(context);
            case USAGE:
                return UtilsKt.hasUsageStatsPermission(context);
            case CALENDAR:
                // 0 is PackageManager.PERMISSION_GRANTED.
                return context.checkSelfPermission("android.permission.READ_CALENDAR") == 0;
            case NOTIFICATIONS:
                return context.getSystemService(NotificationManager.class)
                        .isNotificationListenerAccessGranted(new ComponentName(context, NotificationGuard.class));
            default:
                return context.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted();
        }
    }

    /**
     * Opens the Android screen for this step. Each list of intents is tried in order, the most
     * precise first, and a toast says where to look when none starts.
     */
    public final void open(BaseActivity activity) {
        Uri packageUri = Uri.fromParts("package", activity.getPackageName(), null);
        switch (this) {
            case HOME:
                CommonUtils.openHomeSettings(activity);
                return;
            case USAGE:
                UtilsKt.openFirstSettingsIntent(activity,
                        new Intent("android.settings.USAGE_ACCESS_SETTINGS").setData(packageUri),
                        new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                return;
            case CALENDAR:
                UtilsKt.openFirstSettingsIntent(activity, ActionFunction.appDetailsIntent(activity));
                return;
            case NOTIFICATIONS: {
                Intent list = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                if (Build.VERSION.SDK_INT >= 30) {
                    // The detail screen for this listener alone exists from API 30.
                    Intent detail = new Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS")
                            .putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME",
                                    new ComponentName(activity, NotificationGuard.class).flattenToString());
                    UtilsKt.openFirstSettingsIntent(activity, detail, list);
                } else {
                    UtilsKt.openFirstSettingsIntent(activity, list);
                }
                return;
            }
            default:
                UtilsKt.openFirstSettingsIntent(activity,
                        new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
        }
    }

    /**
     * Asks for this step. An ungranted calendar goes through DeferredAction kind 0, which requests
     * the runtime permission or, after a permanent denial, opens the app's details page; every
     * other case opens the step's Android screen.
     */
    public final void perform(BaseActivity activity) {
        if (this == CALENDAR && !isGranted(activity)) {
            new DeferredAction(this, activity, (byte) 0).execute();
            return;
        }
        open(activity);
    }

    /**
     * Handles a tap on this step's row in the settings screen. A granted step can only be taken
     * back in Android's settings, so its screen opens; otherwise a popup gives the reason first and
     * asks only when the user chooses Allow.
     */
    public final void apply(SettingsActivity activity) {
        if (isGranted(activity)) {
            open(activity);
            return;
        }
        PopupManager.showWithAction(activity.popups(), this.title, this.reason, "Allow", "Not now",
                new DeferredAction(this, activity, (byte) 0));
    }
}
