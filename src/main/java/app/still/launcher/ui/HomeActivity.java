/*
 * Runs the launcher's home Activity. It builds the home screen, the letter rail and two overlays,
 * the app search prompt and the streak tower, and routes taps on apps, shortcuts and menu items to
 * launches, popups and settings changes. Opening an app first goes through isBlockedNow, which
 * checks the usable ids while a focus block is active. It then goes through pauseThenLaunch, which
 * can show a timed confirmation built from today's opens and foreground minutes before the launch
 * task runs. Lifecycle callbacks come in pairs: onStart and onStop drive the widget host and
 * calendar observer, and onResume and onPause drive the posture sensor, battery receiver and
 * updater. refreshSession is the shared redraw that recomputes session text, battery listening and
 * the break cycle before rendering.
 */
package app.still.launcher.ui;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import unnamed.BackgroundTask;
import unnamed.SettingsLayoutAction;
import unnamed.FailureResult;
import unnamed.IndexedIterator;
import unnamed.ShortcutLaunchAction;
import unnamed.LauncherException;
import unnamed.FailureUtil;
import unnamed.ActionPromptBuilder;
import unnamed.ExitRule;
import unnamed.KeyExtractor;
import unnamed.SortAction;
import unnamed.UtilsKt;
import unnamed.MenuItem;
import unnamed.AllowAction;
import unnamed.HomeActionTask;
import unnamed.HomeTaskAction;
import unnamed.AppSearchView;
import unnamed.CommonUtils;
import unnamed.AppInfoAction;
import unnamed.PopupManager;
import unnamed.ActivityTask;
import unnamed.Pair;
import unnamed.ShortcutOrderComparator;
import unnamed.ListUtils;
import unnamed.ActionTask;
import unnamed.ExtendedMarker;
import unnamed.AppListLoader;
import unnamed.GlyphView;
import unnamed.LaunchAction;
import unnamed.CollectionUtils;
import unnamed.WidgetPickerAction;
import unnamed.LetterIndexView;
import unnamed.ByDateComparator;
import unnamed.BatteryReceiver;
import unnamed.PollTask;
import unnamed.TowerView;
import unnamed.LabeledItems;
import unnamed.ClickDispatcher;
import unnamed.SystemUiHelper;
import unnamed.FocusSession;
import unnamed.WidgetManager;
import unnamed.CollectionUtils;
import unnamed.ServiceAction;
import unnamed.StringUtils;
import unnamed.UsageSample;
import unnamed.ThemeColors;
import unnamed.BoolPreference;
import unnamed.DurationTable;
import unnamed.ShortcutTarget;
import unnamed.ActionFunction;
import unnamed.Task;
import unnamed.SettingsStore;
import unnamed.MoveLeftAction;
import unnamed.BaseActivity;
import unnamed.HomeScreen;
import unnamed.IconKind;
import unnamed.AppUsageTracker;
import unnamed.BitmapLoadTask;
import unnamed.MethodReferenceTask;
import unnamed.ExpressionParser;
import unnamed.EmptyList;
import unnamed.PostureListener;
import unnamed.BitmapCache;
import unnamed.ViewStyler;
import unnamed.ActionSupplier;
import unnamed.IconLoader;
import unnamed.ItemKey;
import unnamed.EmptySet;
import unnamed.ColorDot;
import unnamed.SynchronizedLazy;
import unnamed.CalendarEventsLoader;
import unnamed.ScreenMode;

// The launcher's home Activity: decides which screen is showing and turns taps into intents.
public final class HomeActivity extends BaseActivity {
    /**
     * Built in onCreate. Rendering, page switching and the scroll host's visibility all go through
     * it, so those paths must not run before onCreate.
     */
    public HomeScreen screen;
    /**
     * Created in onCreate and read through getWidgets. Its pendingWidgetId is written to the saved
     * state and restored on recreation.
     */
    public WidgetManager widgets;
    /**
     * Registered in onStart and again after permission request 51. onStop unregisters its content
     * observer and clears its registered flag.
     */
    public CalendarEventsLoader calendar;
    /**
     * The open search overlay, or null. openPrompt sets it and closePrompt clears it, and goBack,
     * onResume, applyChange, updateRail and onWindowFocusChanged all check it.
     */
    public AppSearchView prompt;
    /**
     * Root view of the streak tower overlay while it is shown, else null. goBack closes it before
     * it falls back to the home page.
     */
    public LinearLayout towerView;
    /**
     * Added over the scroll host in onCreate. openPrompt inserts the prompt at the rail's child
     * index, so the rail stays drawn above the prompt.
     */
    public LetterIndexView letterRail;
    /**
     * True between onResume and onPause. refreshSession listens for the battery and switches to
     * the session page on a new cycle only while this is set.
     */
    public boolean resumed;
    /**
     * Whether batteryReceiver is currently registered. setBatteryListening compares against it so
     * that register and unregister calls stay paired.
     */
    public boolean batteryListening;
    public long lastTime;
    /**
     * An app to open on the next onResume. onResume clears it before calling openApp.
     */
    public ItemKey pendingApp;
    /**
     * The break cycle last seen by refreshSession, or 0 outside an unpaused rest phase. A change
     * to a new nonzero cycle triggers the switch to the session page.
     */
    public int streak;
    /**
     * Taken from the battery broadcast's plugged extra. updateScreenFlags needs it true before it
     * keeps the screen on or follows the sensor.
     */
    public boolean plugged;
    /**
     * Main-looper handler. It carries the delayed refreshTask posts from onStop and the updater
     * callbacks that onPause removes.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Session summary from describeSessionState, such as idle or work false false. It is rewritten
     * on every refreshSession.
     */
    public String clockText = "";
    /**
     * Refreshed on each onResume to whether this app is the default home.
     */
    public boolean permissionGranted = true;
    /**
     * Theme key taken in onCreate. onResume recreates the Activity as soon as currentThemeKey no
     * longer equals it.
     */
    public String themeKey = "";
    /**
     * Added to the app loader's pendingPackages in onStart and removed in onStop, so it is
     * attached only while the Activity is started.
     */
    public final ActionSupplier sessionListener = new ActionSupplier(this, (byte) 9);
    public String lastLabel = "";
    /**
     * Posted twice after onStop, at 1.2 and 2.8 seconds. onStart removes both, so a quick return
     * to the home screen drops any runs that are still pending.
     */
    public final BackgroundTask refreshTask = new BackgroundTask(this, (byte) 5);
    /**
     * Yields the PostureListener that onResume registers with the sensor manager and onPause
     * unregisters.
     */
    public final SynchronizedLazy sensorSource;
    /**
     * Run directly on resume and after every applyChange. onPause removes its callbacks from
     * handler.
     */
    public final PollTask updater;
    /**
     * Registered and unregistered only through setBatteryListening, which hands its sticky intent
     * to onBatteryChanged.
     */
    public final BatteryReceiver batteryReceiver;

    /**
     * Builds the sensor source, updater and battery receiver, each holding this Activity. They
     * exist before onCreate but are used only from lifecycle callbacks.
     */
    public HomeActivity() {
        ActionSupplier supplier = new ActionSupplier(this, (byte) 11);
        sensorSource = new SynchronizedLazy(supplier);
        this.updater = new PollTask(this, (byte) 0);
        batteryReceiver = new BatteryReceiver(this, (byte) 0);
    }

