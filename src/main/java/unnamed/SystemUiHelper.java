/*
 * Static wrappers for window, system-bar and Do Not Disturb policy calls.
 */
package unnamed;

import android.app.NotificationManager;
import android.view.Window;
import android.view.WindowInsetsController;

public abstract class SystemUiHelper {
    public static NotificationManager.Policy createDndPolicy(int i) {
        return new NotificationManager.Policy(i, 0, 0, 0, 1);
    }

    public static void disableDecorFit(Window window) {
        // With decor fitting off, content lays out behind the system bars and has to apply the
        // insets itself.
        window.setDecorFitsSystemWindows(false);
    }

    public static void setBarsAppearance(WindowInsetsController windowInsetsController, int i) {
        // The mask 24 limits the change to the appearance bits it covers and leaves the other bits
        // untouched.
        windowInsetsController.setSystemBarsAppearance(i, 24);
    }

    public static void setBarsBehavior(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(2);
    }
}
