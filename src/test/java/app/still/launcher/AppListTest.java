/*
 * The app list: home's all-apps list from LauncherApps in collator order, opening an app, its
 * menu (app info, rename, hide, pause before opening), package events and a work profile.
 */
package app.still.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import app.still.launcher.ui.HomeActivity;
import com.google.common.collect.Multimap;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import app.still.launcher.ui.HomeScreenTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.shadows.ShadowUserManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests share the static Launches.started list, so each test that checks it clears it first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppListTest.Launches.class, HomeScreenTest.Labels.class})
public class AppListTest {

    /** Records the starts that Robolectric's LauncherApps drops or refuses. */
    @Implements(LauncherApps.class)
    public static class Launches extends ShadowLauncherApps {
        /**
         * Static, so it outlives each activity; entries keep the order of the starts and read
         * "open pkg/.Main userId" or "info pkg/.Main".
         */
        static final List<String> started = new ArrayList<>();

        @Implementation
        protected void startMainActivity(ComponentName c, UserHandle user, Rect bounds, Bundle opts) {
            // The user id is kept so a start in the work profile, user 10, can be told from one in
            // user 0.
            started.add("open " + c.flattenToShortString() + " " + user.getIdentifier());
        }

        @Implementation
        protected void startAppDetailsActivity(ComponentName c, UserHandle user, Rect bounds, Bundle opts) {
            started.add("info " + c.flattenToShortString());
        }
    }

    // The application Robolectric builds from the manifest, cast to StillApp to reach its app
    // loader and executor.
    final StillApp app = (StillApp) RuntimeEnvironment.getApplication();

