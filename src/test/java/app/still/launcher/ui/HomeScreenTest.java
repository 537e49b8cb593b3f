/*
 * The home page: the clock in its three figure styles, date and battery, search, the
 * gestures and their popup, the dock, and today's calendar events with their join links.
 */
package app.still.launcher.ui;

import android.content.*;
import android.content.pm.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.still.launcher.StartStill;
import app.still.launcher.StillApp;
import java.time.*;
import java.time.format.*;
import java.util.Locale;
import org.junit.Before;
import app.still.launcher.AppListTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import unnamed.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.ReflectionHelpers.callConstructor;

/**
 * Robolectric tests that start HomeActivity through StartStill, drive it by finding views by text
 * or content description, and check the outcome in the "still" preferences (recents, favorites) or
 * in the intents the activity started. The Labels shadow applies to every test here, and each test
 * begins from the three apps installed in installApps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeScreenTest.Labels.class)
public class HomeScreenTest {

    /** Legacy graphics find no visible glyph in any label, so the launcher would get package names. */
    @Implements(LauncherActivityInfo.class)
    public static class Labels {
        /**
         * The LauncherActivityInfo being shadowed, injected by Robolectric so getLabel can read
         * its ActivityInfo.
         */
        @RealObject LauncherActivityInfo real;
        /**
         * Returns the label straight from ActivityInfo.nonLocalizedLabel, so the names the tests
         * tap and match, such as Maps and Mail, are whatever the install step put in that field.
         */
        @Implementation protected CharSequence getLabel() { return real.getActivityInfo().nonLocalizedLabel; }
    }

    /** Today's calendar, as CalendarContract.Instances gives it. */
    public static class Calendar extends ContentProvider {
        /**
         * Ignores the URI, selection, arguments and sort order and returns the same four rows on
         * every query. Values go in by position, so each row must have exactly as many entries as
         * the caller projects columns, or MatrixCursor.addRow throws; the assertions show the
         * first is the event id (row 3 opens events/3), the second the title, then begin and end.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Times are offsets from the moment of the query, with an hour of 3,600,000 ms, so the
            // rows fall before and after now whenever the test runs.
            long now = System.currentTimeMillis(), hour = 3600000L;
            MatrixCursor rows = new MatrixCursor(columns);
            // Ended an hour ago, so the page must not show it.
            rows.addRow(new Object[] {1L, "Old", now - 2 * hour, now - hour, 0, "https://x.zoom.us/j/1", null});
            // The link sits inside other text and is followed by ")"; tapping Join must open it
            // without that bracket.
            rows.addRow(new Object[] {2L, "Standup", now + hour, now + 2 * hour, 0, "Room 4 https://acme.zoom.us/j/123?pwd=a)", null});
            // Its only link is plain http in the last field, and the page pattern requires no Join
            // line after Lunch.
            rows.addRow(new Object[] {3L, "Lunch", now + 3 * hour, now + 4 * hour, 0, null, "menu http://meet.google.com/x"});
            // A null title shows as "(No title)", and a link that ends at a line break still gets
            // a Join line.
            rows.addRow(new Object[] {4L, null, now + 5 * hour, now + 6 * hour, 0, null, "Join: https://meet.google.com/abc-def\nbye"});
            return rows;
        }
        /**
         * Returning true marks the provider as loaded; the remaining methods return inert values
         * because only query is used.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String w, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String w, String[] a) { return 0; }
    }

    final StillApp app = (StillApp) RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is Context.MODE_PRIVATE; the tests write their settings into this file before start()
     * so the activity reads them when it builds its page.
     */
    final SharedPreferences prefs = app.getSharedPreferences("still", 0);
    /**
     * Set by start(); settle() checks it for null because the calendar executor belongs to the
     * activity.
     */
    HomeActivity home;

    @Before
    public void installApps() {
        // With setup marked done the home intent opens HomeActivity; without it the same intent
        // opens SetupActivity, as SettingsTest shows.
        prefs.edit().putBoolean("setup_done", true).commit();
        for (String label : new String[] {"Maps", "Mail", "Calculator"}) {
            // The packages become org.maps, org.mail and org.calculator under the current user,
            // and their keys later read as "org.mail/org.mail.Main#0".
            AppListTest.install("org." + label.toLowerCase(Locale.ROOT), label, Process.myUserHandle());
        }
        // Reloads so the app list holds the three apps; start() waits for this work before
        // launching.
        app.getApps().reloadApps();
    }

    void start() throws Exception {
        // The first settle finishes the reload from installApps so the activity starts with a full
        // app list; the second lets its own loaders, the calendar one included, deliver.
        settle();
        home = (HomeActivity) StartStill.start(StartStill.homeIntent());
        settle();
    }

    /** Lets the loaders' threads finish, then runs what they posted to the main thread. */
    void settle() throws Exception {
        // Each round blocks on an empty task on each executor and then runs the main looper; three
        // rounds cover a chain in which a background result posts to the main thread and that
        // posting queues more background work.
        for (int i = 0; i < 3; i++) {
            app.getApps().executor.submit(() -> { }).get();
            if (home != null) home.calendar.executor.submit(() -> { }).get();
            // The main looper is idled by hand, so anything posted to it runs only here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the view's text as StartStill.collectText gathers it, as newline-ended lines, the
     * form the assertions below expect; out + "" turns the builder into a String.
     */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        StartStill.collectText(view, out);
        return out + "";
    }

    /**
     * Depth-first with children in order, returning the first view whose content description or
     * TextView text equals the given text exactly. A view that is not VISIBLE is skipped together
     * with its whole subtree, so hidden rows never match. FocusBlockTest uses it too.
     */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (text.equals(view.getContentDescription() + "") || view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    void tap(String text) {
        View view = find(home.getWindow().getDecorView(), text);
        // The message names the text; performClick returns false when the view has no click
        // listener, so a found but inert view also fails.
        assertTrue(text, view != null && view.performClick());
        // Runs what the click posted before the next step looks at the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void type(String query) {
        // Sets the text directly instead of typing keys; the idle lets the search react to the
        // change before the test reads its results.
        home.prompt.searchField.setText(query);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String pref(String key) {
        // An unset key reads as "", so "" in an assertion means nothing was recorded.
        return prefs.getString(key, "");
    }

    @Test
    public void homeAndSessionPagesReachEachOtherAndShowTheirTabs() throws Exception {
        start();
        tap("Focus");
        // Tapping Focus switches to the session page, which by default shows the allowed-apps tab
        // and not routines.
        assertEquals(ScreenMode.SESSION, home.screen.currentPage);
        assertNotNull(find(home.screen.page, "OPEN DURING A BLOCK"));
        assertNull(find(home.screen.page, "ROUTINES"));
        prefs.edit().putBoolean("allowed_shown", false).putBoolean("routines_shown", true).commit();
        // render() rebuilds the page from the preferences just written, so the visible tab swaps.
        home.screen.render();
        assertNull(find(home.screen.page, "OPEN DURING A BLOCK"));
        assertNotNull(find(home.screen.page, "ROUTINES"));
        tap("Home");
        assertEquals(ScreenMode.HOME, home.screen.currentPage);
    }

    @Test
    public void clockDateAndBatteryFromItsBroadcast() throws Exception {
        // The 24-hour setting is written before start so the first clock text already uses it.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        start();
        assertEquals(LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")), home.screen.clockView.getText());
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        // updateClock reads the setting again, so after the switch the clock shows zero-padded
        // 12-hour time.
        home.screen.updateClock();
        assertEquals(LocalTime.now().format(DateTimeFormatter.ofPattern("hh:mm")), home.screen.clockView.getText());
        // The weekday is the default locale's full name.
        String weekday = LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault());
        assertTrue(text(home.screen.page).contains(weekday));

        home.screen.clockView.performClick();
        // The clock opens the calendar through an intent whose selector carries
        // CATEGORY_APP_CALENDAR, so the check is on getSelector rather than on the intent's own
        // categories.
        assertTrue(shadowOf(home).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));

        // Before any battery broadcast the battery line is empty.
        assertEquals("", home.screen.batteryView.getText().toString());
        // The percent is level over scale: 37 of 50 gives 74%.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 50));
        // The receiver gets the broadcast only when the main looper runs, which settle does.
        settle();
        assertEquals("74%", home.screen.batteryView.getText().toString());
        // A broadcast without a level keeps the last percent.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 1));
        settle();
        assertEquals("74%", home.screen.batteryView.getText().toString());

        prefs.edit().putBoolean("show_date", false).putBoolean("show_battery", false).commit();
        // refreshSession rebuilds the page with both lines off, so the weekday disappears and the
        // battery text is cleared.
        home.refreshSession();
        assertFalse(text(home.screen.page).contains(weekday));
        assertEquals("", home.screen.batteryView.getText().toString());
    }

    @Test
    public void clockFiguresFollowTheClockStyleSetting() throws Exception {
        start();
        // 0 and 8 have 12 and 13 block cells, or 19 and 17 dots; a colon has 2 of either.
        int[] rects = {52, 0, 0}, circles = {0, 74, 0}, texts = {0, 0, 1};
        for (ClockStyle mode : ClockStyle.values()) {
            prefs.edit().putString("clock_style", mode.name()).commit();
            // render() builds a new clock for the style, so clockView is read again on each pass.
            home.screen.render();
            GlyphView clock = home.screen.clockView;
            assertEquals(mode, clock.clockStyle);
            // Fixed text makes the counts independent of the current time.
            clock.setText("08:08");
            // Without a layout the view has no size to draw into.
            clock.layout(0, 0, 900, 300);
            // A fresh canvas on each pass keeps the recorded histories from adding up across
            // styles.
            Canvas canvas = new Canvas();
            clock.draw(canvas);
            ShadowLegacyCanvas drawn = Shadow.extract(canvas);
            assertEquals(mode.name(), rects[mode.ordinal()], drawn.getRectPaintHistoryCount());
            assertEquals(mode.name(), circles[mode.ordinal()], drawn.getCirclePaintHistoryCount());
            assertEquals(mode.name(), texts[mode.ordinal()], drawn.getTextHistoryCount());
        }
    }

    @Test
    public void searchListsAppsAnswersSumsAndSearchesTheWeb() throws Exception {
        start();
        tap("Search");
        type("ma");
        // "ma" matches Mail and Maps but not Calculator; replaceAll drops any " (...)" suffix from
        // each entry so only the labels are compared.
        assertEquals("[Mail, Maps]", home.prompt.visibleApps.toString().replaceAll(" \\(.*?\\)", ""));
        // No app has been opened yet, so the recent row holds only its two actions.
        assertEquals("WEB ↗\nALL APPS\n", text(home.prompt.recentRow));

        // The x counts as multiplication with precedence: 3x4 is 12, plus 2 gives 14, which names
        // the copy button.
        type("2+3x4");
        tap("Copy 14");
        assertEquals("14", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());

        type("weather");
        // With no match the prompt explains what the Go key does.
        assertTrue(text(home.prompt).contains("No apps match. The Go key searches the web."));
        tap("Search the web");
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
        // The query travels in the "query" extra of an ACTION_WEB_SEARCH intent.
        assertEquals("weather", web.getStringExtra("query"));

        type("ma");
        // 2 is EditorInfo.IME_ACTION_GO; with two matches the Go key opened Mail, the first
        // listed, as its recorded key shows.
        AppSearchView.onEditorAction(home.prompt, 2, null);
        assertEquals("org.mail/org.mail.Main#0", pref("recents"));
    }

    @Test
    public void singleMatchOpensAtOnceOnlyWhenSet() throws Exception {
        start();
        tap("Search");
        type("calc");
        // A single match opens nothing while the setting is off.
        assertEquals("", pref("recents"));
        prefs.edit().putBoolean("auto_open_single", true).commit();
        // The setting takes effect on the next text change, so a further keystroke follows the
        // write; "calcu" still matches only Calculator.
        type("calcu");
        assertEquals("org.calculator/org.calculator.Main#0", pref("recents"));
    }

    @Test
    public void letterIndexJumpsInTheAllAppsList() throws Exception {
        start();
        tap("Search");
        // The letter rail is hidden in plain search.
        assertEquals(View.GONE, home.letterRail.getVisibility());
        tap("Show all apps");
        // The rail holds one letter for each first letter among the listed apps, C and M here.
        assertEquals("[C, M]", home.letterRail.getLetters().toString());
        LetterIndexView rail = home.letterRail;
        // Laying out at 400 by 400 gives the rail a size, so a touch 5 px inside its bottom-right
        // corner lands on its last letter.
        rail.layout(0, 0, 400, 400);
        long t = SystemClock.uptimeMillis();
        rail.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rail.getWidth() - 5, rail.getHeight() - 5, 0));
        // The bottom of the rail is M, and Mail is the first M in Calculator, Mail, Maps.
        assertEquals(1, home.prompt.resultList.getSelectedItemPosition());
    }

    /**
     * Sends one event straight to the home page with its own down and event times, so the page's
     * gesture handling sees a timed sequence.
     */
    void touch(int action, long down, long at, float x, float y) {
        home.screen.page.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0));
    }

    /**
     * A down, two moves at one third and two thirds of the way, and an up, over 30 ms; for 1500 to
     * 300 the moves are at 1100 and 700, so the page sees intermediate positions rather than one
     * jump.
     */
    void fling(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, t, t, 500, fromY);
        touch(MotionEvent.ACTION_MOVE, t, t + 10, 500, (2 * fromY + toY) / 3);
        touch(MotionEvent.ACTION_MOVE, t, t + 20, 500, (fromY + 2 * toY) / 3);
        touch(MotionEvent.ACTION_UP, t, t + 30, 500, toY);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gesturesRunTheirSettingsAndLongPressShowsTheMenu() throws Exception {
        // The double-tap action is set before start so the page picks it up.
        prefs.edit().putString("gesture_double_tap", "settings").commit();
        start();
        long t = SystemClock.uptimeMillis();
        // Two 20 ms taps 100 ms apart at the same point form a double tap.
        touch(MotionEvent.ACTION_DOWN, t, t, 500, 900);
        touch(MotionEvent.ACTION_UP, t, t + 20, 500, 900);
        touch(MotionEvent.ACTION_DOWN, t + 100, t + 100, 500, 900);
        touch(MotionEvent.ACTION_UP, t + 100, t + 120, 500, 900);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Neither swipe is set in this test, so these are its defaults: up opens all apps and down
        // opens plain search; closePrompt between them lets the second fling start from the page.
        fling(1500, 300);
        assertTrue("swipe up opens all apps", home.prompt != null && home.prompt.showingAllApps);
        home.closePrompt();
        fling(300, 1500);
        assertTrue("swipe down opens search", home.prompt != null && !home.prompt.showingAllApps);
        home.closePrompt();

        t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, t, t, 500, 900);
        // The finger stays down for a second with no up, which passes the long-press timeout and
        // opens the popup menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(home.popups().scrollView).startsWith("STILL\nSearch apps\nAll apps\nCalendar or widget\nSettings\n"));
        tap("Settings");
        // Choosing an entry closes the popup before settings launch.
        assertNull(home.popups().scrollView);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dockAddsOpensAndRemovesApps() throws Exception {
        // The dock is seeded before start so Maps appears on the page.
        prefs.edit().putString("favorites", "org.maps/org.maps.Main#0").commit();
        start();
        tap("Maps");
        assertEquals("org.maps/org.maps.Main#0", pref("recents"));

        // Dock opens the search prompt as a picker: Go adds the first match instead of opening it,
        // then closes the prompt.
        tap("Dock");
        type("mail");
        AppSearchView.onEditorAction(home.prompt, 2, null);
        assertNull(home.prompt);
        // Favorites keep their order, newline-separated, with the new app last.
        assertEquals("org.maps/org.maps.Main#0\norg.mail/org.mail.Main#0", pref("favorites"));
        assertNotNull(find(home.screen.page, "Mail"));

        // The long click opens the dock item's menu.
        assertTrue(find(home.screen.page, "Maps").performLongClick());
        tap("Remove from the dock");
        assertEquals("org.mail/org.mail.Main#0", pref("favorites"));
        assertNull(find(home.screen.page, "Maps"));
    }

    @Test
    public void appKeptOutOfRecentAppsIsNotRecorded() throws Exception {
        prefs.edit().putString("favorites", "org.maps/org.maps.Main#0").commit();
        start();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        // The three taps walk from the settings root into the list and toggle Maps;
        // SettingsTest.find matches by prefix because rows carry their value after the title.
        for (String row : new String[] {"Home screen", "Kept out of recent apps", "Maps"}) {
            View view = SettingsTest.find(root, row);
            assertTrue(row, view != null && view.performClick());
        }
        // The dock tap still opens Maps but leaves recents empty.
        tap("Maps");
        assertEquals("", pref("recents"));
    }

    @Test
    public void todaysEventsShowWithTheirMeetingLinks() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR);
        // The permission is granted and the provider registered on the calendar authority before
        // start, so the page's first calendar load reads the rows above.
        Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
        start();
        String page = text(home.screen.page);
        assertFalse(page, page.contains("Old"));
        // A DOTALL pattern: Standup then Join, then a line ending in Lunch, then the untitled
        // event's line with no Join between them, then Join.
        assertTrue(page, page.matches("(?s).*Standup\nJoin\n[^\n]*Lunch\n[^\n]*\\(No title\\)\nJoin\n.*"));

        // The first Join in depth-first order is Standup's, and the opened link has no trailing
        // ")".
        tap("Join");
        assertEquals("https://acme.zoom.us/j/123?pwd=a", shadowOf(home).getNextStartedActivity().getDataString());
        // The greedy prefix backs up to the last newline before the Lunch line, so the group is
        // that whole line, any text before the title included, which tap needs for an exact match.
        tap(page.replaceAll("(?s).*\n(.*Lunch)\n.*", "$1"));
        Intent open = shadowOf(home).getNextStartedActivity();
        // Opening an event uses its row id 3 under the calendar's events path.
        assertEquals("content://com.android.calendar/events/3", open.getDataString());
        // beginTime is the event's start, three hours ahead.
        assertTrue(open.getLongExtra("beginTime", 0) > System.currentTimeMillis());
    }
}