    /**
     * Returns null until onCreate has created the manager.
     */
    public final WidgetManager getWidgets() {
        return widgets;
    }

    /**
     * A clear bit 0 in flags selects showAllFirst. So 6 opens the all-apps list first and 7 opens
     * plain search, both with no query and no pick callback.
     */
    public static void openPanel(HomeActivity activity, int flags) {
        activity.openPrompt((flags & 1) == 0, null, null);
    }

    /**
     * Maps a named action to a screen, panel or settings. Any other string is treated as a
     * shortcut target and, when it names an installed app's package, opens that app through the
     * normal block and pause checks.
     */
    public final void handleShortcut(String action) {
        switch (action) {
            case "search": {
                openPanel(this, 7);
                return;
            }
            case "focus": {
                // During an active block the focus shortcut offers to end the block instead of
                // reopening the session page.
                if (isBlockActive(this)) {
                    confirmEndBlock();
                    return;
                }
                screen.setPage(ScreenMode.SESSION);
                return;
            }
            case "notifications": {
                // Open the notification shade directly, show a hint where the API is absent.
                Object result;
                try {
                    // The status bar service is reached by reflection. Any throw, including a
                    // missing class or method, becomes a FailureResult and leads to the toast.
                    Object statusBar = getSystemService("statusbar");
                    Class.forName("android.app.StatusBarManager").getMethod("expandNotificationsPanel", new Class[0])
                            .invoke(statusBar, new Object[0]);
                    result = ActionFunction.UNIT;
                } catch (Throwable t) {
                    result = new FailureResult(t);
                }
                if (FailureUtil.failureOf(result) != null) Toast.makeText(this, "Swipe from the top edge for notifications", Toast.LENGTH_SHORT).show();
                return;
            }
            case "settings": {
                startActivity(new Intent(this, SettingsActivity.class));
                return;
            }
            case "all_apps": {
                openPanel(this, 6);
                return;
            }
            default:
                break;
        }
        // Returns null for strings that name no app, and the method then ends without any
        // feedback.
        String pkg = ShortcutTarget.extractAppPackage(action);
        if (pkg != null) {
            // The first loaded app that matches the package is opened. If none matches, nothing
            // happens.
            final ItemKey app = (ItemKey) ListUtils.firstOrNull(
                CommonUtils.matchItems(UtilsKt.singletonList(pkg), appLoader().apps));
            if (app != null) openApp(app, null);
        }
    }

    /**
     * Hides both system bars while the compact summary is showing and shows them otherwise. It
     * then recomputes the keep-screen-on and orientation flags, which also depend on compact mode.
     */
    @SuppressWarnings("deprecation")
    public final void applySystemBars() {
        final boolean hide = screen.compactSummary;
        if (Build.VERSION.SDK_INT >= 30) {
            final WindowInsetsController c = getWindow().getInsetsController();
            if (c != null) {
                SystemUiHelper.setBarsBehavior(c);
                final int status = WindowInsets.Type.statusBars();
                if (!hide) c.show(status); else c.hide(status);
                final int nav = WindowInsets.Type.navigationBars();
                if (!hide) c.show(nav); else c.hide(nav);
            }
        } else {
            // Below API 30 the flags are rebuilt from zero on every call. Light bars follow the
            // palette, and the immersive flags vanish as soon as compact mode ends.
            int flags = 0;
            if (styler().palette.light) flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            if (hide) flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        updateScreenFlags();
    }

    /**
     * Every item added here starts unchecked. singleton and the trailing 4 are passed to MenuItem
     * unchanged.
     */
    public static void addMenuItem(ArrayList<MenuItem> items, boolean singleton, String title, Task action) {
        items.add(new MenuItem(title, false, singleton, action, 4));
    }

    // A row with a label and less/more buttons that step through the allowed values.
    public static final void addStepperRow(HomeActivity activity, LinearLayout parent, String label, List allowed,
            String suffix, Task current, KeyExtractor onChange) {
        // The readout starts from current's value plus the suffix. Both buttons update this one
        // readout, so either step changes the same text.
        TextView readout = activity.styler().createTextView(current.execute() + suffix, 23.0F,
            activity.styler().palette.text);
        readout.setGravity(Gravity.CENTER);
        LinearLayout row = activity.screen.newLinearLayout();
        row.setGravity(Gravity.CENTER_VERTICAL);
        ViewStyler styler = activity.styler();
        // The label takes all the width left over by weight 1. The buttons are 52 dp square and
        // the readout 92 dp wide.
        row.addView(styler.createTextView(label, 17.0F, styler.palette.text), new LinearLayout.LayoutParams(0, -2, 1.0F));
        ViewStyler lessStyler = activity.styler();
        View less = lessStyler.createButton("\u2039", 32.0F, lessStyler.palette.text,
            new ActionTask(allowed, current, onChange, readout, suffix, activity, (byte) 0));
        less.setContentDescription(label.concat(" less"));
        row.addView(less, UtilsKt.dpToPx(activity, 52), UtilsKt.dpToPx(activity, 52));
        row.addView(readout, new LinearLayout.LayoutParams(UtilsKt.dpToPx(activity, 92), -2));
        ViewStyler moreStyler = activity.styler();
        View more = moreStyler.createButton("\u203a", 32.0F, moreStyler.palette.text,
            new ActionTask(allowed, current, onChange, readout, suffix, activity, (byte) 1));
        more.setContentDescription(label.concat(" more"));
        row.addView(more, UtilsKt.dpToPx(activity, 52), UtilsKt.dpToPx(activity, 52));
        parent.addView(row, -1, -2);
    }

    /**
     * Steps from the current value's position in values by delta and clamps to the list's ends. A
     * current value missing from the list counts as index 0. For example, with values 15, 25, 50,
     * current 25 and delta 1, the index goes from 1 to 2 and 50 is passed to onChange. A further
     * step at 50 stays at 50. The readout is read again from current, so it shows what onChange
     * stored, and then the session is refreshed.
     */
    public static final void stepValue(List values, Task current, KeyExtractor onChange, TextView readout,
            String suffix, HomeActivity activity, int delta) {
        int index = values.indexOf(current.execute());
        onChange.extract(values.get(UtilsKt.coerceInInt((index < 0 ? 0 : index) + delta, 0, values.size() - 1)));
        readout.setText(current.execute() + suffix);
        activity.refreshSession();
    }

    /**
     * Registering for the sticky battery broadcast returns its last intent. That intent is applied
     * at once, so the percent appears without waiting for the next change.
     */
    public final void setBatteryListening(boolean on) {
        if (on == batteryListening) return;
        if (on) {
            Intent i = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (i != null) onBatteryChanged(i);
        } else unregisterReceiver(batteryReceiver);
        batteryListening = on;
    }

    /**
     * Percent is level times 100 divided by scale, using integer division. For example, level 37
     * of scale 50 gives 74. A missing level or a non-positive scale keeps the previous percent,
     * but plugged is already updated by then.
     */
    public final void onBatteryChanged(Intent i) {
        plugged = i.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        int level = i.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = i.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) return;
        screen.batteryPercent = (level * 100) / scale;
        screen.renderBattery();
    }

