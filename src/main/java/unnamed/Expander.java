/*
 * Small functions picked by a kind byte set at construction, used as KeyExtractor or Mapper.
 * Kind 6 gives a widget entry's label, kinds 11 to 13 check a stored routine string, kind 14
 * writes a usage entry as "key=value", and kinds 15 to 24 give the labels of the settings
 * choice rows. The owner is the settings screen for the kinds built with one.
 */
package unnamed;

import java.util.Map;

public final class Expander implements KeyExtractor, Mapper, Marker {
   public final Object owner;
   public final byte kind;

   public Expander(byte kind) {
      this(null, kind);
   }

   public Expander(Object owner, byte kind) {
      this.owner = owner;
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      return extract(value);
   }

   @Override
   public final Object extract(Object value) {
      switch (kind) {
         case 6:
            // A (provider info, label) pair: its label
            return (String) ((Pair) value).second;
         case 11:
         case 12:
         case 13:
            // routine_0 to routine_2 hold a schedule that parseTimeRange must accept
            return CommonUtils.parseTimeRange((String) value) != null;
         case 14: {
            Map.Entry entry = (Map.Entry) value;
            return entry.getKey() + "=" + entry.getValue();
         }
         case 15: {
            int minutes = ((Number) value).intValue();
            return minutes == 0 ? "Off" : minutesText(minutes);
         }
         case 17:
         case 20:
            return minutesText(((Number) value).intValue());
         case 22: {
            int rounds = ((Number) value).intValue();
            return rounds == 1 ? "1 round" : rounds + " rounds";
         }
         case 16:
            switch ((Theme) value) {
               case AUTO:
                  return "By time of day";
               case SYSTEM:
                  return "Like the phone";
               default:
                  return capitalized((Enum) value);
            }
         case 18:
            return ((FontStyle) value) == FontStyle.SPACE_GROTESK ? "Space Grotesk" : capitalized((Enum) value);
         case 19:
            return capitalized((Enum) value);
         case 21:
            return ((ResultOrder) value) == ResultOrder.ALPHABETICAL ? "A to Z" : "Best match";
         case 23:
            return ((MatchMode) value) == MatchMode.ANYWHERE ? "Anywhere in the name" : "Start of words";
         case 24:
            return ((ExitRule) value) == ExitRule.PARACHUTE ? "Costs a parachute" : "Just confirm";
         default:
            throw new LauncherException();
      }
   }

   // 45 gives "45 min", 60 gives "1 h" and 90 gives "1 h 30 min".
   public static String minutesText(int minutes) {
      int hours = minutes / 60;
      int rest = minutes % 60;
      if (hours == 0) {
         return rest + " min";
      }
      return rest == 0 ? hours + " h" : hours + " h " + rest + " min";
   }

   // SPACE_GROTESK gives "Space_grotesk", so callers with such names give their own text.
   public static String capitalized(Enum value) {
      String lower = value.name().toLowerCase(java.util.Locale.ROOT);
      return lower.isEmpty() ? lower : Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
   }

   public static void throwIndexError(String indexLabel, int index, String sizeLabel, int size) {
      throw new IndexOutOfBoundsException(indexLabel + index + sizeLabel + size);
   }
}
