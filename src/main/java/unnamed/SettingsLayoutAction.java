/*
 * Handles one settings or picker callback for the home activity, with the behaviour chosen by
 * kind. Kind 0 fills a panel with stepper rows for rounds, focus length and break length, plus a
 * sound button. Kinds 1 to 3 react to a chosen letter or app by scrolling the prompt, adding the
 * app to the dock, or adding it to the allowed list. Kinds 4 and up store a stepper's new value.
 * Each stepper row gets a SettingsLayoutAction of kind 4, 5 or 6 as its change callback, so kind 0
 * wires up those kinds.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.Toast;

import app.still.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SettingsLayoutAction implements KeyExtractor {
   public final byte kind;
   public final HomeActivity activity;

   public SettingsLayoutAction(HomeActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object extract(Object arg) {
      switch(this.kind) {
      case 0: {
         LinearLayout panel = (LinearLayout)arg;

         panel.getClass();

         SettingsStore.defaultCodec.getClass();
         List cycleCounts = SettingsStore.cycleCounts;
         HomeActivity host = this.activity;
         HomeActivity.addStepperRow(host, panel, "Rounds", cycleCounts, "", new ActionSupplier(host, (byte) 6), new SettingsLayoutAction(host, (byte) 4));
         HomeActivity.addStepperRow(host, panel, "Focus", SettingsStore.workMinutes, " min", new ActionSupplier(host, (byte) 7), new SettingsLayoutAction(host, (byte) 5));
         HomeActivity.addStepperRow(host, panel, "Break", SettingsStore.restMinutes, " min", new ActionSupplier(host, (byte) 8), new SettingsLayoutAction(host, (byte) 6));
         ViewStyler styles = host.styles();
         String soundName = host.blockSettings().getSound().name();
         Locale locale = Locale.ROOT;
         // Locale.ROOT keeps the lowercasing independent of the device language; a constant named
         // SOFT_BELL, for example, would show as "Soft_bell".
         String soundLabel = soundName.toLowerCase(locale);
         // capitalize the first letter of the enum constant's name
         if (soundLabel.length() > 0) {
            soundLabel = String.valueOf(soundLabel.charAt(0)).toUpperCase(locale) + soundLabel.substring(1);
         }
         panel.addView(styles.createButton("Sound: ".concat(soundLabel), 17.0F, styles.palette.text, new ActionSupplier(host, (byte) 10)), -1, -2);
         break;
      }
      case 1: {
         char firstChar = (Character)arg;
         AppSearchView prompt = this.activity.prompt;
         // When no prompt is open, the letter is ignored.
         if (prompt != null) {
            prompt.scrollToLetter(firstChar);
         }

         return ActionFunction.UNIT;
      }
      case 2: {
         ItemKey item = (ItemKey)arg;

         item.getClass();

         ArrayList dockIds = this.activity.getDockIds();
         String key = item.key;
         // A duplicate is rejected with a toast, and nothing is saved.
         if (dockIds.contains(key)) {
            Toast.makeText(this.activity, item.text + " is already in the dock", 0).show();
            return ActionFunction.UNIT;
         }

         // The key is appended to the dock ids and the list is limited to 7 entries before saving;
         // after that the prompt is closed and the session refreshed.
         this.activity.blockSettings().setFavorites(ListUtils.take(ListUtils.plus(dockIds, key), 7));
         this.activity.closePrompt();
         this.activity.refreshSession();
         break;
      }
      case 3: {
         ItemKey item = (ItemKey)arg;

         item.getClass();

         String name = item.text;
         ArrayList allowedIds = this.activity.getAllowedIds();
         String key = item.key;
         if (allowedIds.contains(key)) {
            Toast.makeText(this.activity, name + " is already allowed", 0).show();
            return ActionFunction.UNIT;
         }

         // Pinned apps count as always allowed, so adding one is refused with its own message.
         List pinnedApps = this.activity.appManager().pinnedApps;
         if (!pinnedApps.isEmpty()) {
            for (Object pinned : pinnedApps) {
               if (((ItemKey)pinned).key.equals(key)) {
                  Toast.makeText(this.activity, name + " is always allowed", 0).show();
                  return ActionFunction.UNIT;
               }
            }
         }

         // The key is appended to the allowed list and saved only after both checks pass.
         this.activity.blockSettings().setAllowedLines(ListUtils.plus(allowedIds, key));
         this.activity.closePrompt();
         this.activity.refreshSession();
         break;
      }
      case 4: {
         int value = ((Integer)arg).intValue();

         SettingsStore settings = this.activity.blockSettings();
         // Kinds 4, 5 and 6 each store the stepper's new integer in one pomodoro setting: cycles,
         // work minutes or rest minutes.
         settings.pomodoroCycles.writeValue(settings, SettingsStore.settingDescriptors[64], value);
         break;
      }
      case 5: {
         int value = ((Integer)arg).intValue();

         SettingsStore settings = this.activity.blockSettings();
         settings.pomodoroWork.writeValue(settings, SettingsStore.settingDescriptors[62], value);
         break;
      }
      default: {
         int value = ((Integer)arg).intValue();

         SettingsStore settings = this.activity.blockSettings();
         settings.pomodoroRest.writeValue(settings, SettingsStore.settingDescriptors[63], value);
      }
      }

      return ActionFunction.UNIT;
   }
}
