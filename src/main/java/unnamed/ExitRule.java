/*
 * Rule for ending a block early: PARACHUTE spends a parachute to leave a work phase, CONFIRM only asks for a confirmation.
 */
package unnamed;

public enum ExitRule {
   PARACHUTE,
   CONFIRM;

   public static final EnumEntries ENTRIES = new EnumEntries(values());
}