    /** Registers a launcher activity pkg/.Main with LauncherApps, as an installed app has. */
    public static void install(String pkg, String label, UserHandle user) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = pkg + ".Main";
        info.nonLocalizedLabel = label;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Built through ReflectionHelpers with the constructor taking a Context and a
        // LauncherActivityInfoInternal; nonLocalizedLabel above is the label the list shows.
        LauncherActivityInfo activity = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
            ClassParameter.from(Context.class, app),
            ClassParameter.from(LauncherActivityInfoInternal.class,
                new LauncherActivityInfoInternal(info, new IncrementalStatesInfo(false, 1f, 0L), user)));
        shadowOf(app.getSystemService(LauncherApps.class)).addActivity(user, activity);
    }

    /** Lets the loader's thread finish, then runs what it posted to the main thread. */
    void settle() throws Exception {
        // Each get() blocks until the no-op task has run on the loader; idling the main looper
        // then runs what was posted. Three rounds let work passed back and forth between the two
        // threads finish too.
        for (int i = 0; i < 3; i++) {
            app.getApps().executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    HomeActivity homeWithAllApps() throws Exception {
        install("org.zebra", "Zebra", Process.myUserHandle());
        install("org.apple", "apple", Process.myUserHandle());
        // Padding and the newline inside the label are expected to be shown collapsed as "Ba
        // nana".
        install("org.banana", " Ba\n nana ", Process.myUserHandle());
        app.getApps().reloadApps(); // as a locale change does; the first load ran before install
        settle();
        HomeActivity home = (HomeActivity) StartStill.start(StartStill.homeIntent());
        // The "all_apps" shortcut makes the home prompt's result list show every app.
        home.handleShortcut("all_apps");
        return home;
    }

    // Lays the window out at 1080 by 2160 so the ListView creates its row views, then lists the
    // text of each visible non-empty TextView in the rows, one per line.
    static String rows(HomeActivity home) {
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2160);
        StringBuilder text = new StringBuilder();
        StartStill.collectText(home.prompt.resultList, text);
        return text.toString();
    }

    // Returns the child index, which open and longPress also pass as the adapter position; this
    // holds while the list shows from its first row.
    static int row(HomeActivity home, String label) {
        ListView list = home.prompt.resultList;
        // Read before the search so a failure lists the rows that were shown.
        String shown = rows(home);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), label) != null) return i;
        }
        throw new AssertionError(label + " not in " + shown);
    }

    // Depth-first in child order, skipping any view that is not VISIBLE together with everything
    // under it; the first match wins.
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tap(HomeActivity home, String text) {
        // performClick is true only when a click listener ran, so a view with no handler fails
        // here; a text not found gives a NullPointerException from find.
        assertTrue(text, find(home.getWindow().getDecorView(), text).performClick());
    }

    static void open(HomeActivity home, String label) {
        int i = row(home, label);
        home.prompt.resultList.performItemClick(home.prompt.resultList.getChildAt(i), i, 0);
    }

    static void longPress(HomeActivity home, String label) {
        ListView list = home.prompt.resultList;
        int i = row(home, label);
        // Calls the long-click listener directly, which opens the row's menu.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(i), i, 0);
    }

    @Test
    public void homeListsInstalledAppsInCollatorOrder() throws Exception {
        HomeActivity home = homeWithAllApps();
        // Collator order ignores case, so "apple" comes before "Ba nana" and "Zebra", where plain
        // String order would put the capitals first.
        assertEquals("apple\nBa nana\nZebra\n", rows(home));
    }

    @Test
    public void rowOpensItsAppAndMenuRenamesHidesAndShowsInfo() throws Exception {
        Launches.started.clear();
        HomeActivity home = homeWithAllApps();
        open(home, "Zebra");
        // A plain tap opens the main activity in user 0, the handle Process.myUserHandle() gives
        // here.
        assertEquals("[open org.zebra/.Main 0]", Launches.started.toString());

        longPress(home, "Zebra");
        tap(home, "App info");
        assertEquals("info org.zebra/.Main", Launches.started.get(1));

        longPress(home, "Zebra");
        tap(home, "Rename");
        ((EditText) find(home.getWindow().getDecorView(), "Zebra")).setText("  Aardvark ");
        tap(home, "Save");
        settle();
        // The renamed app sorts under its new name.
        assertEquals("Aardvark\napple\nBa nana\n", rows(home));

        longPress(home, "apple");
        tap(home, "Hide from lists");
        settle();
        assertEquals("Aardvark\nBa nana\n", rows(home));

        // A cleared name gives the app its own label back.
        longPress(home, "Aardvark");
        tap(home, "Rename");
        ((EditText) find(home.getWindow().getDecorView(), "Aardvark")).setText("");
        tap(home, "Save");
        settle();
        // With the name cleared, the app is listed as "Zebra" again and sorts last; "apple" stays
        // hidden.
        assertEquals("Ba nana\nZebra\n", rows(home));
    }

    @Test
    public void listFollowsInstallsRemovalsAndWorkProfile() throws Exception {
        Launches.started.clear();
        HomeActivity home = homeWithAllApps();
        LauncherApps launcherApps = app.getSystemService(LauncherApps.class);
        install("org.cherry", "Cherry", Process.myUserHandle());
        // The shadow sends the package-added callback; settle lets the resulting reload reach the
        // list.
        shadowOf(launcherApps).notifyPackageAdded("org.cherry");
        settle();
        assertEquals("apple\nBa nana\nCherry\nZebra\n", rows(home));

        // Robolectric's shadow keeps installed activities in its static "activityList"; removing
        // the apple entries there makes later queries miss the app before the removal notice
        // arrives.
        Multimap<UserHandle, LauncherActivityInfo> installed = ReflectionHelpers.getStaticField(ShadowLauncherApps.class, "activityList");
        installed.values().removeIf(a -> a.getComponentName().getPackageName().equals("org.apple"));
        shadowOf(launcherApps).notifyPackageRemoved("org.apple");
        settle();
        assertEquals("Ba nana\nCherry\nZebra\n", rows(home));

        UserHandle work = UserHandle.of(10);
        // Adds user 10 as a managed profile of user 0.
        shadowOf(app.getSystemService(UserManager.class)).addProfile(0, 10, "Work", ShadowUserManager.FLAG_MANAGED_PROFILE);
        install("org.mail", "Mail", work);
        // The broadcast goes to the app's own package, so the app itself must react to the profile
        // and list its apps.
        app.sendBroadcast(new Intent(Intent.ACTION_MANAGED_PROFILE_ADDED).setPackage(app.getPackageName()));
        settle();
        String shown = rows(home);
        // The pattern allows other text around "Mail" in its row and only fixes its place between
        // Cherry and Zebra.
        assertTrue(shown, shown.matches("Ba nana\nCherry\n.*Mail.*\nZebra\n"));
        // The third row is the Mail row; opening it must start the activity in user 10.
        open(home, shown.split("\n")[2]);
        assertEquals("[open org.mail/.Main 10]", Launches.started.toString());
    }

    @Test
    public void pausedAppOpensOnlyAfterTheWait() throws Exception {
        Launches.started.clear();
        HomeActivity home = homeWithAllApps();
        longPress(home, "Zebra");
        tap(home, "Pause before opening");
        open(home, "Zebra");
        // The paused app shows a prompt whose button counts down from five and stays disabled
        // meanwhile.
        TextView openButton = (TextView) find(home.getWindow().getDecorView(), "Open (5)");
        assertFalse(openButton.isEnabled());
        openButton.performClick();
        // The click on the disabled button must start nothing.
        assertTrue(Launches.started.isEmpty());
        // Runs the main-looper tasks due within five seconds, letting the countdown reach zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // "Ask what for" is on: Open waits for a reason of 3 or more characters.
        ViewGroup prompt = (ViewGroup) openButton.getParent();
        EditText reason = null;
        // The last EditText among the prompt's direct children is taken as the reason field.
        for (int i = 0; i < prompt.getChildCount(); i++) if (prompt.getChildAt(i) instanceof EditText) reason = (EditText) prompt.getChildAt(i);
        reason.setText("ab");
        assertFalse(openButton.isEnabled());
        reason.setText("abc");
        assertTrue(openButton.isEnabled());
        tap(home, "Open");
        assertEquals("[open org.zebra/.Main 0]", Launches.started.toString());
        open(home, "Zebra");
        // Opening again shows today's open count and the question.
        assertTrue(find(home.getWindow().getDecorView(), "Opened 1 time today.\nIs this what you picked up the phone for?") != null);
    }
}