    /**
     * The cache key joins item key, pixel size and frame. For example, key K at 96 px with no
     * frame gives K@96/null. The view's tag is set to that key, so the view records the request it
     * last received. The cached bitmap, or null on a miss, is shown at once. Only a miss starts a
     * BitmapLoadTask on the loader's executor.
     */
    public final void loadIcon(ImageView target, ItemKey item, int sizePx, Integer frame) {
        IconLoader loader = services().icons;
        AppListLoader apps = appLoader();
        String key = item.key + "@" + sizePx + "/" + frame;
        target.setTag(key);
        Bitmap cached = (Bitmap) ((BitmapCache) loader.cache).get(key);
        target.setImageBitmap(cached);
        if (cached != null) return;
        ((ExecutorService) ((SynchronizedLazy) loader.executor).getValue())
            .execute(new BitmapLoadTask(target, key, loader, item, sizePx, apps, frame));
    }

    /**
     * A block counts only while it exists and does not need attention. A block that needs
     * attention acts as no block for the focus shortcut, app filtering and applyChange.
     */
    public static boolean isBlockActive(HomeActivity activity) {
        long now = System.currentTimeMillis();
        FocusSession block = activity.settings().focusAt(now);
        return block != null && !block.needsAttention(now);
    }

    /**
     * A blocked app stops here after isBlockedNow's toast. Otherwise the LaunchAction goes through
     * pauseThenLaunch, which runs it at once for apps that are not paused.
     */
    public final void openApp(ItemKey item, Rect bounds) {
        if (isBlockedNow(item)) return;
        pauseThenLaunch(item, new LaunchAction(this, item, bounds, (byte) 1));
    }

