/*
 * Adapts HomeActivity actions to the Task interface, with kind choosing what execute does. Most
 * kinds perform a side effect, such as refreshing the session, opening a panel or screen, or
 * showing a popup, and then return ActionFunction.UNIT. Kinds 6 to 8 instead return the
 * pomodoro cycle, work and rest settings. Kind 11 returns a new PostureListener.
 */
package unnamed;

import android.content.Intent;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.Locale;

public final class ActionSupplier implements Task {
   public final byte kind;
   public final HomeActivity activity;

   public ActionSupplier(HomeActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object execute() {
      byte kind = this.kind;
      HomeActivity activity = this.activity;
      switch (kind) {
         // Kinds 0 and 1 both do nothing but refresh the session.
         case 0: {
            activity.refreshSession();
            return ActionFunction.UNIT;
         }
         case 1: {
            activity.refreshSession();
            return ActionFunction.UNIT;
         }
         // Kinds 2 and 3 open panels 7 and 6 on the activity.
         case 2:
            HomeActivity.openPanel(activity, 7);
            return ActionFunction.UNIT;
         case 3:
            HomeActivity.openPanel(activity, 6);
            return ActionFunction.UNIT;
         case 4: {
            activity.showWidgetPicker();
            return ActionFunction.UNIT;
         }
         case 5: {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            return ActionFunction.UNIT;
         }
         case 6: {
            return activity.getSettings().getPomodoroCycles();
         }
         case 7: {
            return activity.getSettings().getPomodoroWork();
         }
         case 8: {
            return activity.getSettings().getPomodoroRest();
         }
         case 9: {
            activity.refreshSession();
            // The search prompt is reloaded only when one is present.
            AppSearchView prompt = activity.prompt;
            if (prompt != null) {
               prompt.reloadApps();
            }
            return ActionFunction.UNIT;
         }
         case 10: {
            PopupManager popups = activity.getPopupManager();
            EnumEntries entries;
            // The options list is presized from the Sound entries, with 10 passed to
            // sizeOrDefault.
            ArrayList options = new ArrayList<>(CollectionUtils.sizeOrDefault(entries = Sound.entries, 10));
            IndexedIterator iterator = new IndexedIterator(entries);
            while (iterator.hasNext()) {
               Sound state = (Sound) iterator.next();
               String name = state.name();
               Locale locale = Locale.ROOT;
               // Display the enum name capitalized, e.g. "Silent"
               String title = name.toLowerCase(locale);
               if (title.length() > 0) {
                  String firstChar = String.valueOf(title.charAt(0));
                  String upper = firstChar.toUpperCase(locale);
                  title = upper + title.substring(1);
               }
               // The entry matching the current sound setting is shown as selected, and picking an
               // entry runs a kind-1 DeferredAction with that state.
               boolean selected = state == activity.getSettings().getSound();
               DeferredAction select = new DeferredAction(activity, state, (byte) 1);
               options.add(new MenuItem(title, selected, false, select, 12));
            }
            PopupManager.showOptions(popups, "Sound", options, null, 12);
            return ActionFunction.UNIT;
         }
         case 11: {
            // The listener's callback is this class with kind 1, so posture events refresh the
            // session.
            return new PostureListener(activity, new ActionSupplier(activity, (byte) 1));
         }
         default: {
            // Dismisses any open popup before clearing widgets, then refreshes the session through
            // the widget manager's activity.
            activity.getPopupManager().dismiss();
            WidgetManager widgets = activity.getWidgets();
            widgets.clearWidgets();
            widgets.activity.refreshSession();
            return ActionFunction.UNIT;
         }
      }
   }
}
