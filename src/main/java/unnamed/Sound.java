/*
 * Sound played during a block: OFF, or a soft brown noise (LaunchAction.playNoise).
 */
package unnamed;

public enum Sound {
   OFF,
   BROWN;

   public static final EnumEntries ENTRIES = new EnumEntries(values());
   public static final EnumEntries entries = ENTRIES;
}
