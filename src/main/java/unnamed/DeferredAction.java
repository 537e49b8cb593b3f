/*
 * A Task that runs one of fourteen deferred actions, chosen by kind, on two untyped operands cast
 * to what that kind expects. Kinds 0 to 12 have their own cases, and any other kind binds an app
 * widget. Most cases act on activities, settings or popups and return ActionFunction.UNIT. Case 3
 * returns a RegexMatch or null, and case 9 returns a Boolean. Operands that do not match their
 * kind throw ClassCastException at the cast.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeferredAction implements Task {
    public final byte kind;
    public final Object obj1;
    public final Object obj2;

    public DeferredAction(Object obj, Object obj2, byte kind) {
        this.kind = kind;
        this.obj1 = obj;
        this.obj2 = obj2;
    }

    @Override // unnamed.Task
    public final Object execute() {
        boolean z;
        switch (this.kind) {
            case 0:
                SetupStep step = (SetupStep) this.obj1;
                BaseActivity activity = (BaseActivity) this.obj2;
                // Only the step ordinals matter here: 0 opens the home settings, 2 handles the
                // calendar permission, and every other step performs itself.
                int iOrdinal = step.ordinal();
                if (iOrdinal == 0) {
                    CommonUtils.openHomeSettings(activity);
                    return ActionFunction.UNIT;
                }
                if (iOrdinal != 2) {
                    step.perform(activity);
                    return ActionFunction.UNIT;
                }
                // shouldShowRequestPermissionRationale returns false both before the first request
                // and after a permanent denial. The stored askedCalendar flag is what tells these
                // two cases apart.
                SettingsStore prefs = activity.getSettings();
                // asked before and denied for good: only the app's settings page can grant it now
                if (prefs.askedCalendar.readValue(prefs, SettingsStore.settingDescriptors[23])
                        && !activity.shouldShowRequestPermissionRationale("android.permission.READ_CALENDAR")) {
                    UtilsKt.openFirstSettingsIntent(activity, ActionFunction.appDetailsIntent(activity));
                    return ActionFunction.UNIT;
                }
                SettingsStore prefs2 = activity.getSettings();
                // The flag is written before the request, so the next tap after a permanent denial
                // goes to the app settings page instead.
                prefs2.askedCalendar.writeValue(prefs2, SettingsStore.settingDescriptors[23], true);
                // The user's answer arrives in the activity's onRequestPermissionsResult with
                // request code 51.
                activity.requestPermissions(new String[]{"android.permission.READ_CALENDAR"}, 51);
                return ActionFunction.UNIT;
            case 1:
                HomeActivity homeActivity = (HomeActivity) this.obj1;
                Sound sound = (Sound) this.obj2;
                SettingsStore prefs3 = homeActivity.getSettings();
                // Stores the chosen focus state under descriptor 66, then saves the routine
                // schedule and refreshes the session so both reflect it.
                prefs3.sound.setValue(prefs3, SettingsStore.settingDescriptors[66], sound);
                homeActivity.controller().update();
                homeActivity.refreshSession();
                return ActionFunction.UNIT;
            case 2:
                HomeScreen homeScreen = (HomeScreen) this.obj1;
                ItemKey itemKey = (ItemKey) this.obj2;
                // Opens the app for this item with a null second argument.
                homeScreen.activity.openApp(itemKey, null);
                return ActionFunction.UNIT;
            case 3:
                RegexPattern patternHolder = (RegexPattern) this.obj1;
                SpannableString spannableString = (SpannableString) this.obj2;
                Matcher matcher = ((Pattern) patternHolder.pattern).matcher(spannableString);
                matcher.getClass();
                // find(0) resets the matcher and searches from the first character. A RegexMatch
                // wraps the matcher and text only when a match exists; otherwise the result is
                // null.
                return matcher.find(0) ? new RegexMatch(matcher, spannableString) : null;
            case 4:
                SettingsRowBuilder settingsRowBuilder = (SettingsRowBuilder) this.obj1;
                RoutineSchedule routineSchedule = (RoutineSchedule) this.obj2;
                SettingsStore settingsStore = settingsRowBuilder.settings();
                // Flips only the enabled flag of the schedule and stores it under selectedRoutine,
                // the same slot the weekday toggles write to.
                settingsStore.setRoutine(settingsRowBuilder.selectedRoutine, RoutineSchedule.copy(routineSchedule, !routineSchedule.enabled, 0, 0, 0, 14));
                settingsRowBuilder.activity.refreshSession();
                settingsRowBuilder.activity.updater.run();
                return ActionFunction.UNIT;
            case 5:
                AppSearchView appSearchView = (AppSearchView) this.obj1;
                String str = (String) this.obj2;
                // Copies the given text through the search view's activity.
                appSearchView.activity.copyToClipboard(str);
                return ActionFunction.UNIT;
            case 6:
                SetupStep step2 = (SetupStep) this.obj1;
                SettingsActivity settingsActivity = (SettingsActivity) this.obj2;
                // Applies the setup step to the settings activity.
                step2.apply(settingsActivity);
                return ActionFunction.UNIT;
            case 7:
                SettingsActivity settingsActivity2 = (SettingsActivity) this.obj1;
                ArrayList dockApps = (ArrayList) this.obj2;
                // firstOrNull leaves selectedKey null when nothing is selected, and then
                // equals(null) is false for every app, so none is excluded by that test.
                ItemKey selectedApp = (ItemKey) ListUtils.firstOrNull(settingsActivity2.getAppState().pinnedApps);
                String selectedKey = selectedApp != null ? selectedApp.key : null;
                Iterable apps = settingsActivity2.getAppState().apps;
                ArrayList candidates = new ArrayList();
                // offer every app that is neither selected nor already in the dock
                outer:
                for (Object next : apps) {
                    ItemKey app = (ItemKey) next;
                    if (!app.key.equals(selectedKey)) {
                        if (!dockApps.isEmpty()) {
                            Iterator it = dockApps.iterator();
                            while (it.hasNext()) {
                                if (((ItemKey) it.next()).key.equals(app.key)) {
                                    continue outer;
                                }
                            }
                        }
                        candidates.add(next);
                    }
                }
                ArrayList menuItems = new ArrayList(CollectionUtils.sizeHint(candidates, 10));
                Iterator it2 = candidates.iterator();
                while (it2.hasNext()) {
                    ItemKey app = (ItemKey) it2.next();
                    // Each remaining app becomes a menu item whose HiddenAppsChange carries the
                    // activity, the current dock list and that app.
                    menuItems.add(new MenuItem(app.text, false, false, new HiddenAppsChange(settingsActivity2, dockApps, app, (byte) 0), 14));
                }
                // Shows the filtered apps in a popup over the activity's root view, titled "Add to
                // the dock".
                PopupManager.showOptions(settingsActivity2.getRootView(), "Add to the dock", menuItems, null, 4);
                return ActionFunction.UNIT;
            case 8:
                ViewRenderer viewRenderer = (ViewRenderer) this.obj1;
                ItemKey itemKey5 = (ItemKey) this.obj2;
                // Renders the item through the given ViewRenderer.
                viewRenderer.extract(itemKey5);
                return ActionFunction.UNIT;
            case 9:
                Counter counter = (Counter) this.obj1;
                RegexPattern valueHolder = (RegexPattern) this.obj2;
                // Returns false while the counter is above zero, whatever the text holds.
                if (counter.value > 0) {
                    z = false;
                    return z;
                }
                Object field = valueHolder.pattern;
                if (field != null) {
                    List durations = DurationTable.durations;
                    EditText editText = (EditText) field;
                    Editable text = editText != null ? editText.getText() : null;
                    String str3 = text != null ? text.toString() : null;
                    // An attached EditText must hold at least 3 characters after
                    // collapseWhitespace. For example, a collapsed length of 2 gives false and 3
                    // gives true, and with no EditText in the holder the result is true.
                    if (DurationTable.collapseWhitespace(str3 != null ? str3 : "").length() < 3) {
                        z = false;
                        return z;
                    }
                }
                z = true;
                return z;
            case 10:
                RegexPattern valueHolder2 = (RegexPattern) this.obj1;
                PopupManager popupManager = (PopupManager) this.obj2;
                View view = (EditText) valueHolder2.pattern;
                if (view != null) {
                    // Hides the keyboard using the field's window token before the popup is
                    // dismissed.
                    popupManager.uiBuilder.context.getSystemService(InputMethodManager.class).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                popupManager.dismiss();
                return ActionFunction.UNIT;
            case 11:
                PopupManager popupManager2 = (PopupManager) this.obj1;
                Task task = (Task) this.obj2;
                // The popup is dismissed before the task runs, so anything the task opens is not
                // covered by this popup.
                popupManager2.dismiss();
                task.execute();
                return ActionFunction.UNIT;
            case 12:
                PopupManager popupManager3 = (PopupManager) this.obj1;
                MenuItem menuItem = (MenuItem) this.obj2;
                // Same order as the case above: dismiss first, then run the menu item's action.
                popupManager3.dismiss();
                menuItem.action.execute();
                return ActionFunction.UNIT;
            default:
                WidgetManager widgetManager = (WidgetManager) this.obj1;
                AppWidgetProviderInfo appWidgetProviderInfo = (AppWidgetProviderInfo) this.obj2;
                final ActionFunction actionFunction = ActionFunction.UNIT;
                Activity activity2 = widgetManager.activity;
                AppWidgetHost appWidgetHost = widgetManager.widgetHost;
                // The new id is kept in pendingWidgetId, because both the configure step and the
                // bind-result path need it later.
                widgetManager.pendingWidgetId = appWidgetHost.allocateAppWidgetId();
                Object objCreateFailure = null;
                try {
                    // A thrown exception becomes a FailureResult, and the next check treats that
                    // the same as a refused bind.
                    objCreateFailure = Boolean.valueOf(widgetManager.appWidgetManager.bindAppWidgetIdIfAllowed(widgetManager.pendingWidgetId, appWidgetProviderInfo.getProfile(), appWidgetProviderInfo.provider, null));
                } catch (Throwable th) {
                    objCreateFailure = new FailureResult(th);
                }
                if ((Boolean) (objCreateFailure instanceof FailureResult ? Boolean.FALSE : objCreateFailure)) {
                    // A bind that was allowed silently goes straight to configuring the widget.
                    widgetManager.configureWidget(widgetManager.pendingWidgetId);
                } else {
                    // binding was not allowed silently, so ask the user to allow it
                    Intent intentPutExtra = new Intent("android.appwidget.action.APPWIDGET_BIND").putExtra("appWidgetId", widgetManager.pendingWidgetId).putExtra("appWidgetProvider", appWidgetProviderInfo.provider).putExtra("appWidgetProviderProfile", appWidgetProviderInfo.getProfile());
                    intentPutExtra.getClass();
                    Object objStartActivityForResult = null;
                    try {
                        // The system's bind dialog reports back with request code 43.
                        activity2.startActivityForResult(intentPutExtra, 43);
                        objStartActivityForResult = actionFunction;
                    } catch (Throwable th2) {
                        objStartActivityForResult = new FailureResult(th2);
                    }
                    // If even the dialog cannot start, the allocated id is released so it is not
                    // left unused in the host, and the user is told.
                    if (FailureUtil.failureOf(objStartActivityForResult) != null) {
                        appWidgetHost.deleteAppWidgetId(widgetManager.pendingWidgetId);
                        Toast.makeText(activity2, "This phone does not let launchers add widgets", 0).show();
                    }
                }
                return actionFunction;
        }
    }
}
