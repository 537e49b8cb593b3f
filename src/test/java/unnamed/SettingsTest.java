/*
 * Tests settings persistence, theme resolution, backups, settings rows and the setup steps. Typed
 * fields are read and written through readValue, writeValue or setValue together with a descriptor
 * from SettingsStore.settingDescriptors, and a new SettingsStore reads back what an earlier one
 * wrote. Activities are built with Robolectric and driven by finding rows by the start of their
 * description, such as "Home screen, ", then clicking them. Backup export and import run through
 * SettingsActivity.onActivityResult and report with a toast that awaitToast waits for.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.still.launcher.StartStill;
import app.still.launcher.StillApp;
import app.still.launcher.block.NotificationGuard;
import app.still.launcher.ui.SettingsActivity;
import app.still.launcher.ui.SetupActivity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import org.robolectric.shadows.ShadowInstrumentation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Shorthand for the descriptor table that every readValue, writeValue and setValue call below
     * takes as its second argument.
     */
    private static final SettingDescriptor[] D = SettingsStore.settingDescriptors;

    private static StillApp app() {
        return (StillApp) RuntimeEnvironment.getApplication();
    }

    /** The first shown view whose content description or text starts with the given words. */
    public static View find(View view, String start) {
        if (view.getVisibility() != View.VISIBLE) return null;
        CharSequence d = view.getContentDescription();
        if (d == null && view instanceof TextView) d = ((TextView) view).getText();
        if (d != null && d.toString().startsWith(start)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), start);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so a
     * result posted from elsewhere can show its toast; returns null if none came. It returns the
     * latest toast, so a second wait needs ShadowToast.reset() first.
     */
    private static String awaitToast() throws InterruptedException {
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void everyKindOfSettingSurvivesARestart() {
        SettingsStore a = new SettingsStore(app());
        a.showDate.writeValue(a, D[0], false);
        a.darkFrom.writeValue(a, D[7], 1290);
        a.swipeUp.writeValue(a, D[17], "search");
        a.theme.setValue(a, D[5], Theme.BLACK);
        a.setFavorites(Arrays.asList("p/A", "p/B"));
        // A second store built on the same application reads back every value the first wrote.
        SettingsStore b = new SettingsStore(app());
        assertFalse(b.getShowDate());
        assertEquals(1290, b.darkFrom.readValue(b, D[7]));
        assertEquals("search", b.swipeUp.readValue(b, D[17]));
        assertEquals(Theme.BLACK, b.getTheme());
        assertEquals(Arrays.asList("p/A", "p/B"), b.getFavorites());
        // Stored values the settings cannot hold read as their defaults.
        b.prefs.edit().putInt("dark_from", 1215).putString("theme", "HUGE").putString("gesture_swipe_up", "lock").commit();
        // The same bad values read through a fresh store: 1215 comes back as 1200, the unknown
        // theme "HUGE" as PAPER, and "lock" as "none".
        SettingsStore c = new SettingsStore(app());
        assertEquals(1200, c.darkFrom.readValue(c, D[7]));
        assertEquals(Theme.PAPER, c.getTheme());
        assertEquals("none", c.swipeUp.readValue(c, D[17]));
    }

    @Test
    public void themeFollowsSettingsAndNightMode() {
        // The application's shared store, which the SettingsActivity built below reads as well.
        SettingsStore s = app().getPrefs();
        s.theme.setValue(s, D[5], Theme.SYSTEM);
        s.accent.setValue(s, D[6], Accent.OCEAN);
        s.typeface.setValue(s, D[3], FontStyle.SERIF);
        s.textSize.setValue(s, D[2], TextSize.LARGE);
        // The night qualifier makes the SYSTEM theme resolve to a dark palette.
        RuntimeEnvironment.setQualifiers("+night");
        ViewStyler night = Robolectric.buildActivity(SettingsActivity.class).setup().get().styler();
        assertFalse(night.palette.light);
        assertEquals(-790036, night.palette.text);
        assertEquals((int) 4284266751L, night.palette.accent);
        assertEquals(Typeface.BOLD, night.boldTypeface.getStyle());
        TextView text = night.createTextView("x", 10f, 0);
        // With LARGE, the requested 10 comes out as 12 scaled pixels.
        assertEquals(12f * text.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
        RuntimeEnvironment.setQualifiers("+notnight");
        s.accent.setValue(s, D[6], Accent.INK);
        ViewStyler day = Robolectric.buildActivity(SettingsActivity.class).setup().get().styler();
        assertTrue(day.palette.light);
        assertEquals(-11646648, day.palette.text);
        // In the day palette the INK accent equals the text color.
        assertEquals(day.palette.text, day.palette.accent);
        // AUTO: dark from the set time until the light time, across midnight too.
        s.theme.setValue(s, D[5], Theme.AUTO);
        int now = LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
        // from is now floored to the half hour and to is half an hour later, wrapped at 1440: at
        // 23:47, from is 1410 and to is 0, so the window crosses midnight.
        int from = now / 30 * 30, to = (from + 30) % 1440;
        s.darkFrom.writeValue(s, D[7], from);
        s.lightFrom.writeValue(s, D[8], to);
        // now lies between dark-from and light-from, so AUTO gives the dark theme.
        assertEquals(Theme.GRAPHITE, s.resolveTheme(false));
        s.darkFrom.writeValue(s, D[7], to);
        s.lightFrom.writeValue(s, D[8], from);
        // Swapped, the dark span is the other 23.5 hours and now falls outside it.
        assertEquals(Theme.PAPER, s.resolveTheme(true));
        s.lightFrom.writeValue(s, D[8], to);
        // With both times equal the light theme results.
        assertEquals(Theme.PAPER, s.resolveTheme(true));
    }

    @Test
    public void backupIsExportedAndRestoredAndBrokenOnesAreRefused() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsStore s = activity.settings();
        s.theme.setValue(s, D[5], Theme.BLACK);
        s.textSize.setValue(s, D[2], TextSize.HUGE);
        s.accent.setValue(s, D[6], Accent.MOSS);
        s.showBattery.writeValue(s, D[1], false);
        s.pomodoroWork.writeValue(s, D[62], 45);
        s.swipeLeft.writeValue(s, D[18], "search");
        s.hidden.writeValue(s, D[24], Arrays.asList("p/A"));
        Uri file = Uri.parse("content://test/backup.json");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Whatever the export writes to this URI lands in the byte buffer, which the import below
        // reads back.
        shadowOf(activity.getContentResolver()).registerOutputStream(file, written);
        // Request code 1 with a chosen file exports, and code 2 imports.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(file));
        assertNotNull(awaitToast());
        // Clearing the preferences means every assertion after the restore depends on the backup.
        s.prefs.edit().clear().commit();
        // The reset lets awaitToast see only the restore's toast.
        ShadowToast.reset();
        shadowOf(activity.getContentResolver()).registerInputStream(file, new ByteArrayInputStream(written.toByteArray()));
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals("Settings restored", awaitToast());
        assertEquals(Theme.BLACK, s.getTheme());
        assertEquals(TextSize.HUGE, s.getTextSize());
        assertEquals(Accent.MOSS, s.getAccent());
        assertFalse(s.getShowBattery());
        assertEquals(45, s.getPomodoroWork());
        assertEquals("search", s.swipeLeft.readValue(s, D[18]));
        assertEquals(Arrays.asList("p/A"), s.getHidden());

        for (String broken : new String[]{"not json", "{'format':'other','version':1,'settings':{'theme':'BLACK'}}",
                "2,'settings':{'theme':'BLACK'}", "1,'settings':{'unknown':true}", "1,'settings':{'theme':'HUGE'}",
                "1,'settings':{'text_size':'BLACK'}", "1,'settings':{'pomo_work':7}", "1,'settings':{'hidden':'p/A'}",
                "1,'settings':{'show_date':'yes'}"}) {
            // Entries starting below 'A', the digits, are wrapped as the version and settings of a
            // well-formed header: "2,'settings':{...}" becomes version 2. The others, starting
            // with a letter or "{", are used as they stand.
            String json = broken.charAt(0) < 'A' ? "{'format':'still-launcher-backup','version':" + broken + "}" : broken;
            assertThrows(json, InvalidBackupException.class, () -> s.importBackup(json));
        }
        // Refused imports leave the stored theme as it was.
        assertEquals(Theme.BLACK, s.getTheme());
    }

    @Test
    public void settingsRowChangesItsSettingAndHomeFollows() throws Exception {
        Activity home = StartStill.start(StartStill.homeIntent());
        // The date line in the locale's best pattern for weekday, month and day.
        String date = DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEMMMMd"), new Date()).toString();
        assertNotNull(find(home.getWindow().getDecorView(), date));
        // Pausing home lets its later resume re-read the settings.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(home, SettingsActivity.class)).setup().get();
        View root = settings.getWindow().getDecorView();
        // The row is not on the top page; it appears only after the Home screen section is opened.
        assertNull(find(root, "Date and time line"));
        find(root, "Home screen, ").performClick();
        // The click flips the value, and the row's description now ends in Off.
        find(root, "Date and time line, On").performClick();
        assertFalse(settings.settings().getShowDate());
        assertNotNull(find(root, "Date and time line, Off"));
        // With tap feedback off, a plain button gives no tick.
        settings.goBack();
        find(root, "Appearance, ").performClick();
        find(root, "Tap feedback").performClick();
        TextView button = settings.styler().createButton("x", 17.0F, 0, () -> ActionFunction.UNIT);
        button.performClick();
        // -1 is what Robolectric reports when no haptic feedback was performed.
        assertEquals(-1, shadowOf(button).lastHapticFeedbackPerformed());
        // On resume home reads the settings again, so the date line is gone.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(home.getWindow().getDecorView(), date));
    }

    @Test
    public void setupAsksForEachStepAndMovesOnWhenGranted() throws Exception {
        StillApp app = app();
        RoleManager roles = app.getSystemService(RoleManager.class);
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // The home role is available but not held, and usage access is ignored, so those steps
        // start out not granted.
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_HOME);
        shadowOf(ops).setMode("android:get_usage_stats", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // With setup not done, the home intent opens SetupActivity.
        Activity setup = StartStill.start(StartStill.homeIntent());
        assertTrue(setup instanceof SetupActivity);
        View root = setup.getWindow().getDecorView();
        assertNotNull(find(root, "Skip for now"));

        // The role request goes out for a result with request code 41, and setupResume is set
        // while setup waits for it.
        find(root, "Home app, allow").performClick();
        assertEquals(41, shadowOf(setup).getNextStartedActivityForResult().requestCode);
        assertTrue(app.getPrefs().setupResume.readValue(app.getPrefs(), D[52]));
        find(root, "Calendar, allow").performClick();
        // The calendar step asks for READ_CALENDAR as its first requested permission.
        assertEquals("android.permission.READ_CALENDAR", shadowOf(setup).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(roles).addHeldRole(RoleManager.ROLE_HOME);
        shadowOf(ops).setMode("android:get_usage_stats", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions("android.permission.READ_CALENDAR");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationListenerAccessGranted(new ComponentName(app, NotificationGuard.class), true);
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        // Pausing and resuming makes setup check every grant again, so each step now reads as
        // allowed.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(setup);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(setup);
        for (SetupStep step : SetupStep.values()) {
            assertNotNull(step.title, find(root, step.title + ", allowed"));
        }
        find(root, "Done").performClick();
        // Done marks setup finished and finishes the activity.
        assertTrue(app.getPrefs().setupDone.readValue(app.getPrefs(), D[51]));
        // Home's resume must not start setup again after its last button.
        assertFalse(app.getPrefs().setupResume.readValue(app.getPrefs(), D[52]));
        assertTrue(setup.isFinishing());
    }
}