    /**
     * Only one prompt exists at a time, and a second call is ignored rather than replacing it.
     * Popups are dismissed, and the scroll host is hidden under the full-size overlay.
     */
    public final void openPrompt(boolean showAllFirst, String query, KeyExtractor onPick) {
        if (prompt != null) return;
        popups().dismiss();
        final AppSearchView view = new AppSearchView(this, showAllFirst, onPick, query);
        prompt = view;
        contentRoot().addView(view, contentRoot().indexOfChild(letterRail), new FrameLayout.LayoutParams(-1, -1));
        updateRail();
        screen.scrollHost.setVisibility(View.INVISIBLE);
        // Only in search mode with auto keyboard on is the field focused and keyboardPending set.
        // onWindowFocusChanged shows the keyboard if the flag is still set when focus arrives.
        if (!view.showingAllApps) {
            SettingsStore settings = view.settings;
            if (settings.autoKeyboard.readValue(settings, SettingsStore.settingDescriptors[14])) {
                view.searchField.requestFocus();
                view.keyboardPending = true;
                view.post(new BackgroundTask(view, (byte) 6));
            }
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK and turns any failure to start into a short toast instead of a
     * thrown exception.
     */
    public final void launchIntent(Intent intent) {
        Object result;
        try {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            result = ActionFunction.UNIT;
        } catch (Throwable t) {
            result = new FailureResult(t);
        }
        if (FailureUtil.failureOf(result) != null) Toast.makeText(this, "No app for that", Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing when no prompt is open, so onStop and onNewIntent can call it unconditionally.
     * The field is cleared before updateRail, which makes the rail's letter list empty and hides
     * the rail.
     */
    public final void closePrompt() {
        AppSearchView view = prompt;
        if (view == null) return;
        prompt = null;
        view.keyboardPending = false;
        view.hideKeyboard();
        screen.scrollHost.setVisibility(View.VISIBLE);
        updateRail();
        contentRoot().removeView(view);
    }

    /**
     * Joins the theme resolved for the current night mode with accent, typeface and text size,
     * separated by slashes. A change in any one of them makes onResume recreate the Activity.
     */
    public final String currentThemeKey() {
        return settings().resolveTheme((getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                + "/" + settings().getAccent() + "/" + settings().getTypeface() + "/" + settings().getTextSize();
    }

    public final void showWidgetPicker() {
        WidgetManager widgets = getWidgets();
        HomeActivity activity = widgets.activity;
        // Apps kept out of recents offer no widgets here.
        ArrayList<ItemKey> excluded = new ArrayList<>();
        for (Object o : activity.appLoader().apps) {
            ItemKey app = (ItemKey) o;
            if (activity.settings().isAllowed(app.key)) excluded.add(app);
        }
        LinkedHashSet<String> excludedPackages = new LinkedHashSet<>();
        for (ItemKey app : excluded) excludedPackages.add(app.packageName);
        // Providers are collected from every user profile of this user. A profile whose query
        // throws adds an empty list instead of stopping the picker.
        List<UserHandle> profiles = activity.getSystemService(UserManager.class).getUserProfiles();
        ArrayList<AppWidgetProviderInfo> providers = new ArrayList<>();
        for (UserHandle profile : profiles) {
            Object found;
            try {
                found = widgets.appWidgetManager.getInstalledProvidersForProfile(profile);
            } catch (Throwable t) {
                found = new FailureResult(t);
            }
            if (found instanceof FailureResult) found = EmptyList.INSTANCE;
            CollectionUtils.addAll(providers, (Iterable) found);
        }
        ArrayList<AppWidgetProviderInfo> homeScreenProviders = new ArrayList<>();
        // Only providers that declare the home screen category stay in the list.
        for (AppWidgetProviderInfo info : providers) {
            if ((info.widgetCategory & AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN) != 0) homeScreenProviders.add(info);
        }
        ArrayList<AppWidgetProviderInfo> eligible = new ArrayList<>();
        for (AppWidgetProviderInfo info : homeScreenProviders) {
            // A provider must belong to calendarAndTaskPackages, and its package must not be in the excluded
            // set built above.
            if (WidgetManager.calendarAndTaskPackages.contains(info.provider.getPackageName())
                    && !excludedPackages.contains(info.provider.getPackageName())) {
                eligible.add(info);
            }
        }
        // Grouped by app and profile.
        LinkedHashMap<Pair, List<AppWidgetProviderInfo>> byApp = new LinkedHashMap<>();
        for (AppWidgetProviderInfo info : eligible) {
            Pair key = new Pair(info.provider.getPackageName(), info.getProfile());
            List<AppWidgetProviderInfo> list = byApp.get(key);
            if (list == null) {
                list = new ArrayList<>();
                byApp.put(key, list);
            }
            list.add(info);
        }
        // Each group's title is the app's label, or the package name when the label lookup throws.
        // Groups from a profile other than this process's user get a work suffix.
        ArrayList<LabeledItems> groups = new ArrayList<>(byApp.size());
        for (Map.Entry<Pair, List<AppWidgetProviderInfo>> entry : byApp.entrySet()) {
            Pair key = entry.getKey();
            List<AppWidgetProviderInfo> value = entry.getValue();
            PackageManager packageManager = activity.getPackageManager();
            Object label;
            try {
                label = packageManager.getApplicationLabel(packageManager.getApplicationInfo((String) key.first, 0)).toString();
            } catch (Throwable t) {
                label = new FailureResult(t);
            }
            if (label instanceof FailureResult) label = key.first;
            String title = (String) label;
            if (!Objects.equals(key.second, android.os.Process.myUserHandle())) {
                title = title + " (work)";
            }
            String pkg = (String) key.first;
            // Each choice pairs the provider info with its own loaded label, so one app can offer
            // several widgets.
            ArrayList<Pair> choices = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(value, 10));
            for (AppWidgetProviderInfo info : value) {
                choices.add(new Pair(info, info.loadLabel(activity.getPackageManager())));
            }
            groups.add(new LabeledItems(pkg, title, choices));
        }
        // The groups are sorted, and the picker action receives them together with the widget
        // currently found first.
        List sorted = ListUtils.sortedWith(groups, new ByDateComparator((byte) 10));
        ExpressionParser current = getWidgets().findFirstWidget();
        popups().showWithCallback("Calendar or widget",
            "One at a time. Only work apps are listed: mail, calendar, tasks, notes and work chat.", "Cancel",
            new WidgetPickerAction(this, current, sorted, (byte) 0));
    }

    @Override
    public final void goBack() {
        if (prompt != null) { if (!prompt.onBackPressed()) closePrompt(); }
        else if (towerView != null) closeTower();
        else screen.setPage(ScreenMode.HOME);
    }

    /**
     * Apps not marked paused launch at once. For a paused app, the popup message lists today's
     * opens, today's foreground minutes against the daily limit (only when a limit is set and
     * usage access is granted), and a closing question. The wait in seconds, the ask-why setting
     * and a WidgetPickerAction wrapping the app and onOpened are given to ActionPromptBuilder.
     */
    public final void pauseThenLaunch(ItemKey app, Task onOpened) {
        SettingsStore settings = settings();
        if (!settings.isPaused(app.key)) {
            onOpened.execute();
            return;
        }
        SettingsStore s = settings();
        String today = LocalDate.now().toString();
        // Today's open count is looked up by app key and the ISO date string in the stored
        // open lines.
        int opens = DurationTable.lookupDuration(app.key, today, s.openLines.get(s, SettingsStore.settingDescriptors[35]));
        final int limit = settings().getDailyLimit();
        Integer usedToday = null;
        if (limit > 0 && UtilsKt.hasUsageStatsPermission(this)) {
            // Minutes the app spent in the foreground today, from usage events.
            String pkg = StringUtils.substringBefore(app.key, '/');
            long now = System.currentTimeMillis();
            long startOfDay = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            Object queried;
            try {
                // A query that throws counts as zero minutes rather than aborting the prompt.
                queried = getSystemService(UsageStatsManager.class).queryEvents(startOfDay, now);
            } catch (Throwable t) {
                queried = new FailureResult(t);
            }
            UsageEvents events = (UsageEvents) (queried instanceof FailureResult ? null : queried);
            int minutes;
            if (events == null) {
                minutes = 0;
            } else {
                ArrayList<UsageSample> samples = new ArrayList<>();
                UsageEvents.Event event = new UsageEvents.Event();
                while (events.getNextEvent(event)) {
                    if (!Objects.equals(event.getPackageName(), pkg)) continue;
                    // 1 moves the app to the foreground, 2 to the background.
                    int eventType = event.getEventType();
                    if (eventType == 1) {
                        samples.add(new UsageSample(event.getTimeStamp(), ServiceAction.START, pkg));
                    } else if (eventType == 2) {
                        samples.add(new UsageSample(event.getTimeStamp(), ServiceAction.STOP, pkg));
                    }
                }
                ArrayList<UsageSample> ofApp = new ArrayList<>();
                for (UsageSample sample : samples) {
                    if (sample.packageName.equals(pkg)) ofApp.add(sample);
                }
                boolean first = true;
                Long openedAt = null;
                long total = 0L;
                // Walks the sorted samples, each clamped to the window from midnight to now. A
                // start opens an interval unless one is already open, and a stop closes it and
                // adds its length. For example, a stop at 00:10, a start at 09:00, a stop at 09:20
                // and a start at 10:00 with now at 10:05 add 10, 20 and 5 minutes, 35 in all.
                for (UsageSample sample : (List<UsageSample>) ListUtils.sortedWith(ofApp, new ByDateComparator((byte) 2))) {
                    long at = UtilsKt.coerceInLong(sample.timestamp, startOfDay, now);
                    int ordinal = sample.kind.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new LauncherException();
                        }
                        // A first stop without a start means the app was open since midnight.
                        if (openedAt == null) {
                            openedAt = first ? Long.valueOf(startOfDay) : null;
                        }
                        // A stop that is not the first sample and has no open interval adds
                        // nothing.
                        if (openedAt != null) {
                            long span = at - openedAt;
                            if (span < 0L) span = 0L;
                            total += span;
                        }
                        openedAt = null;
                    } else if (openedAt == null) {
                        openedAt = at;
                    }
                    first = false;
                }
                // An interval still open after the last sample runs until now.
                if (openedAt != null) {
                    long span = now - openedAt.longValue();
                    total += span < 0L ? 0L : span;
                }
                // Integer division drops partial minutes, so 59 seconds of use count as 0.
                minutes = (int) (total / 60000L);
            }
            usedToday = minutes;
        }
        // Over means today's minutes have reached the limit. With no usage figure it is never
        // over.
        final boolean over = usedToday != null && usedToday >= limit;
        List<String> lines = new ArrayList<>(10);
        // Zero opens leaves out the count line. One open reads time, and more read times.
        if (opens > 0) lines.add("Opened " + opens + " " + (opens == 1 ? "time" : "times") + " today.");
        if (usedToday != null)
            lines.add(usedToday + " of " + limit + " min used today.");
        final String lastLine = over ? "You are over your limit. Is this worth it?"
            : "Is this what you picked up the phone for?";
        lines.add(lastLine);
        PopupManager p = popups();
        final String message = ListUtils.joinToString(lines, "\n", null, 62);
        // The wait grows with each opening today when rising pauses are on.
        SettingsStore s2 = settings();
        BoolPreference rising = s2.risingPause;
        ExtendedMarker[] properties = SettingsStore.settingDescriptors;
        // Rise is today's opens when rising pauses are on, else 0. Normal waits are 5 seconds plus
        // 5 per open, capped at 45. Over the limit the wait is 30 plus 10 per open, capped at 120.
        // For example, 3 opens with rising on give 20 seconds, or 60 when over the limit.
        int rise = rising.readValue(s2, properties[28]) ? Math.max(0, opens) : 0;
        final int seconds = over ? Math.min(30 + rise * 10, 120) : Math.min(5 + rise * 5, 45);
        SettingsStore s3 = settings();
        BoolPreference askWhy = s3.askWhy;
        boolean ask = askWhy.readValue(s3, properties[29]);
        WidgetPickerAction onConfirm = new WidgetPickerAction(this, app, onOpened, (byte) 1);
        // Any popup already showing is dismissed before this one appears.
        p.dismiss();
        p.show("Open " + app.label + "?", message, new ActionPromptBuilder(seconds, p, ask, onConfirm));
    }

    /**
     * Moves the key to the front of recents, drops its older copy and keeps at most five. For
     * example, a, b, c, d, e after opening c becomes c, a, b, d, e, and opening a new f gives f,
     * a, b, c, d. Nothing is recorded when recents are off or isAllowed holds for the key.
     */
    public final void recordOpen(ItemKey item) {
        if (!settings().getRecentsEnabled() || settings().isAllowed(item.key)) return;
        SettingsStore settings = settings();
        ArrayList recents = settings.recents.getValue(settings, SettingsStore.settingDescriptors[16]);
        ArrayList others = new ArrayList<>();
        for (Object id : recents) {
            if (!Objects.equals(id, item.key)) others.add(id);
        }
        settings.recents.setValue(settings, SettingsStore.settingDescriptors[16],
            ListUtils.take(ListUtils.plus(UtilsKt.singletonList(item.key), others), 5));
    }

    /**
     * With no active block it only refreshes. Under the parachute exit rule, leaving a work phase
     * costs a parachute: with none left only an explanation shows, and otherwise the prompt states
     * how many remain. Rest phases and other exit rules get a plain end prompt. HomeTaskAction
     * receives whether this was a work exit.
     */
    public final void confirmEndBlock() {
        long now = System.currentTimeMillis();
        FocusSession active = settings().focusAt(now);
        if (active == null) { refreshSession(); return; }
        boolean work = settings().getExitRule() == ExitRule.PARACHUTE && !active.isInRest(now);
        int parachutes = settings().getParachutes().count;
        if (work && parachutes == 0) {
            PopupManager.showOptions(popups(), "No parachutes", EmptyList.INSTANCE,
                "This block ends when its time is up. Calls and your allowed apps "
                    + "stay at hand.", 8);
            return;
        }
        PopupManager p2 = popups();
        String body;
        String title;
        if (work) {
            body = "You have " + parachutes + ". Only the time already done is counted.";
            title = "Use a parachute?";
        } else {
            title = "End the block?";
            body = "Only the time already done is counted.";
        }
        final String positive = work ? "Pull the cord" : "End block";
        PopupManager.showWithAction(p2, title, body, positive, "Keep going", new HomeTaskAction(this, work));
    }

    /**
     * Returns nothing when recents exclusion is supported and isAllowed holds for the item, when
     * the serial number maps to no user, or without shortcut host permission. Otherwise it keeps
     * enabled shortcuts of the package that are bound to the item's activity class or to no
     * activity, sorts them and cuts the list to max.
     */
    public final List getAppShortcuts(ItemKey item, int max) {
        boolean excludable = appLoader().supportsRecentsExclusion(item);
        List empty = EmptyList.INSTANCE;
        if (!excludable || !settings().isAllowed(item.key)) {
            AppListLoader loader = appLoader();
            LauncherApps launcherApps = loader.launcherApps;
            try {
                UserHandle user = loader.userManager.getUserForSerialNumber(item.userSerial);
                if (user != null && launcherApps.hasShortcutHostPermission()) {
                    List<ShortcutInfo> shortcuts = launcherApps.getShortcuts(new LauncherApps.ShortcutQuery()
                            .setPackage(item.packageName).setQueryFlags(11), user);
                    Iterable<ShortcutInfo> found = shortcuts == null ? (Iterable<ShortcutInfo>) empty : shortcuts;
                    ArrayList<ShortcutInfo> enabled = new ArrayList<>();
                    for (ShortcutInfo info : found) {
                        if (!info.isEnabled()) continue;
                        // Only shortcuts of this launcher activity.
                        ComponentName activity = info.getActivity();
                        if (activity != null && !Objects.equals(activity.getClassName(), item.className)) continue;
                        enabled.add(info);
                    }
                    ByDateComparator order = new ByDateComparator((byte) 1);
                    return ListUtils.take(ListUtils.sortedWith(enabled, new ShortcutOrderComparator(order, (byte) 0)), max);
                }
            } catch (RuntimeException e) {
                Log.w("Still", "Could not read shortcuts", e);
                return empty;
            }
        }
        return empty;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        popups().dismiss();
        boolean showOpened = towerView != null;
        closeTower();
        updateRailLayout();
        contentRoot().post(new ActivityTask(this, showOpened, (byte) 0));
    }

    /**
     * Nothing is blocked until the app list is initialized. After that, an app is blocked unless
     * its key appears in the list that filterByFlag returns for the current block state and the
     * usable ids. The toast is shown here, so callers only need to stop.
     */
    public final boolean isBlockedNow(ItemKey item) {
        boolean blocked = false;
        if (appLoader().initialized) {
            List usable = CommonUtils.filterByFlag(appLoader().apps, isBlockActive(this), getUsableIds());
            blocked = true;
            for (Object o : usable) {
                if (((ItemKey) o).key.equals(item.key)) {
                    blocked = false;
                    break;
                }
            }
        }
        if (blocked) Toast.makeText(this, "Not allowed during this block", Toast.LENGTH_SHORT).show();
        return blocked;
    }

    /**
     * Applies a settings edit and then redraws everything that reads settings. Outside a block
     * that includes switching to the session page, and it also refreshes the session, reloads the
     * prompt's apps and runs the updater.
     */
    public final void applyChange(KeyExtractor change) {
        change.extract(settings());
        if (!isBlockActive(this)) screen.setPage(ScreenMode.SESSION);
        refreshSession();
        if (prompt != null) prompt.reloadApps();
        updater.run();
    }

    // Ids of the apps that stay usable during a block.
    public final ArrayList getUsableIds() {
        // Pinned apps come first. Only the allowed, communication and utility apps pass through a
        // set, so a pinned app that is also allowed can appear twice. Communication and utility
        // apps join only when their settings are on.
        List pinned = appLoader().pinnedApps;
        List allowed = CommonUtils.matchItems(settings().getAllowedLines(), appLoader().apps);
        boolean communication = settings().getMusic();
        List empty = EmptyList.INSTANCE;
        ArrayList all = ListUtils.plus(pinned, ListUtils.toList(ListUtils.toSet(ListUtils.plus(
            ListUtils.plus(allowed, communication ? appLoader().communicationApps() : empty),
            settings().getBanking() ? appLoader().utilityApps : empty))));
        ArrayList<String> ids = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(all, 10));
        for (Object o : all) ids.add(((ItemKey) o).key);
        return ids;
    }

    public final ArrayList getAllowedIds() {
        List allowed = CommonUtils.matchItems(settings().getAllowedLines(), appLoader().apps);
        ArrayList<String> ids = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(allowed, 10));
        for (Object o : allowed) ids.add(((ItemKey) o).key);
        return ids;
    }

    /**
     * Favorites that resolve to installed apps, minus the first pinned app. The first pinned app
     * is looked up again on each pass of the loop.
     */
    public final ArrayList getDockIds() {
        List favorites = CommonUtils.matchItems(settings().getFavorites(), appLoader().apps);
        ArrayList<ItemKey> docked = new ArrayList<>();
        for (Object o : favorites) {
            ItemKey app = (ItemKey) o;
            ItemKey first = (ItemKey) ListUtils.firstOrNull(appLoader().pinnedApps);
            if (!app.key.equals(first != null ? first.key : null)) docked.add(app);
        }
        ArrayList<String> ids = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(docked, 10));
        for (ItemKey app : docked) ids.add(app.key);
        return ids;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final WidgetManager widgets = getWidgets();
        if (requestCode != 43 && requestCode != 42) return;
        int id = data != null
            ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgets.pendingWidgetId) : widgets.pendingWidgetId;
        if (id == AppWidgetManager.INVALID_APPWIDGET_ID) return;
        if (resultCode != RESULT_OK || widgets.appWidgetManager.getAppWidgetInfo(id) == null) {
            // Free the rejected or unresolved id.
            widgets.widgetHost.deleteAppWidgetId(id);
        } else if (requestCode == 43) widgets.configureWidget(id);
        else widgets.replaceWidget(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeKey = currentThemeKey();
        widgets = new WidgetManager(this);
        calendar = new CalendarEventsLoader(this, new ActionSupplier(this, (byte) 0));
        SettingsStore settings = settings();
        ExtendedMarker[] properties = SettingsStore.settingDescriptors;
        // Setup starts only when neither setupDone nor setupResume is set, the app is neither the
        // default home nor has usage access, and this is a fresh start. When the app is the
        // default home or has usage access, setup is marked done instead.
        if (!settings.setupDone.readValue(settings, properties[51]) && !settings.setupResume.readValue(settings, properties[52])) {
            if (!CommonUtils.isDefaultHome(this) && !UtilsKt.hasUsageStatsPermission(this)) {
                if (savedInstanceState == null)
                    startActivity(new Intent(this, SetupActivity.class));
            } else settings.setupDone.writeValue(settings, properties[51], true);
        }
        final WidgetManager widgets = getWidgets();
        // On a fresh start stale widget ids are freed. On recreation the pending id is restored
        // from the saved state, defaulting to 0.
        if (savedInstanceState == null) {
            // Drop every bound widget id except the one in use.
            final AppWidgetHost host = widgets.widgetHost;
            final ExpressionParser first = widgets.findFirstWidget();
            final Integer firstId = first != null ? first.widgetId : null;
            // With no current widget the keep set is empty, so every bound id is deleted.
            final Set keep = firstId != null ? Collections.singleton(firstId) : EmptySet.INSTANCE;
            try {
                int[] ids = host.getAppWidgetIds();
                ArrayList<Integer> stale = new ArrayList<>();
                for (int id : ids) {
                    if (!keep.contains(id)) stale.add(id);
                }
                for (int id : stale) host.deleteAppWidgetId(id);
            } catch (Throwable t) {
                // Cleanup only; a failing widget host is ignored.
            }
        } else widgets.pendingWidgetId = savedInstanceState.getInt("pending_widget", 0);

        screen = new HomeScreen(this);
        contentRoot().addView(screen.scrollHost, -1, -1);
        letterRail = new LetterIndexView(this, styler(), new SettingsLayoutAction(this, (byte) 1));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        lp.bottomMargin = UtilsKt.dpToPx(this, 128);
        lp.topMargin = UtilsKt.dpToPx(this, 48);
        contentRoot().addView(letterRail, lp);
        // The rail starts hidden. updateRail shows it only when an open prompt supplies letters.
        letterRail.setVisibility(View.GONE);
        updateRailLayout();
        // A saved tab name restores its page. A name that matches no ScreenMode is ignored, and
        // the default page stays.
        if (savedInstanceState != null) {
            String tab = savedInstanceState.getString("tab");
            if (tab != null) {
                IndexedIterator entries = new IndexedIterator(ScreenMode.ENTRIES);
                ScreenMode m = null;
                while (entries.hasNext()) {
                    ScreenMode candidate = (ScreenMode) entries.next();
                    if (Objects.equals(candidate.name(), tab)) {
                        m = candidate;
                        break;
                    }
                }
                if (m != null) screen.setPage(m);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        popups().dismiss();
        closePrompt();
        closeTower();
        screen.setPage(ScreenMode.HOME);
        if (intent.getBooleanExtra("widgets", false)) showWidgetPicker();
    }

    @Override
    public final void onPause() {
        resumed = false;
        PostureListener posture = (PostureListener) sensorSource.getValue();
        if (posture.sensor != null && posture.sensorManager != null) posture.sensorManager.unregisterListener(posture);
        controller().active = false;
        handler.removeCallbacks(updater);
        setBatteryListening(false);
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 51 registers the calendar again whatever was granted, then refreshes the
        // session.
        if (requestCode == 51) {
            calendar.register();
            refreshSession();
        }
    }

    public final void showParachuteInfo() {
        // The title shows the current parachute count after a middle dot.
        String title = "Parachutes  \u00b7  " + settings().getParachutes().count;
        String message = "A parachute ends a block early: pause it, then tap the cross. "
            + "You start with 3, and each full week of your tower adds one. Settings "
            + "can add more.\n\nPausing is free: it stops the clock and opens your "
            + "phone, so that you can use an important app and come back to pick the "
            + "block up.\n\nTo leave blocks freely instead, change Ending early in Settings.";
        PopupManager.showOptions(popups(), title, EmptyList.INSTANCE, message, 8);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tab", screen.currentPage.name());
        outState.putInt("pending_widget", getWidgets().pendingWidgetId);
    }

    // Keeps the screen on and follows the sensor's orientation while charging during a block.
    public final void updateScreenFlags() {
        SettingsStore settings = settings();
        boolean active = plugged && settings.deskCharging.readValue(settings, SettingsStore.settingDescriptors[56])
            && settings().focusAt(System.currentTimeMillis()) != null;
        // Keep-screen-on also requires the compact summary, while sensor orientation needs only a
        // charging block. The orientation is compared first so it is requested only when it
        // changes.
        if (active && screen.compactSummary) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int wanted = active ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if (getRequestedOrientation() != wanted) setRequestedOrientation(wanted);
    }

    /**
     * Unlike launchIntent, it adds no task flag. A failure only shows a toast.
     */
    public final void startActivitySafely(Intent intent) {
        Object result;
        try {
            startActivity(intent);
            result = ActionFunction.UNIT;
        } catch (Throwable t) {
            result = new FailureResult(t);
        }
        if (FailureUtil.failureOf(result) != null) Toast.makeText(this, "No app can open this", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns early before onCreate has created the rail. Letters show only when the rail setting
     * is on and a prompt is open. In every other case the list is empty and the rail is gone.
     */
    public final void updateRail() {
        if (letterRail == null) return;
        SettingsStore settings = settings();
        List<Character> letters = settings.letterRail.readValue(settings, SettingsStore.settingDescriptors[9])
            ? (prompt != null ? prompt.computeLetterHeaders() : (List<Character>) null) : (List<Character>) null;
        if (letters == null) letters = EmptyList.INSTANCE;
        letterRail.setLetters(letters);
        letterRail.setVisibility(letters.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A changed theme needs a fresh Activity.
        if (!Objects.equals(themeKey, currentThemeKey())) { recreate(); return; }
        // resumed is set only after the theme check, so a recreating Activity registers nothing
        // here.
        resumed = true;
        PostureListener posture = (PostureListener) sensorSource.getValue();
        Sensor sensor = posture.sensor;
        if (sensor != null) {
            SensorManager manager = posture.sensorManager;
            if (manager != null) manager.registerListener(posture, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        controller().active = true;
        SettingsStore settings = settings();
        // A requested setup resume runs once, because the flag is cleared before setup starts.
        if (settings.setupResume.readValue(settings, SettingsStore.settingDescriptors[52])) {
            settings.setupResume.writeValue(settings, SettingsStore.settingDescriptors[52], false);
            startActivity(new Intent(this, SetupActivity.class));
        }
        controller().requestRecheck();
        permissionGranted = CommonUtils.isDefaultHome(this);
        // Usage data is refreshed only when screen time is enabled, before the session redraw that
        // may show it.
        if (settings().getScreenTime()) AppUsageTracker.refreshIfStale((AppUsageTracker) services().dependencies.getValue(), null, 2);
        refreshSession();
        if (prompt != null) prompt.reloadApps();
        updater.run();
        // The pending app is cleared before opening, so a repeated resume does not open it again.
        ItemKey pending = pendingApp;
        if (pending != null) {
            pendingApp = null;
            openApp(pending, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        handler.removeCallbacks(refreshTask);
        appLoader().pendingPackages.add(sessionListener);
        final WidgetManager widgets = getWidgets();
        try {
            widgets.widgetHost.startListening();
        } catch (Throwable t) {
            // The widget host is optional; the home screen works without it.
        }
        calendar.register();
    }

    @Override
    public final void onStop() {
        popups().dismiss();
        closePrompt();
        closeTower();
        SettingsStore settings = settings();
        settings.completedNotice.writeValue(settings, SettingsStore.settingDescriptors[71], false);
        // refreshTask is scheduled twice after stopping, and onStart cancels whichever runs have
        // not happened yet.
        handler.postDelayed(refreshTask, 1200L);
        handler.postDelayed(refreshTask, 2800L);
        AppListLoader loader = appLoader();
        loader.pendingPackages.remove(sessionListener);
        final WidgetManager widgets = getWidgets();
        try {
            widgets.widgetHost.stopListening();
        } catch (Throwable t) {
            // The widget host is optional; the home screen works without it.
        }
        CalendarEventsLoader calendar = this.calendar;
        // The observer is unregistered only when it was registered, and the flag is cleared so
        // that it matches the observer's actual state.
        if (calendar.registered) {
            calendar.activity.getContentResolver().unregisterContentObserver(calendar.observer);
            calendar.registered = false;
        }
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // In compact mode the bars are applied again on each focus gain. A keyboard request left
        // pending by openPrompt is carried out once the window has focus, and then cleared.
        if (hasFocus) {
            if (screen.compactSummary) applySystemBars();
            AppSearchView view = prompt;
            if (view != null) {
                View field = view.searchField;
                if (view.keyboardPending) {
                    view.keyboardPending = false;
                    field.requestFocus();
                    view.inputMethodManager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }

    /**
     * Wide screens get smaller rail margins, 64 dp at the bottom and 12 dp at the top, instead of
     * 128 and 48 dp.
     */
    public final void updateRailLayout() {
        boolean landscape = CommonUtils.isWideScreen(getResources().getConfiguration());
        ViewGroup.LayoutParams raw = letterRail.getLayoutParams();
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) raw;
        layout.bottomMargin = UtilsKt.dpToPx(this, landscape ? 64 : 128);
        layout.topMargin = UtilsKt.dpToPx(this, landscape ? 12 : 48);
        letterRail.setLayoutParams(layout);
    }

    /**
     * Battery listening runs only while resumed and either the battery is always shown or a block
     * is active. The cycle is nonzero only in an unpaused rest phase. For example, when cycle 2
     * starts while resumed and off the session page, streak becomes 2 and the page switches, and
     * the method returns without rendering here. A later refresh with cycle 2 just renders.
     */
    public final void refreshSession() {
        long now = System.currentTimeMillis();
        clockText = describeSessionState(now);
        setBatteryListening(resumed
            && (settings().getShowBattery() || settings().focusAt(now) != null));
        FocusSession active = settings().focusAt(now);
        int cycle = active == null || !active.isInRest(now) || active.isPaused()
                ? 0 : active.currentCycle(now);
        if (cycle == 0) streak = 0;
        else if (cycle != streak) {
            streak = cycle;
            if (resumed && screen.currentPage != ScreenMode.SESSION) {
                screen.setPage(ScreenMode.SESSION);
                return;
            }
        }
        screen.render();
    }

    /**
     * Gives idle, or the phase followed by needsAttention and isPaused. For example, a paused rest
     * that needs no attention reads break false true.
     */
    public final String describeSessionState(long now) {
        FocusSession active = settings().focusAt(now);
        if (active == null) return "idle";
        String kind = active.isInRest(now) ? "break" : "work";
        return kind + " " + active.needsAttention(now) + " " + active.isPaused();
    }

    /**
     * Up to four shortcut entries come first, labelled by the long label or else the short one.
     * Shortcuts with neither label are skipped. singleton is true when at least one shortcut was
     * added, and it is passed to every item after them.
     */
    public final void showAppMenu(ItemKey item) {
        String pkg = item.key;
        ArrayList<MenuItem> items = new ArrayList<>();
        for (ShortcutInfo shortcut : (List<ShortcutInfo>) getAppShortcuts(item, 4)) {
            CharSequence label = shortcut.getLongLabel();
            if (label == null) label = shortcut.getShortLabel();
            if (label == null) continue;
            items.add(new MenuItem(label.toString(), false, false, new ShortcutLaunchAction(this, item, shortcut), 14));
        }
        boolean singleton = !items.isEmpty();
        // Dock, allow, pause, recents, rename and hide entries appear only with a loaded app list
        // and no current focus. App info always appears last.
        if (appLoader().initialized) {
            final boolean focused = SettingsStore.currentFocus(settings()) != null;
            if (!focused) {
                ArrayList dock = getDockIds();
                int position = dock.indexOf(pkg);
                if (position < 0) {
                    // The dock takes at most seven apps, and the first pinned app cannot be added
                    // to it.
                    if (dock.size() < 7) {
                        ItemKey first = (ItemKey) ListUtils.firstOrNull(appLoader().pinnedApps);
                        if (!pkg.equals(first != null ? first.key : null)) {
                            addMenuItem(items, singleton, "Add to the dock", new SortAction(this, dock, item, (byte) 0));
                        }
                    }
                } else {
                    // Move left is offered only from the second dock place onwards.
                    if (position > 0) addMenuItem(items, singleton, "Move left in the dock", new MoveLeftAction(this, dock, position));
                    addMenuItem(items, singleton, "Remove from the dock", new SortAction(this, dock, item, (byte) 1));
                }
                // Pinned apps are always usable, so they get no allow toggle.
                boolean pinned = false;
                for (Object o : appLoader().pinnedApps) {
                    if (((ItemKey) o).key.equals(pkg)) {
                        pinned = true;
                        break;
                    }
                }
                if (!pinned) {
                    ArrayList allowed = getAllowedIds();
                    boolean allowedApp = allowed.contains(pkg);
                    items.add(new MenuItem("Allow during blocks", allowedApp, singleton,
                        new AllowAction(this, allowedApp, allowed, item), 4));
                }
                // The pause toggle's checked state is whether the key is in the paused set.
                boolean paused = settings().getPaused().contains(pkg);
                items.add(new MenuItem("Pause before opening", paused, singleton,
                    new HomeActionTask(this, !paused, item, (byte) 0), 4));
                if (appLoader().supportsRecentsExclusion(item)) {
                    boolean hiddenFromRecents = settings().isAllowed(pkg);
                    items.add(new MenuItem("Keep out of recent apps", hiddenFromRecents, singleton,
                        new HomeActionTask(this, item, hiddenFromRecents), 4));
                }
                addMenuItem(items, singleton, "Rename", new AppInfoAction(this, item, (byte) 0));
                boolean hidden = settings().getHidden().contains(pkg);
                addMenuItem(items, singleton, hidden ? "Unhide" : "Hide from lists", new HomeActionTask(this, !hidden, item, (byte) 2));
            }
        }
        addMenuItem(items, singleton, "App info", new AppInfoAction(this, item, (byte) 1));
        String title = item.label;
        PopupManager.showOptions(popups(), title, items, null, 12);
    }

    /**
     * Builds the streak overlay from per-day history: the current run of days, best day, total,
     * average over active days and the longest run of days with five or more minutes. A second
     * call while the tower is shown does nothing.
     */
    public final void showTower() {
        if (towerView != null) return;
        // The back button's task refers to closeTower by name, so back closes this overlay.
        final MethodReferenceTask close = new MethodReferenceTask(0, this, HomeActivity.class, "closeTower", "closeTower()V", (byte) 2);
        ViewStyler styler = styler();
        ThemeColors palette = styler.palette;
        LinkedHashMap<LocalDate, Integer> days = UtilsKt.sumByDate(settings().getHistory());
        int streak = UtilsKt.countStreakDays(days, LocalDate.now());
        int total = 0;
        for (Integer minutes : days.values()) total += minutes.intValue();
        // Active counts days with more than zero minutes and is the divisor of the average below.
        int active = 0;
        for (Integer minutes : days.values()) {
            if (minutes.intValue() > 0 && ++active < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        final boolean wide = CommonUtils.isWideScreen(getResources().getConfiguration());
        LinearLayout layout = styler.createLayout();
        layout.setBackgroundColor(palette.none);
        layout.setClickable(true);
        layout.setPadding(styler.smallSpacing(), UtilsKt.dpToPx(this, 8), styler.smallSpacing(), styler.smallSpacing());
        View back = new ColorDot(this, IconKind.BACK, palette.text, 22);
        back.setBackground(styler.createStateDrawable(UtilsKt.dpToPx(this, 22), palette.stroke));
        back.setFocusable(true);
        back.setContentDescription("Back");
        back.setOnClickListener(new ClickDispatcher(close, (byte) 3));
        layout.addView(back, UtilsKt.dpToPx(this, 44), UtilsKt.dpToPx(this, 44));
        LinearLayout content = styler.createLayout();
        layout.addView(content, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        // Wide screens put the figures in a column beside the tower.
        ViewGroup column = wide ? styler.createLayout() : content;
        GlyphView mainPart = new GlyphView(this, styler, settings().getClockStyle(), palette.accent, 96);
        mainPart.setText(String.valueOf(streak));
        column.addView(mainPart, -1, UtilsKt.dpToPx(this, wide ? 90 : 120));
        TextView caption = styler.createCaption("Days in a row", palette.pressedFill);
        caption.setGravity(Gravity.CENTER);
        column.addView(caption, -1, -2);
        TowerView tower = new TowerView(this, palette, streak);
        if (wide) {
            content.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams towerLp = new LinearLayout.LayoutParams(0, -1, 0.6f);
            towerLp.setMarginEnd(UtilsKt.dpToPx(this, 24));
            content.addView(tower, towerLp);
            content.addView(column, new LinearLayout.LayoutParams(0, -1, 1.0F));
        } else {
            LinearLayout.LayoutParams towerLp = new LinearLayout.LayoutParams(-1, 0, 1.0F);
            towerLp.topMargin = UtilsKt.dpToPx(this, 20);
            towerLp.bottomMargin = UtilsKt.dpToPx(this, 16);
            towerLp.setMarginStart(UtilsKt.dpToPx(this, 36));
            towerLp.setMarginEnd(UtilsKt.dpToPx(this, 36));
            content.addView(tower, towerLp);
        }
        LinearLayout tiles = new LinearLayout(this);
        Integer most = (Integer) ListUtils.maxOrNull(days.values());
        CommonUtils.addTile(styler, palette, this, tiles,
            CommonUtils.formatMinutes(most != null ? most.intValue() : 0), "Best day");
        CommonUtils.addTile(styler, palette, this, tiles,
            CommonUtils.formatMinutes(total), "Total time");
        column.addView(tiles, -1, -2);
        LinearLayout averages = new LinearLayout(this);
        CommonUtils.addTile(styler, palette, this, averages,
            active == 0 ? "0" : String.valueOf(total / active), "Avg min / day");
        // The tallest tower is the longest run of consecutive days with at least five minutes.
        ArrayList<LocalDate> workDays = new ArrayList<>();
        for (LocalDate date : days.keySet()) {
            Integer minutes = days.get(date);
            if ((minutes != null ? minutes.intValue() : 0) >= 5) workDays.add(date);
        }
        List<LocalDate> sorted;
        if (workDays.size() <= 1) {
            sorted = ListUtils.toList(workDays);
        } else {
            Comparable[] array = workDays.toArray(new Comparable[0]);
            if (array.length > 1) Arrays.sort(array);
            sorted = (List) Arrays.asList(array);
        }
        // Runs are counted over the sorted dates. For example, days 1, 2, 3, 5 and 6 of a month
        // give runs 1, 2, 3, 1, 2, so the tallest is 3. No qualifying days leaves it at 0.
        int best = 0, run = 0;
        LocalDate prev = null;
        for (LocalDate date : sorted) {
            if (Objects.equals(prev != null ? prev.plusDays(1L) : null, date)) run++;
            else run = 1;
            best = Math.max(best, run);
            prev = date;
        }
        CommonUtils.addTile(styler, palette, this, averages, String.valueOf(best), "Tallest tower");
        LinearLayout.LayoutParams avgLp = new LinearLayout.LayoutParams(-1, -2);
        avgLp.topMargin = UtilsKt.dpToPx(this, 6);
        column.addView(averages, avgLp);
        TextView explain = styler.createTextView(
            "A day with 5 minutes of focus adds a block.", 12.0F, palette.pressedFill);
        explain.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams explainLp = new LinearLayout.LayoutParams(-1, -2);
        explainLp.topMargin = UtilsKt.dpToPx(this, 12);
        column.addView(explain, explainLp);
        // The overlay is stored before it is added, so closeTower and goBack can find it. The
        // scroll host is hidden under it.
        towerView = layout;
        contentRoot().addView(layout, -1, -1);
        screen.scrollHost.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing when no tower is shown. Otherwise it removes the overlay and shows the scroll
     * host again.
     */
    public final void closeTower() {
        LinearLayout tower = towerView;
        if (tower == null) return;
        towerView = null;
        contentRoot().removeView(tower);
        screen.scrollHost.setVisibility(View.VISIBLE);
    }

    public final void copyToClipboard(String value) {
        getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("Result", value));
        // From API 33 the system shows its own copy confirmation, so the toast appears only on
        // older versions.
        if (Build.VERSION.SDK_INT < 33) Toast.makeText(this, "Copied " + value, Toast.LENGTH_SHORT).show();
    }
}
