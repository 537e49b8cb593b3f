/*
 * Clock figures setting. GlyphView draws the digits by ordinal: block cells, a dot matrix or a bold tabular font.
 */
package unnamed;

public enum ClockStyle {
   BLOCKS,
   DOTS,
   DIGITS;

   public static final EnumEntries ENTRIES = new EnumEntries(values());
}
