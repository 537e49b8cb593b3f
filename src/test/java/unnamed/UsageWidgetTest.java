/*
 * Robolectric tests that drive the home activity and the usage tracker end to end. Shadow usage
 * events become per-day hourly totals, which are cached, written to shared preferences and read
 * back, then shown as bar charts that switch between average and total. Widgets are bound, resized
 * and removed through the home screen. The helpers grant the usage-stats app op, turn clock times
 * on one fixed past day into epoch millis, wait for the tracker's background work, and search view
 * trees for a view by type and text.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.still.launcher.StartStill;
import app.still.launcher.ui.HomeActivity;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class UsageWidgetTest {
    /**
     * Yesterday, fixed once when the class loads, so every time built by at falls inside one
     * calendar day that has already ended, even at(23, 0).
     */
    private static final LocalDate DAY = LocalDate.now().minusDays(1);

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Reads hour and minute as local wall-clock time on DAY in the system default zone, so at(10,
     * 40) is 10:40 yesterday as epoch millis.
     */
    private static long at(int hour, int minute) {
        return DAY.atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static void grantUsage() {
        // The usageRules test shows the tracker does nothing when this app op is MODE_IGNORED, so
        // tests that expect data set it to MODE_ALLOWED first.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode("android:get_usage_stats", Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private static ShadowUsageStatsManager usage() {
        return shadowOf(app().getSystemService(UsageStatsManager.class));
    }

    /**
     * get() on an empty task returns only after that task has run on the tracker's executor.
     * Idling the main looper afterwards runs whatever the work posted to the main thread, so the
     * assertions see the finished result.
     */
    private static void waitFor(AppUsageTracker tracker) throws Exception {
        tracker.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order search that returns the first match or null. With a non-null text,
     * only a TextView whose text equals it exactly can match.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || view instanceof TextView && ((TextView) view).getText().toString().equals(text))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T hit = find(((ViewGroup) view).getChildAt(i), type, text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    @Test
    public void homeResumeTurnsUsageEventsIntoDailyHistory() throws Exception {
        // Event type 1 opens an app's span and type 2 closes it; the times below are local times
        // on DAY.
        grantUsage();
        // 10:40 to 12:15: 1200 s, 3600 s and 900 s in hours 10, 11 and 12.
        usage().addEvent("com.example.notes", at(10, 40), 1);
        usage().addEvent("com.example.notes", at(12, 15), 2);
        // The launcher's own time is not screen time.
        usage().addEvent(app().getPackageName(), at(13, 0), 1);
        usage().addEvent(app().getPackageName(), at(14, 0), 2);
        // Starting the home activity is what triggers the refresh here; the test adds no events of
        // its own after this.
        HomeActivity home = (HomeActivity) StartStill.start(StartStill.homeIntent());
        // The activity's own tracker instance is used, so waitFor waits on the same executor that
        // ran the refresh.
        AppUsageTracker tracker = (AppUsageTracker) home.services().dependencies.getValue();
        waitFor(tracker);
        CountedTotals day = (CountedTotals) tracker.loadCache().get(DAY);
        assertEquals(1200, day.values[10]);
        assertEquals(3600, day.values[11]);
        assertEquals(900, day.values[12]);
        assertEquals(0, day.values[13]);
        // 1200 + 3600 + 900 = 5700 seconds for the one app; the launcher's 13:00 to 14:00 span
        // adds nothing to any hour or entry.
        assertEquals(Map.of("com.example.notes", 5700), day.entries);
        String stored = app().getSharedPreferences(PrefsProvider.USAGE_PREFS, 0).getString(DAY.toString(), null);
        // Stored under the date string as date, then 24 comma-separated hourly second counts, then
        // package=seconds pairs, with "|" between the three fields.
        assertEquals(DAY + "|0,0,0,0,0,0,0,0,0,0,1200,3600,900,0,0,0,0,0,0,0,0,0,0,0|com.example.notes=5700", stored);
        // A new tracker reads the same day back from the preferences.
        CountedTotals restored = (CountedTotals) new AppUsageTracker(app()).loadCache().get(DAY);
        assertArrayEquals(day.values, restored.values);
        assertEquals(day.entries, restored.entries);
        // Picking that day's bar in its week lists the app with its minutes.
        home.screen.chart.anchorDate = DAY;
        home.screen.setPage(ScreenMode.SESSION);
        BarPickerView picker = find(home.screen.page, BarPickerView.class, null);
        // Bars are in minutes, 5700 s / 60 = 95, so the index of 95 is DAY's bar; indexOf gives -1
        // if no bar has that value.
        picker.select(java.util.Arrays.stream(picker.values).boxed().toList().indexOf(95));
        assertTrue(picker.getContentDescription().toString().endsWith("1 h 35 min\nnotes 1 h 35 min"));
    }

    @Test
    public void chartSwitchesBetweenAverageAndTotal() throws Exception {
        grantUsage();
        // %d fills hour 10, and %1$d reuses the same argument as the seconds for package p.
        String hours = "|0,0,0,0,0,0,0,0,0,0,%d,0,0,0,0,0,0,0,0,0,0,0,0,0|p=%1$d";
        app().getSharedPreferences(PrefsProvider.USAGE_PREFS, 0).edit()
                .putString("2024-03-05", "2024-03-05" + String.format(hours, 3600))
                .putString("2024-03-06", "2024-03-06" + String.format(hours, 1800)).commit();
        HomeActivity home = (HomeActivity) StartStill.start(StartStill.homeIntent());
        // 6 March 2024 is a Wednesday, so the week shown holds both stored days.
        home.screen.chart.anchorDate = LocalDate.of(2024, 3, 6);
        home.screen.setPage(ScreenMode.SESSION);
        // Average is the default: (60 + 30) / 2 = 45 minutes over the two recorded days.
        assertNotNull(find(home.screen.page, TextView.class, "45 min"));
        find(home.screen.page, TextView.class, "Total").performClick();
        // Total sums the same days: 60 + 30 = 90 minutes.
        assertNotNull(find(home.screen.page, TextView.class, "1 h 30 min"));
    }

    @Test
    public void usageRules() {
        AppUsageTracker tracker = new AppUsageTracker(app());
        // Without usage access nothing runs.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode("android:get_usage_stats", Process.myUid(), app().getPackageName(), AppOpsManager.MODE_IGNORED);
        AppUsageTracker.refreshIfStale(tracker, null, 2);
        // No refresh was started and no cache was built.
        assertFalse(tracker.refreshing);
        assertNull(tracker.cache);
        // A second activity of the same app does not restart its span; screen off closes it.
        usage().addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("a.b").setClass("A").setTimeStamp(at(9, 0)).setEventType(1).build());
        usage().addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("a.b").setClass("B").setTimeStamp(at(9, 5)).setEventType(1).build());
        usage().addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("a.b").setClass("A").setTimeStamp(at(9, 10)).setEventType(2).build());
        // A close with no open span for x.y counts nothing, and the system UI package is never
        // counted.
        usage().addEvent("x.y", at(9, 20), 2);
        usage().addEvent("com.android.systemui", at(9, 0), 1);
        // Type 16 is screen off, which ends the a.b span at 9:30: 30 minutes = 1800 s.
        usage().addEvent("", at(9, 30), 16);
        CountedTotals day = (CountedTotals) tracker.collectUsage(at(23, 0)).get(DAY);
        assertEquals(Map.of("a.b", 1800), day.entries);
        assertEquals(1800, day.total());
        // Entries that break the stored format are skipped whole.
        String hours = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,";
        // Keys a to f are not dates, so the day comes from the stored value. Entry b has an empty
        // hour, c a non-numeric count, d month 13 and e an extra field; only a and f load, f with
        // no apps.
        app().getSharedPreferences(PrefsProvider.USAGE_PREFS, 0).edit()
                .putString("a", "2024-03-05|" + hours + "7|p=60,q=5")
                .putString("b", "2024-03-06|" + hours + "|p=60")
                .putString("c", "2024-03-07|" + hours + "7|p=x")
                .putString("d", "2024-13-01|" + hours + "7|p=1")
                .putString("e", "2024-03-08|" + hours + "7|p=1|")
                .putString("f", "2024-03-09|" + hours + "7|").commit();
        Map cache = new AppUsageTracker(app()).loadCache();
        assertEquals(Map.of("p", 60, "q", 5), ((CountedTotals) cache.get(LocalDate.of(2024, 3, 5))).entries);
        assertEquals(Map.of(), ((CountedTotals) cache.get(LocalDate.of(2024, 3, 9))).entries);
        assertEquals(2, cache.size());
        assertEquals(7, ((CountedTotals) cache.get(LocalDate.of(2024, 3, 5))).values[23]);
    }

    @Test
    public void chartBarsPerHourDayMonthAndPickedBar() throws Exception {
        grantUsage();
        HomeActivity home = (HomeActivity) StartStill.start(StartStill.homeIntent());
        home.screen.setPage(ScreenMode.SESSION);
        ScreenTimeChart chart = home.screen.chart;
        // The usage page starts on the week view, one bar per day.
        assertEquals(7, find(home.screen.page, BarPickerView.class, null).values.length);
        find(home.screen.page, TextView.class, "Day").performClick();
        assertEquals(24, find(home.screen.page, BarPickerView.class, null).values.length);

        // 4 March 2024 is a Monday. In the maps built next, hourly is keyed by the start of each
        // hour and totals by date, and both hold minutes.
        LocalDate mon = LocalDate.of(2024, 3, 4);
        HashMap hourly = new HashMap();
        hourly.put(mon.atTime(10, 0), 40);
        LinkedHashMap totals = new LinkedHashMap();
        totals.put(LocalDate.of(2024, 3, 5), 30);
        totals.put(LocalDate.of(2024, 3, 7), 90);
        LocalDate now = LocalDate.of(2024, 6, 1);
        // In the returned card, child 1 is the headline and child 2 the summary line that follows
        // the picked bar.
        LinearLayout card = chart.buildChart(new DateRange(mon, mon, Period.DAY), hourly, totals, now, true);
        BarPickerView picker = find(card, BarPickerView.class, null);
        TextView summary = (TextView) card.getChildAt(2);
        assertEquals(40, picker.values[10]);
        picker.select(10);
        assertEquals("10:00 to 11:00  \u00b7  40 min", summary.getText().toString());

        card = chart.buildChart(new DateRange(mon, mon.plusDays(6), Period.WEEK), hourly, totals, now, true);
        picker = find(card, BarPickerView.class, null);
        summary = (TextView) card.getChildAt(2);
        // The week runs Monday to Sunday: Tuesday 5 March at index 1 and Thursday 7 March at index
        // 3.
        assertArrayEquals(new int[]{0, 30, 0, 90, 0, 0, 0}, picker.values);
        // Average is on at first: the headline is the average of the two recorded days.
        assertEquals("1 h 0 min", ((TextView) card.getChildAt(1)).getText().toString());
        assertEquals("1 h 0 min a day, recorded from 5 Mar", summary.getText().toString());
        picker.select(3);
        assertEquals("Thu 7 Mar  \u00b7  1 h 30 min", summary.getText().toString());
        // The chart keeps the picked index, which is reset below before other ranges are built.
        assertEquals(3, chart.selectedIndex);

        chart.selectedIndex = -1;
        assertEquals(31, find(chart.buildChart(new DateRange(LocalDate.of(2024, 3, 1), LocalDate.of(2024, 3, 31), Period.MONTH), hourly, totals, now, true), BarPickerView.class, null).values.length);
        int[] months = find(chart.buildChart(new DateRange(LocalDate.of(2024, 1, 1), LocalDate.of(2024, 12, 31), Period.YEAR), hourly, totals, now, true), BarPickerView.class, null).values;
        assertEquals(12, months.length);
        // March is index 2, and 30 + 90 = 120 minutes.
        assertEquals(120, months[2]);
        // The totals hold data, but none of it falls in the following week.
        card = chart.buildChart(new DateRange(mon.plusDays(7), mon.plusDays(13), Period.WEEK), hourly, totals, now, true);
        assertEquals("Nothing recorded for this week", ((TextView) card.getChildAt(2)).getText().toString());
        // An empty totals map gives the reading message instead of the nothing-recorded one.
        card = chart.buildChart(new DateRange(mon, mon.plusDays(6), Period.WEEK), hourly, new LinkedHashMap(), now, true);
        assertEquals("Reading your screen time", ((TextView) card.getChildAt(2)).getText().toString());
    }

    @Test
    public void addResizeAndRemoveWidget() throws Exception {
        // A fake home-screen provider installed for this user, so the picker lists it under its
        // label "Tasks".
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.todoist", "com.todoist.Widget");
        info.widgetCategory = AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = "com.todoist";
        info.providerInfo.nonLocalizedLabel = "Tasks";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.uid = Process.myUid();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        widgets.addInstalledProvider(info);
        widgets.addInstalledProvidersForProfile(Process.myUserHandle(), info);
        HomeActivity home = (HomeActivity) StartStill.start(StartStill.homeIntent());
        WidgetManager manager = home.getWidgets();
        // The host hands out id 7 next, and the asserts below follow that id through binding.
        shadowOf(manager.widgetHost).setAppWidgetIdToAllocate(7);
        home.onNewIntent(StartStill.homeIntent().putExtra("widgets", true));
        find(home.getWindow().getDecorView(), TextView.class, "Tasks").performClick();
        // The system's bind dialog binds the id and reports back.
        Intent bind = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        assertEquals(7, bind.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // Binding in the shadow before returning RESULT_OK plays the part of the user accepting
        // the dialog.
        widgets.bindAppWidgetId(7, info.provider);
        shadowOf(home).receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        assertEquals(7, manager.findFirstWidget().widgetId);

        home.screen.render();
        // After a render, the cached host view for id 7 is a direct child of the page.
        assertSame(home.screen.page, ((android.view.View) manager.widgetCache.get(7)).getParent());
        // Resizing goes through the page's listener, here on a host view that records its sizes.
        List<SizeF> sizes = new ArrayList<>();
        AppWidgetHostView view = new AppWidgetHostView(home) {
            @Override
            public void updateAppWidgetSize(Bundle options, List<SizeF> given) {
                sizes.addAll(given);
            }
        };
        home.screen.page.addView(view);
        view.addOnLayoutChangeListener(new WidgetResizeListener(new RegexPattern((byte) 0), view));
        float density = app().getResources().getDisplayMetrics().density;
        // Both layout passes have the same 300 by 120 dp size, and the second only shifts the view
        // 10 px. A single size in dp must come out after the looper idles.
        view.layout(0, 0, (int) (300 * density), (int) (120 * density));
        view.layout(10, 0, 10 + (int) (300 * density), (int) (120 * density));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(new SizeF(300, 120)), sizes);

        // Picking the calendar row in the picker takes the widget off.
        home.onNewIntent(StartStill.homeIntent().putExtra("widgets", true));
        // Choosing the calendar row takes the bound widget off the page.
        find(home.getWindow().getDecorView(), TextView.class, "Still's calendar").performClick();
        assertNull(manager.findFirstWidget());
        // The widget list read back from the settings store is empty as well, so the removal is
        // saved.
        assertTrue(home.settings().widgets.readValue(home.settings(), SettingsStore.settingDescriptors[22]).isEmpty());
    }
}
