/*
 * Launches an app shortcut in two stages, and the constructor picks the stage. The first stage
 * checks whether the item is blocked and, if it is not, calls promptOpen with a second-stage
 * action. The second stage starts the shortcut and records the item in recents.
 */
package unnamed;

import android.content.pm.ShortcutInfo;
import android.util.Log;
import android.widget.Toast;

import app.still.launcher.ui.HomeActivity;

public final class ShortcutLaunchAction implements Task {
   public final byte kind;
   public final HomeActivity activity;
   public final ShortcutInfo shortcut;
   public final ItemKey item;

   /**
    * The two constructors differ only in the order of their arguments, and that order selects kind
    * 0 or 1.
    */
   public ShortcutLaunchAction(HomeActivity activity, ItemKey item, ShortcutInfo shortcut) {
      this.kind = 0;
      this.activity = activity;
      this.item = item;
      this.shortcut = shortcut;
   }

   public ShortcutLaunchAction(HomeActivity activity, ShortcutInfo shortcut, ItemKey item) {
      this.kind = 1;
      this.activity = activity;
      this.shortcut = shortcut;
      this.item = item;
   }

   @Override
   public final Object execute() {
      switch(this.kind) {
      case 0: {
         this.activity.getClass();

         this.item.getClass();

         // A blocked item is left alone; otherwise the second stage is built with the same
         // activity, shortcut and item.
         if (!this.activity.isBlockedNow(this.item)) {
            this.activity.pauseThenLaunch(this.item, (Task)(new ShortcutLaunchAction(this.activity, this.shortcut, this.item)));
         }
         break;
      }
      default: {

         AppListLoader loader = this.activity.appManager();
         try {
            loader.launcherApps.startShortcut(this.shortcut, null, null);
         } catch (RuntimeException e) {
            Log.w("Still", "Launch failed", (Throwable)e);
            Toast.makeText(this.activity, "Could not open that shortcut", 0).show();
            return ActionFunction.UNIT;
         }

         this.activity.recordOpen(this.item);
      }
      }

      return ActionFunction.UNIT;
   }
}
