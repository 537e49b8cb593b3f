/*
 * Search matching setting: ANYWHERE also matches the query inside a name, START only at the start of the name or of its words.
 */
package unnamed;

public enum MatchMode {
   START,
   ANYWHERE;

   public static final EnumEntries ENTRIES = new EnumEntries(values());
}
