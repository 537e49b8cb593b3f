/*
 * Search result order setting: best match first, or alphabetical.
 */
package unnamed;

public enum ResultOrder {
   BEST_MATCH,
   ALPHABETICAL;

   public static final EnumEntries ENTRIES = new EnumEntries(values());
}
