/*
 * Theme setting. ViewStyler colours by ordinal: dark grey, light paper, pure black. AUTO switches between PAPER and GRAPHITE at set times, SYSTEM follows the phone's dark theme (SettingsStore.resolveTheme).
 */
package unnamed;

public enum Theme {
   GRAPHITE,
   PAPER,
   BLACK,
   AUTO,
   SYSTEM;

   public static final EnumEntries ENTRIES = new EnumEntries(values());
}
