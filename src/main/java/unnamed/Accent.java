/*
 * Accent colour setting. ViewStyler gives each ordinal its colour: orange, red, green, blue, violet, and the last one reuses the theme's text colour.
 */
package unnamed;

public enum Accent {
   EMBER,
   CRIMSON,
   MOSS,
   OCEAN,
   IRIS,
   INK;

   public static final EnumEntries ENTRIES = new EnumEntries(values());
}
