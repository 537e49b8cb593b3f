/*
 * Runs one of three deferred UI actions chosen by kind, and the four Object fields are read
 * differently for each kind. Kinds 0 and 1 flip one app's membership in a set, save the set sorted
 * into a settings list, and refresh the app's button text and selected state. They then tell the
 * widget host and the session to update. Kind 0 treats membership in the music set as on, while
 * kind 1 treats membership in bankingOff as off. Any other kind builds and shows a popup for
 * picking a shortcut target.
 */
package unnamed;

import android.widget.TextView;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ToggleTask implements Task {
   public final byte kind;
   /**
    * Holds the set being toggled for kinds 0 and 1, and the current target string otherwise.
    */
   public final Object selected;
   /**
    * Holds the ItemKey of the app for kinds 0 and 1, and the SettingsActivity otherwise.
    */
   public final Object item;
   /**
    * Holds the BlockAppsPanel for kinds 0 and 1, and the popup title otherwise.
    */
   public final Object host;
   /**
    * Holds the object whose pattern field carries the button for kinds 0 and 1, and the
    * KeyExtractor called with the chosen target otherwise.
    */
   public final Object holder;

   public ToggleTask(Object s1, Object s2, Object s3, Object s4, byte kind) {
         this.kind = kind;
         this.selected = s1;
         this.item = s2;
         this.host = s3;
         this.holder = s4;
   }

   @Override
   public Object execute() {
      byte kind = this.kind;
      switch(kind) {
      case 0: {
         LinkedHashSet musicApps = (LinkedHashSet)this.selected;
         ItemKey key = (ItemKey)this.item;
         BlockAppsPanel panel = (BlockAppsPanel)this.host;
         RegexPattern button = (RegexPattern)this.holder;
         String targetId = key.namespace;
         // remove returns false when the id was absent, so this single step toggles: a present id
         // is dropped and an absent one is added.
         if (!musicApps.remove(targetId)) {
            musicApps.add(targetId);
         }

         SettingsStore settings = panel.getSettings();
         // The set is saved as a sorted list, so the stored order does not depend on insertion
         // order, and notifyChanged follows the write.
         List sorted = ListUtils.toList(ListUtils.sortedCopy(ListUtils.toList(musicApps)));
         settings.musicLines.set(settings, SettingsStore.settingDescriptors[47], sorted);
         settings.changeListener.execute();
         Object view = button.pattern;
         // button.pattern must already hold the button view; if it is null, throwUninitialized is
         // called and the task ends in an exception.
         if (view == null) {
            UtilsKt.throwUninitialized("button");
            throw null;
         }
         // An app in the set shows key.text as bullet text, and any other
         // app shows key.text as is.
         String text = key.text;
         ((TextView)view).setText(musicApps.contains(targetId) ? panel.styler.createBulletText(text) : text);
         Object selectedView = button.pattern;
         if (selectedView == null) {
            UtilsKt.throwUninitialized("button");
            throw null;
         }
         ((TextView)selectedView).setSelected(musicApps.contains(targetId));
         HomeActivity activity = panel.activity;
         activity.controller().update();
         activity.refreshSession();
         return ActionFunction.UNIT;
      }
      case 1: {
         // This set lists the apps switched off, so the shown state is inverted.
         Set bankingOff = (Set)this.selected;
         ItemKey key = (ItemKey)this.item;
         BlockAppsPanel panel = (BlockAppsPanel)this.host;
         RegexPattern button = (RegexPattern)this.holder;
         String targetId = key.namespace;
         if (!bankingOff.remove(targetId)) {
            bankingOff.add(targetId);
         }

         SettingsStore settings = panel.getSettings();
         List sorted = ListUtils.toList(ListUtils.sortedCopy(ListUtils.toList(bankingOff)));
         settings.bankingOffLines.set(settings, SettingsStore.settingDescriptors[49], sorted);
         settings.changeListener.execute();
         Object view = button.pattern;
         if (view == null) {
            UtilsKt.throwUninitialized("button");
            throw null;
         }
         // Here the label marks apps that are not in bankingOff, the reverse of the kind 0 rule.
         String text = key.text;
         ((TextView)view).setText(!bankingOff.contains(targetId) ? panel.styler.createBulletText(text) : text);
         Object selectedView = button.pattern;
         if (selectedView == null) {
            UtilsKt.throwUninitialized("button");
            throw null;
         }
         ((TextView)selectedView).setSelected(!bankingOff.contains(targetId));
         HomeActivity activity = panel.activity;
         activity.controller().update();
         activity.refreshSession();
         return ActionFunction.UNIT;
      }
      default: {
         String current = (String)this.selected;
         SettingsActivity activity = (SettingsActivity)this.item;
         String title = (String)this.host;
         KeyExtractor onChosen = (KeyExtractor)this.holder;
         Iterable targets = ShortcutTarget.targets;
         ArrayList options = new ArrayList(CollectionUtils.sizeOrDefault(targets, 10));
         for (String target : (Iterable<String>)targets) {
            String label = SettingsActivity.labelFor(activity, target);
            // The row equal to current is marked, and an "app:" target matches none of these rows.
            boolean isCurrent = target.equals(current);
            // Each row's LaunchAction is built from onChosen, that row's target and the activity.
            LaunchAction action = new LaunchAction(onChosen, target, activity, (byte) 4);
            options.add(new MenuItem(label, isCurrent, false, action, 12));
         }

         ShortcutTarget shortcutTarget = ShortcutTarget.INSTANCE;
         // The last row, "Open an app…", is marked instead when current starts with "app:", as
         // with "app:x". Its ChoiceAction takes the activity, title and callback rather than a
         // fixed target.
         boolean isAppTarget = ShortcutTarget.extractAppPackage(current) != null;
         ChoiceAction openApp = new ChoiceAction(activity, title, onChosen);
         ArrayList items = ListUtils.withItem(options, new MenuItem("Open an app…", isAppTarget, false, openApp, 12));
         PopupManager.showOptions(activity.popupManager(), title, items, null, 12);
         return ActionFunction.UNIT;
      }
      }
   }
}
