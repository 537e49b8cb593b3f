/*
 * Typeface setting. ViewStyler.resolveTypeface picks the font by ordinal: two bundled asset fonts, then system sans, light sans, serif and monospace.
 */
package unnamed;

public enum FontStyle {
   OUTFIT,
   SPACE_GROTESK,
   SANS,
   LIGHT,
   SERIF,
   MONO;

   public static final EnumEntries ENTRIES = new EnumEntries(values());
}
