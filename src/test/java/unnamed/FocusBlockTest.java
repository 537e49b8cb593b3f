/*
 * Focus blocks: Pomodoro rounds started from the session page, apps and notifications
 * held back while a block runs, the end on time, parachutes, and routines.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.*;
import android.os.Looper;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import app.still.launcher.StartStill;
import app.still.launcher.StillApp;
import app.still.launcher.block.NotificationGuard;
import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.HomeScreenTest;
import java.time.*;
import java.util.*;
import org.junit.After;
import org.junit.Before;
import app.still.launcher.AppListTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;

/**
 * Robolectric tests on a HomeActivity started in setUp with maps and mail installed and the
 * default zone moved to about noon, checking blocks through SettingsStore (focusAt, saveFocus,
 * startFocus) and the "still" preferences. A write to the stored block takes effect when a test
 * calls controller().update() or refreshSession(), so the tests call one after writing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FocusBlockTest.Snoozes.class)
public class FocusBlockTest {
    /** Records the snoozes the guard asks the system for. */
    @Implements(NotificationListenerService.class)
    public static class Snoozes {
        /**
         * Static, so it outlives each test instance, and setUp clears it; a repeated key keeps
         * only its last duration.
         */
        static final Map<String, Long> snoozed = new HashMap<>();
        /**
         * Records instead of calling the system, so tests read which keys were held and for how
         * long.
         */
        @Implementation protected void snoozeNotification(String key, long millis) { snoozed.put(key, millis); }
    }

    /**
     * Keys in the launcher's package/activity#0 form, compared directly with the recents
     * preference.
     */
    static final String MAPS = "org.maps/org.maps.Main#0", MAIL = "org.mail/org.mail.Main#0";
    final StillApp app = (StillApp) RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("still", 0);
    /**
     * Captured when the test instance is made, before setUp moves the zone, so restoreZone can put
     * it back.
     */
    final TimeZone zone = TimeZone.getDefault();
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // A zone where it is now about noon, so the routines' hours never cross midnight.
        int hour = LocalTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(hour < 12 ? 12 - hour : -(hour - 12))));
        // The map is static, so entries from an earlier test would otherwise remain.
        Snoozes.snoozed.clear();
        prefs.edit().putBoolean("setup_done", true).commit();
        for (String name : new String[] {"maps", "mail"}) AppListTest.install("org." + name, name, Process.myUserHandle());
        app.getApps().reloadApps();
        // Blocks on the apps executor so the reload has run before the activity starts with both
        // apps.
        app.getApps().executor.submit(() -> { }).get();
        home = (HomeActivity) StartStill.start(StartStill.homeIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Depth-first search by predicate; unlike HomeScreenTest.find it tests views whatever their
     * visibility.
     */
    static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Opens every loaded item with this key, passing null as the second argument, then runs what
     * the opening posted.
     */
    void open(String key) {
        for (Object o : home.appLoader().apps) if (((ItemKey) o).key.equals(key)) home.openApp((ItemKey) o, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches exact text or content description on shown views only, through HomeScreenTest.find.
     */
    void tap(String description) {
        View view = HomeScreenTest.find(home.getWindow().getDecorView(), description);
        assertTrue(description, view != null && view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a notification from the given package as both package and op package, id 1, no tag,
     * current user, hands it to the guard as if posted, and returns its key for lookup in Snoozes.
     */
    static String post(NotificationGuard guard, String pkg) {
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, new Notification(), Process.myUserHandle(), 0);
        guard.onNotificationPosted(sbn);
        return sbn.getKey();
    }

    @Test
    public void pomodoroBlockHoldsBackOtherAppsAndNotificationsAndEndsOnTime() throws Exception {
        // 25 work, 5 rest and 2 cycles give 25 + 5 + 25 = 55 minutes, with no rest after the last
        // round.
        prefs.edit().putBoolean("pomodoro", true).putInt("pomo_work", 25).putInt("pomo_rest", 5).putInt("pomo_cycles", 2).commit();
        // Only Mail is allowed while a block runs.
        home.settings().setAllowedLines(new ArrayList<>(List.of(MAIL)));
        NotificationGuard guard = Robolectric.setupService(NotificationGuard.class);
        // The guard is connected before any post, as a running listener would be.
        guard.onListenerConnected();
        // The block starts as a slide on the session page starts it, by running the slider's
        // action directly.
        home.screen.setPage(ScreenMode.SESSION);
        ((SlideToStartView) find(home.screen.page, v -> v instanceof SlideToStartView)).onSlide.execute();
        shadowOf(Looper.getMainLooper()).idle();

        FocusSession block = home.settings().focusAt(System.currentTimeMillis());
        assertEquals(55 * 60000L, block.endAt - block.startAt);
        assertEquals(2, block.getCycleCount());
        // Minute 24 is in the first work round and minute 26 in the rest from 25 to 30.
        assertFalse(block.isInRest(block.startAt + 24 * 60000L));
        assertTrue(block.isInRest(block.startAt + 26 * 60000L));
        // Work intervals up to minute 40: the first round whole and the second cut at the asked
        // time, each ending one millisecond before its boundary.
        assertEquals(List.of(new TimeRange(block.startAt, block.startAt + 25 * 60000L - 1), new TimeRange(block.startAt + 30 * 60000L, block.startAt + 40 * 60000L - 1)),
            block.getWorkIntervals(block.startAt + 40 * 60000L));

        open(MAPS);
        // Maps is not allowed, so opening it records nothing.
        assertEquals("", prefs.getString("recents", ""));
        open(MAIL);
        assertEquals(MAIL, prefs.getString("recents", ""));

        String held = post(guard, "org.maps");
        post(guard, "org.mail");
        // Only the disallowed app's notification is held.
        assertEquals(Set.of(held), Snoozes.snoozed.keySet());
        // The bound asks only for more than 24 minutes of snooze.
        assertTrue(Snoozes.snoozed.get(held) > 24 * 60000L);

        // Its time runs out: the next pass ends it and counts it done.
        home.settings().saveFocus(block.shiftBy(-56 * 60000L));
        home.controller().update();
        assertNull(home.settings().focusAt(System.currentTimeMillis()));
        assertTrue(prefs.getString("tally", "").contains(" done=1"));
        Snoozes.snoozed.clear();
        post(guard, "org.maps");
        // With no block left, the same maps notification is no longer snoozed.
        assertTrue(Snoozes.snoozed.isEmpty());
    }

    @Test
    public void parachuteEndsABlockEarlyUntilNoneAreLeft() {
        // Two rounds: with one parachute the cord is offered and ends the block; with none it is
        // missing and the block stays.
        for (int left : new int[] {1, 0}) {
            prefs.edit().putInt("parachutes", left).commit();
            long now = System.currentTimeMillis();
            // A fresh one-hour block each round; the first round's block has been ended by the
            // cord before the second starts.
            home.settings().startFocus(new FocusSession(now, now + 3600000L, 0, 0, 12), false);
            home.controller().update();
            // The cord's presence after this shortcut depends only on the parachutes left.
            home.handleShortcut("focus");
            View cord = find(home.getWindow().getDecorView(), v -> v instanceof android.widget.TextView && "Pull the cord".equals(((android.widget.TextView) v).getText().toString()));
            assertEquals(left == 1, cord != null);
            if (cord != null) cord.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(left == 0, home.settings().focusAt(System.currentTimeMillis()) != null);
            // Either way none remain: one used in the first round, none to begin with in the
            // second.
            assertEquals(0, home.settings().getParachutes().count);
        }
        // The tally string carries " left=1" for the one cord pulled over both rounds.
        assertTrue(prefs.getString("tally", "").contains(" left=1"));
    }

    @Test
    public void grayscaleRuleFollowsTheBlock() {
        android.app.NotificationManager nm = app.getSystemService(android.app.NotificationManager.class);
        // Policy access lets the launcher create the automatic rule that the assertion reads back.
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        prefs.edit().putBoolean("gray_blocks", true).commit();
        long now = System.currentTimeMillis();
        home.settings().startFocus(new FocusSession(now, now + 3600000L, 0, 0, 12), false);
        home.controller().update();
        // grayRule holds the rule's id, which NotificationManager resolves to the rule with its
        // device effects.
        String rule = home.settings().grayRule.readValue(home.settings(), SettingsStore.settingDescriptors[33]);
        assertTrue(nm.getAutomaticZenRule(rule).getDeviceEffects().shouldDisplayGrayscale());
        assertTrue(home.settings().grayOn.readValue(home.settings(), SettingsStore.settingDescriptors[32]));
        // A block that ended an hour ago: after the pass grayOn reads false again.
        home.settings().startFocus(new FocusSession(now - 7200000L, now - 3600000L, 0, 0, 12), false);
        home.controller().update();
        assertFalse(home.settings().grayOn.readValue(home.settings(), SettingsStore.settingDescriptors[32]));
    }

    @Test
    public void routinesStartBlocksOnTheirDaysAndHours() {
        SettingsStore settings = home.settings();
        // Seconds and nanos are zeroed so the expected alarm time falls on the exact minute the
        // routines use.
        LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
        // today is the day's bit with Sunday as bit 0: Monday (value 1) is 2, Saturday (6) is 64,
        // Sunday (7 % 7 = 0) is 1; 127 covers all seven days, and minute is the minute of the day.
        int minute = now.getHour() * 60 + now.getMinute(), today = 1 << (now.getDayOfWeek().getValue() % 7);
        prefs.edit().putBoolean("routines_shown", true).commit();
        // Running now, but not on today's day.
        settings.setRoutine(0, new RoutineSchedule(true, 127 & ~today, minute - 30, minute + 30));
        // Later today.
        settings.setRoutine(1, new RoutineSchedule(true, today, minute + 60, minute + 90));
        prefs.edit().putLong("routine_armed_0", 0).putLong("routine_armed_1", 0).commit();
        home.controller().update();
        // Neither routine covers now on today, so no block starts.
        assertNull(settings.focusAt(System.currentTimeMillis()));
        long next = now.plusMinutes(60).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The next alarm is routine 1's start, an hour after the zeroed minute.
        assertEquals(next, shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().triggerAtTime);

        // On its day and within its hours the routine starts a block that ends with it.
        settings.setRoutine(0, new RoutineSchedule(true, today, minute - 30, minute + 30));
        prefs.edit().putLong("routine_armed_0", 0).commit();
        home.controller().update();
        FocusSession block = settings.focusAt(System.currentTimeMillis());
        // The block ends where the routine ends, 30 minutes after now.
        assertEquals(now.plusMinutes(30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), block.endAt);
        // focus_routine is set for a block a routine started.
        assertTrue(prefs.getBoolean("focus_routine", false));
    }

    @Test
    public void pausePlayAndTheCrossOnARunningBlock() {
        home.screen.setPage(ScreenMode.SESSION);
        ((SlideToStartView) find(home.screen.page, v -> v instanceof SlideToStartView)).onSlide.execute();
        shadowOf(Looper.getMainLooper()).idle();
        // The planned end is kept to measure how far play moves it.
        long end = home.settings().focusAt(System.currentTimeMillis()).endAt;
        tap("Pause");
        FocusSession paused = home.settings().focusAt(System.currentTimeMillis());
        assertTrue(paused.isPaused());
        // "Pausing opens the phone" is on: a disallowed app opens while paused.
        open(MAPS);
        assertEquals(MAPS, prefs.getString("recents", ""));
        // Paused ten minutes ago: play moves the end on by those ten minutes.
        home.settings().saveFocus(FocusSession.copy(paused, 0L, 0L, paused.pausedAt - 600000L, 0L, 35));
        // refreshSession rebuilds the page from the saved block before Play is tapped.
        home.refreshSession();
        tap("Play");
        FocusSession played = home.settings().focusAt(System.currentTimeMillis());
        assertFalse(played.isPaused());
        // A one-second tolerance covers the time the taps take.
        assertEquals(end + 600000L, played.endAt, 1000.0);
        tap("Pause");
        tap("End the block");
        // While paused, ending the block goes through the cord; pulling it ends the block and
        // leaves two parachutes.
        tap("Pull the cord");
        assertNull(home.settings().focusAt(System.currentTimeMillis()));
        assertEquals(2, home.settings().getParachutes().count);

        // With "Wait for play after a break" a Pomodoro block that reached its break 1 minute ago
        // stops there until play.
        prefs.edit().putBoolean("wait_after_break", true).commit();
        long now = System.currentTimeMillis();
        // Started 31 minutes ago: work to minute 25 and rest to minute 30, so the rest ended a
        // minute ago, and the block ends 24 minutes from now, 55 in all.
        home.settings().startFocus(new FocusSession(now - 31 * 60000L, now + 24 * 60000L, 25, 5, 0), false);
        // With the setting on, startFocus stores the block paused at that point, now minus 60,000
        // ms, with 25 minutes from there to its end.
        assertEquals(now - 60000L, home.settings().focusAt(now).pausedAt);
        home.refreshSession();
        tap("Play");
        played = home.settings().focusAt(System.currentTimeMillis());
        assertFalse(played.isPaused());
        // Paused at the break with 25 minutes left, it has 25 minutes left after play.
        assertEquals(System.currentTimeMillis() + 25 * 60000L, played.endAt, 1000.0);
    }

    @Test
    public void routineMadeInTheRoutinesTabStartsItsBlock() {
        prefs.edit().putBoolean("routines_shown", true).commit();
        home.screen.setPage(ScreenMode.SESSION);
        // The second routine's tab; its schedule is read back as getRoutine(1).
        tap("Routine 2");
        LocalDateTime now = LocalDateTime.now();
        DayOfWeek today = now.getDayOfWeek();
        // The default routine runs on weekdays: only today stays on.
        for (DayOfWeek day : DayOfWeek.values()) {
            // Taps each day whose shown state differs from the wanted one: on a Saturday, Monday
            // to Friday are tapped off and Saturday on. Labels read "day, on" or "day, off" by
            // their current state.
            if ((day == today) != (day.getValue() <= 5)) tap(day.getDisplayName(java.time.format.TextStyle.FULL, Locale.getDefault()) + ", " + (day == today ? "off" : "on"));
        }
        // Start at the next five minutes after now, end an hour after the default 09:00 to 10:00.
        int start = (now.getHour() * 60 + now.getMinute()) / 5 * 5 + 5;
        // Both rulers move by the same number of 5-minute steps from 09:00 (540): at 12:07, start
        // is 727 / 5 * 5 + 5 = 730, 38 steps, taking the start to 12:10 and the end from 10:00 to
        // 13:10.
        for (String time : new String[] {"Start", "End"}) {
            RulerView ruler = (RulerView) find(home.screen.page, v -> (time + " time").equals(v.getContentDescription()));
            ruler.notifyStep((start - 540) / 5);
            // Release commits the ruler's value.
            ruler.getOnRelease().execute();
        }
        // "Off" is the switch's current label; tapping it turns the routine on.
        tap("Off");
        // % binds tighter than <<, so the mask is 1 << (value % 7), with Sunday on bit 0.
        assertEquals(new RoutineSchedule(true, 1 << today.getValue() % 7, start, start + 60), home.settings().getRoutine(1));
        long startAt = now.toLocalDate().atStartOfDay(ZoneId.systemDefault()).plusMinutes(start).toInstant().toEpochMilli();
        // The next alarm is today's start minute.
        assertEquals(startAt, shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().triggerAtTime);
        // At its start (the zone moved on to it, the routine made before it) its block starts.
        int ahead = ZoneId.systemDefault().getRules().getOffset(Instant.now()).getTotalSeconds() / 60 + (int) (startAt - System.currentTimeMillis()) / 60000 + 1;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(ahead * 60)));
        prefs.edit().putLong("routine_armed_1", 0).commit();
        home.controller().update();
        // The block ends at start + 60 on the routine's day, in the new zone.
        assertEquals(now.toLocalDate().atStartOfDay(ZoneId.systemDefault()).plusMinutes(start + 60).toInstant().toEpochMilli(), home.settings().focusAt(System.currentTimeMillis()).endAt);
    }
}
