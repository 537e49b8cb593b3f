/*
 * Runs one settings-screen action per instance, chosen by caseIndex. Cases 0 to 12 each handle one
 * entry, and any higher index performs a full reset. The wallpaper and reset prompts build new
 * instances with indices 12 and 13, so those steps run only when the user confirms.
 * Document-picker launches catch launch failures and show a toast instead. Every case returns
 * ActionFunction.UNIT.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.Toast;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;
import app.still.launcher.ui.SetupActivity;

import java.util.ArrayList;
import java.util.List;

public final class SettingsAction implements Task {
    public final byte caseIndex;
    public final SettingsActivity activity;

    public SettingsAction(SettingsActivity settingsActivity, byte b) {
        this.caseIndex = b;
        this.activity = settingsActivity;
    }

    @Override // unnamed.Task
    public final Object execute() {
        switch (this.caseIndex) {
            case 0: {
                SettingsActivity activity = this.activity;
                activity.rebuildPage();
                return ActionFunction.UNIT;
            }
            case 1: {
                SettingsActivity activity2 = this.activity;
                // Confirming with "Replace it" runs case 12.
                PopupManager.showWithAction(activity2.popups(), "Replace your wallpaper?",
                        "The home screen wallpaper becomes one plain colour, the theme's. It is what shows behind"
                        + " apps while you swipe home. The lock screen is left alone.", "Replace it",
                        "Keep mine", new SettingsAction(activity2, (byte) 12));
                return ActionFunction.UNIT;
            }
            case 2: {
                SettingsActivity activity3 = this.activity;
                // Opens the home activity with the "widgets" extra set to true.
                activity3.startActivity(new Intent(activity3, HomeActivity.class)
                        .putExtra("widgets", true));
                return ActionFunction.UNIT;
            }
            case 3: {
                SettingsActivity activity4 = this.activity;
                // Each current dock app becomes a menu entry whose action is DockItemAction in
                // mode 1.
                ArrayList<ItemKey> dockItems = activity4.filteredApps();
                ArrayList<MenuItem> items = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(dockItems, 10));
                for (ItemKey key : dockItems) {
                    items.add(new MenuItem(key.text, false, false, new DockItemAction(activity4, key, (byte) 1), 14));
                }
                ArrayList<MenuItem> arrayList = new ArrayList<>(items);
                // At most 7 dock apps. Below that an "Add an app" entry is offered; at 7 or more
                // it is left out and the popup says the dock is full.
                if (dockItems.size() < 7) {
                    arrayList.add(new MenuItem("Add an app", false, true, new DeferredAction(activity4, dockItems, (byte) 7), 6));
                }
                String message;
                if (dockItems.size() >= 7) {
                    message = "The dock is full: remove one to add another.";
                } else {
                    message = null;
                }
                PopupManager.showOptions(activity4.popups(), "Dock, left to right", arrayList, message, 8);
                return ActionFunction.UNIT;
            }
            case 4: {
                SettingsActivity activity5 = this.activity;
                // Visible apps are sorted with ShortcutOrderComparator before ViewRenderer
                // receives them.
                List visibleApps = ListUtils.sortedWith(activity5.visibleApps(), new ShortcutOrderComparator(activity5, (byte) 1));
                activity5.popups().showWithCallback("Kept out of recent apps",
                        "Touch an app to add or remove it. A card already in recent apps stays until you swipe it away once.",
                        "Done", new ViewRenderer(activity5, visibleApps, (byte) 3));
                return ActionFunction.UNIT;
            }
            case 5: {
                SettingsActivity activity6 = this.activity;
                // The stored hidden set is narrowed against the state's current app list. Each
                // result becomes an entry whose action is DockItemAction in mode 0.
                Iterable hidden = CommonUtils.matchItems(activity6.settings().getHidden(), activity6.state().apps);
                ArrayList items = new ArrayList(CollectionUtils.collectionSizeOrDefault(hidden, 10));
                for (ItemKey key : (Iterable<ItemKey>) hidden) {
                    items.add(new MenuItem(key.text, false, false, new DockItemAction(activity6, key, (byte) 0), 14));
                }
                PopupManager.showOptions(activity6.popups(), "Tap to show again", items, null, 4);
                return ActionFunction.UNIT;
            }
            case 6: {
                SettingsActivity activity7 = this.activity;
                // Asks the system to create a JSON document with a suggested file name. Request
                // code 1 tells this apart from the import's code 2 when a result returns.
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("application/json").putExtra("android.intent.extra.TITLE", "still-backup.json");
                intent.getClass();
                Object result;
                try {
                    // startActivityForResult throws when no activity can handle the intent, which
                    // becomes the failure that shows the toast below.
                    activity7.startActivityForResult(intent, 1);
                    result = ActionFunction.UNIT;
                } catch (Throwable th) {
                    result = new FailureResult(th);
                }
                if (FailureUtil.failureOf(result) != null) {
                    activity7.showToast("This device has no file picker");
                }
                return ActionFunction.UNIT;
            }
            case 7: {
                SettingsActivity activity8 = this.activity;
                // Any file type may be picked for import, under request code 2.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("*/*");
                intent.getClass();
                Object result;
                try {
                    activity8.startActivityForResult(intent, 2);
                    result = ActionFunction.UNIT;
                } catch (Throwable th3) {
                    result = new FailureResult(th3);
                }
                if (FailureUtil.failureOf(result) != null) {
                    activity8.showToast("This device has no file picker");
                }
                return ActionFunction.UNIT;
            }
            case 8: {
                SettingsActivity activity9 = this.activity;
                activity9.startActivity(new Intent(activity9, SetupActivity.class));
                return ActionFunction.UNIT;
            }
            case 9: {
                SettingsActivity activity10 = this.activity;
                PopupManager.showWithAction(activity10.popups(), "Reset preferences?",
                        "All settings, allowed apps, routines and your tower are cleared.", "Reset", "Cancel",
                        new SettingsAction(activity10, (byte) 13));
                return ActionFunction.UNIT;
            }
            case 10: {
                SettingsActivity activity11 = this.activity;
                UtilsKt.openPrivacyPolicy(activity11);
                return ActionFunction.UNIT;
            }
            case 11: {
                SettingsActivity activity12 = this.activity;
                PopupManager.showOptions(activity12.popups(), "About Still", EmptyList.INSTANCE,
                        "A launcher for choosing apps on purpose.\n\nNo network access or analytics. Usage access shows which app opened and how long apps were used. Everything stays on this device.\n\nApp icons, when shown, are drawn without colour.\n\nFonts: Outfit and Space Grotesk, under the SIL Open Font License 1.1.",
                        8);
                return ActionFunction.UNIT;
            }
            case 12: {
                SettingsActivity activity13 = this.activity;
                DisplayMetrics metrics = activity13.getResources().getDisplayMetrics();
                // A screen-sized bitmap in RGB_565, filled with the theme background so the
                // wallpaper is one plain colour.
                Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.RGB_565);
                bitmap.getClass();
                bitmap.eraseColor(activity13.styler().palette.none);
                Object result;
                try {
                    // Flag 1 is WallpaperManager.FLAG_SYSTEM, so only the home screen wallpaper
                    // changes, as the confirmation text says. Any thrown error becomes a
                    // FailureResult and the failure message.
                    result = WallpaperManager.getInstance(activity13).setBitmap(bitmap, null, true, 1);
                } catch (Throwable th5) {
                    result = new FailureResult(th5);
                }
                String message;
                if (!(result instanceof FailureResult)) {
                    message = "Wallpaper set";
                } else {
                    message = "Could not set the wallpaper";
                }
                Toast.makeText(activity13, message, 0).show();
                return ActionFunction.UNIT;
            }
            default: {
                SettingsActivity activity14 = this.activity;
                SettingsStore settings = activity14.settings();
                // clear() only takes effect at apply(), so the silencing value read next is still
                // the old one.
                SharedPreferences.Editor editor = settings.prefs.edit().clear();
                // The silencing flag survives the reset when it was on.
                if (settings.getSilencing()) {
                    editor.putBoolean("silencing", true);
                }
                editor.apply();
                // Runs after apply so it works on the cleared preferences.
                settings.migrate();
                AppUsageTracker tracker = (AppUsageTracker) activity14.services().dependencies.getValue();
                ((SharedPreferences) tracker.preferencesSource.getValue()).edit().clear().apply();
                // Drops the tracker's cached data and last refresh time, not just its stored
                // preferences.
                tracker.cache = null;
                tracker.lastRefreshTime = 0L;
                activity14.state().reset();
                // Recreating the activity rebuilds the screen from the reset settings and state.
                activity14.recreate();
                return ActionFunction.UNIT;
            }
        }
    }
}
