/*
 * An action bound to one activity and app that runs the behaviour chosen by kind. Kind 0 opens a
 * rename popup whose AppActionCallback handles the entered name. Any other kind opens the system
 * app details screen for the app's component, in the user profile found from its serial.
 */
package unnamed;

import android.content.ComponentName;
import android.os.UserHandle;
import android.util.Log;
import android.widget.Toast;

import app.still.launcher.ui.HomeActivity;

public final class AppInfoAction implements Task {
   public final byte kind;
   public final HomeActivity activity;
   public final ItemKey app;

   public AppInfoAction(HomeActivity activity, ItemKey app, byte kind) {
      this.kind = kind;
      this.activity = activity;
      this.app = app;
   }

   private void renameApp() {
      HomeActivity activity = this.activity;
      ItemKey app = this.app;
      activity.popupManager().showWithCallback("Rename", "Leave empty to use the app's own name.", "Cancel", new AppActionCallback(activity, app, (byte) 2));
   }

   private void openAppInfo() {
      HomeActivity activity = this.activity;
      ItemKey app = this.app;
      AppListLoader launcher = activity.appLoader();
      try {
         long serial = app.userSerial;
         // A serial with no matching user profile, or a RuntimeException from the lookup or
         // launch, ends in the short toast (duration 0) below.
         UserHandle userProfile = launcher.userManager.getUserForSerialNumber(serial);
         if (userProfile != null) {
            ComponentName component = new ComponentName(app.packageName, app.className);
            launcher.launcherApps.startAppDetailsActivity(component, userProfile, null, null);
            return;
         }
      } catch (RuntimeException e) {
         Log.w("Still", "Launch failed", e);
      }

      Toast.makeText(activity, "App info is not available", 0).show();
   }

   @Override
   public final Object execute() {
      switch (this.kind) {
         case 0:
            this.renameApp();
            return ActionFunction.UNIT;
         default:
            this.openAppInfo();
            return ActionFunction.UNIT;
      }
   }
}
