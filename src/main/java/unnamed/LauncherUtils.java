/*
 * Thin static wrappers around platform calls from newer API levels: home-role queries and
 * requests, turning off system-bar contrast enforcement, a predefined vibration, a custom text
 * cursor and starting a foreground service.
 */
package unnamed;

import android.app.Notification;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.VibrationEffect;
import android.view.Window;
import android.widget.EditText;

import app.still.launcher.block.LockService;

import io.github.sarangvehale.still.R;

public abstract class LauncherUtils {
    public static boolean isHomeRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable("android.app.role.HOME");
    }

    public static boolean isHomeRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld("android.app.role.HOME");
    }

    public static Intent createHomeRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent("android.app.role.HOME");
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static VibrationEffect predefinedVibration() {
        // Effect 0 is the platform's predefined click effect.
        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
    }

    public static void setCursorDrawable(EditText editText) {
        editText.setTextCursorDrawable(R.drawable.cursor);
    }

    public static void startForegroundNotification(LockService lockService, Notification notification) {
        // Notification id 1.
        lockService.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
