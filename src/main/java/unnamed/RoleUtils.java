/*
 * Asks RoleManager (API 29 and up) about the home role: whether it exists, whether this app holds
 * it, and the intent that asks the user to give it to this app.
 */
package unnamed;

import android.app.role.RoleManager;
import android.content.Intent;

public final class RoleUtils {
    public static boolean isHomeRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable(RoleManager.ROLE_HOME);
    }

    public static boolean isHomeRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_HOME);
    }

    public static Intent createHomeRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME);
    }
}
