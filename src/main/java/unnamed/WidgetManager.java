/*
 * Keeps one home-screen app widget whose id is stored in settings slot 22 as a list of strings,
 * each optionally ending in "+". configureWidget either launches the provider's configuration
 * activity, saving the id in pendingWidgetId first, or places the widget at once through
 * replaceWidget. replaceWidget deletes every stored id through clearWidgets and then saves the new
 * id as the only entry. findFirstWidget returns the first stored widget whose provider package is
 * in a fixed list. getAccentColorMap maps the platform's system palette colour resources onto
 * colours built from the current theme.
 */
package unnamed;

import android.R;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.SparseIntArray;

import app.still.launcher.ui.HomeActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WidgetManager {
    /**
     * Provider package names that findFirstWidget accepts; a stored widget from any other package
     * is skipped.
     */
    public static final List calendarAndTaskPackages;
    public final HomeActivity activity;
    public final AppWidgetManager appWidgetManager;
    /**
     * Set just before the configuration activity is launched, so the id is still known after that
     * activity returns.
     */
    public int pendingWidgetId;
    public final AppWidgetHost widgetHost;
    /**
     * Keyed by the Integer widget id; clearWidgets removes the entry of each id it deletes from
     * the host.
     */
    public final HashMap widgetCache;

    static {
        String[] arr = new String[]{"com.google.android.gm", "com.microsoft.office.outlook", "ch.protonmail.android", "com.yahoo.mobile.client.android.mail", "net.thunderbird.android", "com.readdle.spark", "com.fsck.k9", "com.google.android.calendar", "com.cron.calendar", "com.samsung.android.calendar", "me.proton.android.calendar", "org.fossify.calendar", "com.android.calendar", "com.todoist", "com.google.android.apps.tasks", "com.microsoft.todos", "com.ticktick.task", "com.anydo", "com.asana.app", "com.trello", "co.mangotechnologies.clickup", "com.monday.monday", "app.linear", "com.atlassian.android.jira.core", "com.google.android.keep", "notion.id", "md.obsidian", "com.microsoft.office.onenote", "com.evernote", "com.google.android.apps.docs", "com.github.android", "com.Slack", "com.microsoft.teams", "com.google.android.apps.dynamite", "us.zoom.videomeetings"};
        calendarAndTaskPackages = ArrayUtils.asList(arr);
    }

    public WidgetManager(HomeActivity homeActivity) {
        activity = homeActivity;
        appWidgetManager = AppWidgetManager.getInstance(homeActivity);
        // Host id 1; the widget ids deleted in clearWidgets are released through this host.
        widgetHost = new AppWidgetHost(homeActivity.getApplicationContext(), 1);
        widgetCache = new HashMap();
    }

    public final void configureWidget(int i) {
        AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(i);
        if (appWidgetInfo != null) {
            // Bit 4 of widgetFeatures is the platform's configuration-optional flag, which exists
            // only from API 28, so older releases always count as false.
            boolean reconfigurable = Build.VERSION.SDK_INT >= 28 && (appWidgetInfo.widgetFeatures & 4) != 0;
            // With no configuration activity, or when configuration is optional, the widget is
            // stored directly without launching anything.
            if (appWidgetInfo.configure == null || reconfigurable) {
                replaceWidget(i);
                return;
            }
            pendingWidgetId = i;
            Object startAppWidgetConfigureActivityForResult;
            try {
                // Request code 42, no intent flags and no options bundle; pendingWidgetId already
                // holds i, so the result can be matched to this widget.
                widgetHost.startAppWidgetConfigureActivityForResult(activity, i, 0, 42, null);
                startAppWidgetConfigureActivityForResult = ActionFunction.UNIT;
            } catch (Throwable th) {
                startAppWidgetConfigureActivityForResult = new FailureResult(th);
            }
            // If starting the configuration activity threw, the widget is still placed, just
            // without configuration.
            if (FailureUtil.failureOf(startAppWidgetConfigureActivityForResult) != null) {
                replaceWidget(i);
            }
        }
    }

    /**
     * Scans the stored entries in order and returns the first whose id parses, still has provider
     * info and comes from a listed package, wrapped with that info; returns null when none
     * qualifies. For example, ["abc", "17+"] skips "abc" and tries id 17.
     */
    public final ExpressionParser findFirstWidget() {
        BaseActivity baseActivity = activity;
        SettingsStore settings = baseActivity.getSettings();
        List list;
        ArrayList arrayList = settings.widgets.readValue(settings, SettingsStore.settingDescriptors[22]);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Object object = arrayList.get(i);
            String str = (String) object;
            // A trailing "+" marks the entry; strip it before parsing the widget id
            if (StringUtils.endsWith(str, "+")) {
                String substring = str.substring(0, str.length() - 1);
                str = substring;
            }
            // Entries that do not parse as an integer are skipped rather than failing the scan.
            Number parseInteger = NumberParser.parseInteger(str);
            if (parseInteger != null) {
                int intValue = parseInteger.intValue();
                AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(intValue);
                if (appWidgetInfo != null) {
                    String packageName = appWidgetInfo.provider.getPackageName();
                    list = calendarAndTaskPackages;
                    if (!list.contains(packageName)) {
                        // Clearing the info here makes the check below reject widgets from
                        // unlisted providers.
                        appWidgetInfo = null;
                    }
                    if (appWidgetInfo != null) {
                        return new ExpressionParser(intValue, appWidgetInfo);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Deletes each parseable stored id from the cache and the host, then stores an empty list, so
     * entries that failed to parse are dropped as well.
     */
    public final void clearWidgets() {
        BaseActivity baseActivity = activity;
        SettingsStore settings = baseActivity.getSettings();
        ArrayList arrayList = settings.widgets.readValue(settings, SettingsStore.settingDescriptors[22]);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Object next = arrayList.get(i);
            String str = (String) next;
            if (StringUtils.endsWith(str, "+")) {
                String substring = str.substring(0, str.length() - 1);
                str = substring;
            }
            Number parseInteger = NumberParser.parseInteger(str);
            if (parseInteger != null) {
                int intValue = parseInteger.intValue();
                widgetCache.remove(Integer.valueOf(intValue));
                widgetHost.deleteAppWidgetId(intValue);
            }
        }
        SettingsStore settings2 = baseActivity.getSettings();
        settings2.widgets.writeValue(settings2, SettingsStore.settingDescriptors[22], EmptyList.INSTANCE);
    }

    public final void replaceWidget(int i) {
        // Must run before the write below, because clearWidgets itself stores an empty list and
        // would wipe the new entry.
        clearWidgets();
        HomeActivity homeActivity = activity;
        SettingsStore settings = homeActivity.getSettings();
        // The id is stored without a "+" suffix, as a one-element list.
        List list = UtilsKt.singletonList(String.valueOf(i));
        settings.widgets.writeValue(settings, SettingsStore.settingDescriptors[22], list);
        homeActivity.refreshSession();
    }

    // Maps the system accent/neutral palette colours onto the current theme colours
    public final SparseIntArray getAccentColorMap() {
        try {
            ThemeColors colors = activity.styler().palette;
            boolean dark = !colors.light;
            int secondary = colors.none;
            int primary = colors.text;
            // In a light theme the two ends of the blend are swapped: shade 0 becomes the theme's
            // secondary colour and shade 1000 its primary.
            if (!dark) {
                int i3 = primary;
                primary = secondary;
                secondary = i3;
            }
            SparseIntArray sparseIntArray = new SparseIntArray();
            // Reflects over every public field of the platform colour resource class; only names
            // matching the pattern below are mapped.
            for (Field field : R.color.class.getFields()) {
                // Matches names such as system_accent1_500 or system_neutral2_50: group 1 is the
                // palette family, group 2 the shade number.
                Pattern compile = Pattern.compile("system_(accent[123]|neutral[12])_(\\d+)");
                String name = field.getName();
                Matcher matcher = compile.matcher(name);
                RegexMatch regexMatch = !matcher.matches() ? null : new RegexMatch(matcher, name);
                if (regexMatch != null) {
                    MatchGroupList groups = regexMatch.groups;
                    // The group values are created on first use and stored on the match, so the
                    // second lookup below reuses the same object.
                    if (groups == null) {
                        groups = new MatchGroupList(regexMatch);
                        regexMatch.groups = groups;
                    }
                    String str = (String) groups.get(1);
                    MatchGroupList groups2 = regexMatch.groups;
                    if (groups2 == null) {
                        groups2 = new MatchGroupList(regexMatch);
                        regexMatch.groups = groups2;
                    }
                    String str2 = (String) groups2.get(2);
                    // Shade number scaled to a blend fraction, for example 500 gives 0.5 and 1000
                    // gives 1.0.
                    float parseInt = Integer.parseInt(str2) / 1000.0f;
                    int color;
                    boolean accentShade = false;
                    if (StringUtils.startsWith(str, "accent", false)) {
                        int parseInt2 = Integer.parseInt(str2);
                        // Accent shades 400 through 600 inclusive, for example system_accent2_500,
                        // take the theme accent colour instead of a blend.
                        accentShade = 400 <= parseInt2 && parseInt2 < 601;
                    }
                    if (accentShade) {
                        color = colors.accent;
                    } else if (StringUtils.startsWith(str, "neutral", false) && Integer.parseInt(str2) == 50) {
                        color = colors.surface;
                    } else {
                        // Linear blend per channel, truncated to int, with full alpha. For
                        // example, red 0 at one end, red 200 at the other and shade 300 give 0 +
                        // 200 × 0.3 = 60.
                        color = Color.rgb((int) (Color.red(primary) + ((Color.red(secondary) - Color.red(primary)) * parseInt)), (int) (Color.green(primary) + ((Color.green(secondary) - Color.green(primary)) * parseInt)), (int) (Color.blue(primary) + ((Color.blue(secondary) - Color.blue(primary)) * parseInt)));
                    }
                    // The key is the resource id held in the static field, so the map is looked up
                    // by colour resource id.
                    sparseIntArray.put(field.getInt(null), color);
                }
            }
            return sparseIntArray;
        } catch (Throwable thrown) {
            // Any failure, including checked reflection exceptions, is rethrown unchanged instead
            // of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Generic erasure lets a checked Throwable be thrown without declaring it; the method never
     * returns, and the RuntimeException return type lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
