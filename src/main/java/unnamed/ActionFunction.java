/*
 * Gives one class several behaviours, picked by a kind byte set at construction. As a KeyExtractor
 * it answers whether a string names a constant of one of several enums, and it returns a boxed
 * Boolean. The static instances bind each enum to its kind. Kind 10, UNIT, prints as "kotlin.Unit"
 * and is what the tasks here return when they finish. A separate static helper builds the intent
 * for the system app-details screen of the running package.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public final class ActionFunction implements KeyExtractor {
   public final byte kind;

   // Each kind checks whether the given string is the name of a constant of one enum.
   @Override
   public Object extract(Object value) {
      // The string is compared with areEqual against each constant's name(), and the search stops
      // at the first hit.
      boolean found = false;
      switch(kind) {
      case 0: {
         String name = (String)value;
         for (TextSize candidate : TextSize.values()) {
            if (UtilsKt.areEqual(candidate.name(), name)) {
               found = true;
               break;
            }
         }
         return found;
      }
      case 1: {
         String name = (String)value;
         for (FontStyle candidate : FontStyle.values()) {
            if (UtilsKt.areEqual(candidate.name(), name)) {
               found = true;
               break;
            }
         }
         return found;
      }
      case 2: {
         String name = (String)value;
         for (Theme candidate : Theme.values()) {
            if (UtilsKt.areEqual(candidate.name(), name)) {
               found = true;
               break;
            }
         }
         return found;
      }
      case 3: {
         String name = (String)value;
         for (Accent candidate : Accent.values()) {
            if (UtilsKt.areEqual(candidate.name(), name)) {
               found = true;
               break;
            }
         }
         return found;
      }
      case 4: {
         String name = (String)value;
         for (ClockStyle candidate : ClockStyle.values()) {
            if (UtilsKt.areEqual(candidate.name(), name)) {
               found = true;
               break;
            }
         }
         return found;
      }
      case 5: {
         String name = (String)value;
         for (ResultOrder candidate : ResultOrder.values()) {
            if (UtilsKt.areEqual(candidate.name(), name)) {
               found = true;
               break;
            }
         }
         return found;
      }
      case 6: {
         String name = (String)value;
         for (MatchMode candidate : MatchMode.values()) {
            if (UtilsKt.areEqual(candidate.name(), name)) {
               found = true;
               break;
            }
         }
         return found;
      }
      case 7: {
         String name = (String)value;
         for (ExitRule candidate : ExitRule.values()) {
            if (UtilsKt.areEqual(candidate.name(), name)) {
               found = true;
               break;
            }
         }
         return found;
      }
      // Every kind from 8 upward lands here, so kinds 8 and 9 both test against Sound.
      default: {
         String name = (String)value;
         for (Sound candidate : Sound.values()) {
            if (UtilsKt.areEqual(candidate.name(), name)) {
               found = true;
               break;
            }
         }
         return found;
      }
      }
   }

   @Override
   public String toString() {
      byte kind = this.kind;
      String result;
      switch(kind) {
      case 10:
         result = "kotlin.Unit";
         break;
      default:
         // Every kind except 10 keeps Object's default text.
         result = super.toString();
         break;
      }

      return result;
   }

   public ActionFunction(byte kind) {
      this.kind = kind;
   }

   /**
    * The intent's data is a "package" URI holding the activity's own package name and no fragment,
    * which tells the app-details settings action which app to show.
    */
   public static Intent appDetailsIntent(BaseActivity activity) {
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      Uri uri = Uri.fromParts("package", activity.getPackageName(), (String)null);
      intent.setData(uri);
      return intent;
   }

   public static final ActionFunction UNIT;
   public static final ActionFunction MATCH_DENSITY;
   public static final ActionFunction MATCH_CHANGE_TYPE;
   public static final ActionFunction MATCH_FONT_STYLE;
   public static final ActionFunction MATCH_DISPLAY_MODE;
   public static final ActionFunction MATCH_LAYOUT;
   public static final ActionFunction MATCH_FOCUS_STATE_ALT;
   public static final ActionFunction MATCH_ACCENT_KEY;
   public static final ActionFunction MATCH_PALETTE;
   public static final ActionFunction MATCH_BLOCK_TYPE;
   public static final ActionFunction MATCH_FOCUS_STATE;

   static {
      // Kinds 0 to 7 line up with the enum cases in extract, while 8 and 9 both reach its default
      // branch.
      MATCH_ACCENT_KEY = new ActionFunction((byte)0);
      MATCH_FONT_STYLE = new ActionFunction((byte)1);
      MATCH_CHANGE_TYPE = new ActionFunction((byte)2);
      MATCH_PALETTE = new ActionFunction((byte)3);
      MATCH_DISPLAY_MODE = new ActionFunction((byte)4);
      MATCH_DENSITY = new ActionFunction((byte)5);
      MATCH_LAYOUT = new ActionFunction((byte)6);
      MATCH_BLOCK_TYPE = new ActionFunction((byte)7);
      MATCH_FOCUS_STATE = new ActionFunction((byte)8);
      MATCH_FOCUS_STATE_ALT = new ActionFunction((byte)9);
      UNIT = new ActionFunction((byte)10);
   }

   // Marks a lazy value that is not computed yet; only its identity is used.
   public static final ActionFunction UNSET = new ActionFunction((byte)9);
   public static final ActionFunction UNINITIALIZED = UNSET;
}
