/*
 * Text size setting. ViewStyler.styleText multiplies each text size by the scale.
 */
package unnamed;

public enum TextSize {
   SMALL(0.9F),
   NORMAL(1.0F),
   LARGE(1.2F),
   HUGE(1.4F);

   public final float scale;

   TextSize(float scale) {
      this.scale = scale;
   }

   public static final EnumEntries ENTRIES = new EnumEntries(values());
}
