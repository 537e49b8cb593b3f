/*
 * Function references whose behaviour is picked by kind. Kind 0 routes a home-screen swipe, and
 * kinds 1 to 4 check a shortcut target string. Kinds 5 and 6 format minutes as HH:MM, and higher
 * kinds turn an enum into display text through capitalizedName. Kind 0 casts the inherited target
 * to the HomeActivity that acts on the swipe. Results come back as Object: ActionFunction.UNIT, a
 * boxed Boolean or a String.
 */
package unnamed;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;

import java.util.Arrays;
import java.util.Locale;

public final class SettingsFunction extends FunctionReference implements KeyExtractor {
   public final byte kind;

   public SettingsFunction(int arity, Object receiver, Class owner, String name, String signature, byte kind) {
         super(arity, receiver, owner, name, signature);
         this.kind = kind;
      }

   @Override
   public Object extract(Object value) {
      byte kind = this.kind;
      switch(kind) {
      case 0: {
         Direction direction = (Direction)value;
         HomeActivity activity = (HomeActivity)this.receiver;
         // While a block is active, left and up swipes open panel 6 instead of their configured
         // shortcuts, and down and right keep their usual actions.
         if (HomeActivity.isBlockActive(activity) && (direction == Direction.LEFT || direction == Direction.UP)) {
            HomeActivity.openPanel(activity, 6);
         } else {
            switch(direction) {
            // Up, left and right each run the shortcut target their own setting holds, and down
            // opens panel 7.
            case UP: {
               SettingsStore settings = activity.settings();
               activity.handleShortcut(settings.swipeUp.readValue(settings, SettingsStore.settingDescriptors[17]));
               break;
            }
            case DOWN:
               HomeActivity.openPanel(activity, 7);
               break;
            case LEFT: {
               SettingsStore settings = activity.settings();
               activity.handleShortcut(settings.swipeLeft.readValue(settings, SettingsStore.settingDescriptors[18]));
               break;
            }
            case RIGHT: {
               SettingsStore settings = activity.settings();
               activity.handleShortcut(settings.swipeRight.readValue(settings, SettingsStore.settingDescriptors[19]));
               break;
            }
            default:
               throw new LauncherException();
            }
         }

         return ActionFunction.UNIT;
      }
      case 1: {
         String target = (String)value;
         // Kinds 1 to 4 share this one check.
         return ShortcutTarget.isValidTarget(target);
      }
      case 2: {
         String lockTarget = (String)value;
         return ShortcutTarget.isValidTarget(lockTarget);
      }
      case 3: {
         String doubleTapTarget = (String)value;
         return ShortcutTarget.isValidTarget(doubleTapTarget);
      }
      case 4: {
         String swipeLeftTarget = (String)value;
         return ShortcutTarget.isValidTarget(swipeLeftTarget);
      }
      case 5: {
         int minutes = ((Number)value).intValue();
         // Hours are minutes / 60 and are not wrapped at 24, so 90 gives "01:30" and 1500 gives
         // "25:00".
         return String.format(Locale.ROOT, "%02d:%02d", Arrays.copyOf(new Object[]{minutes / 60, minutes % 60}, 2));
      }
      case 6: {
         int minutes = ((Number)value).intValue();
         return String.format(Locale.ROOT, "%02d:%02d", Arrays.copyOf(new Object[]{minutes / 60, minutes % 60}, 2));
      }
      case 7: {
         Enum eValue = (Enum)value;
         // Kinds 7, 8 and every higher kind all return capitalizedName of the enum.
         return SettingsActivity.capitalizedName(eValue);
      }
      case 8: {
         Enum eValue = (Enum)value;
         return SettingsActivity.capitalizedName(eValue);
      }
      default: {
         Enum eValue = (Enum)value;
         return SettingsActivity.capitalizedName(eValue);
      }
      }
   }
}
