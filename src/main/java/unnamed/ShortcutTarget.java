/*
 * Decides which strings are valid shortcut targets: one of six fixed names, "lock", or a string
 * starting with "app:".
 */
package unnamed;

import java.util.List;

public final class ShortcutTarget {

   public static String extractAppPackage(String target) {
      // Gives what follows "app:", so "app:x" yields "x"; any other string yields null.
      if (StringUtils.startsWith(target, "app:", false)) {
         return StringUtils.removePrefix(target, "app:");
      }
      return null;
   }

   public static final ShortcutTarget INSTANCE = new ShortcutTarget();
   public static final List targets = ArrayUtils.asList(new String[]{"none", "search", "all_apps", "settings", "focus", "notifications"});

   public static boolean isValidTarget(String target) {
      return targets.contains(target) || target.equals("lock") || extractAppPackage(target) != null;
   }
}
