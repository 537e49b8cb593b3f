/*
 * Holds the application-wide settings, icon loader, app list loader and focus controller, creating
 * them in onCreate in dependency order and wiring change callbacks between them. Other components
 * read them through the getters, which throw if called before onCreate has filled the fields. The
 * app list is reloaded when the locale tags change, managed profile broadcasts go to a receiver,
 * and the icon bitmap cache is emptied under memory pressure.
 */
package app.still.launcher;

import android.app.Application;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;

import unnamed.AppListLoader;
import unnamed.BatteryReceiver;
import unnamed.BitmapCache;
import unnamed.FocusController;
import unnamed.IconLoader;
import unnamed.PrefsProvider;
import unnamed.SettingsStore;
import unnamed.SynchronizedLazy;
import unnamed.MethodReferenceTask;
import unnamed.UtilsKt;

public final class StillApp extends Application {
    public SettingsStore prefs;
    public IconLoader icons;
    public AppListLoader apps;
    public FocusController blocks;
    public final SynchronizedLazy dependencies;
    public String locale;

    public StillApp() {
        this.dependencies = new SynchronizedLazy(new PrefsProvider(this, (byte) 3));
        // Starts empty so it holds no tag until onCreate records the current one.
        this.locale = "";
    }

    public final AppListLoader getApps() {
        AppListLoader appListLoader = this.apps;
        if (appListLoader != null) {
            return appListLoader;
        }
        UtilsKt.throwUninitialized("apps");
        throw null;
    }

    public final FocusController getBlocks() {
        FocusController focusController = this.blocks;
        if (focusController != null) {
            return focusController;
        }
        UtilsKt.throwUninitialized("blocks");
        throw null;
    }

    public final SettingsStore getPrefs() {
        SettingsStore settingsStore = this.prefs;
        if (settingsStore != null) {
            return settingsStore;
        }
        UtilsKt.throwUninitialized("prefs");
        throw null;
    }

    @Override // android.app.Application, android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        // Each getClass call here and below only forces a NullPointerException on a null value.
        configuration.getClass();
        super.onConfigurationChanged(configuration);
        String languageTags = configuration.getLocales().toLanguageTags();
        languageTags.getClass();
        // Comparing the full tag list means configuration changes that keep the same locales, such
        // as rotation, do not trigger a reload.
        if (!languageTags.equals(this.locale)) {
            this.locale = languageTags;
            getApps().reloadApps();
        }
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        this.prefs = new SettingsStore(this);
        // The tap feedback setting reaches performHaptic through this flag.
        UtilsKt.hapticsEnabled = prefs.haptics.readValue(prefs, SettingsStore.settingDescriptors[46]);
        this.icons = new IconLoader(this);
        // Touches AppListLoader's static state before the loader is built
        Object whitespace = AppListLoader.WHITESPACE;
        // AppListLoader takes both the settings and the icon loader, so both must exist before it
        // is constructed.
        SettingsStore prefs = getPrefs();
        IconLoader iconLoader = this.icons;
        if (iconLoader == null) {
            UtilsKt.throwUninitialized("icons");
            throw null;
        }
        this.apps = new AppListLoader(this, prefs, iconLoader);
        this.blocks = new FocusController(this);
        SettingsStore prefs2 = getPrefs();
        FocusController blocks = getBlocks();
        // Settings changes and the app list's pendingPackages list each get a MethodReferenceTask built
        // around the controller and its changed() method.
        MethodReferenceTask settingsChanged = new MethodReferenceTask(0, blocks, FocusController.class, "changed", "changed()V", (byte) 7);
        prefs2.changeListener = settingsChanged;
        AppListLoader apps = getApps();
        FocusController blocks2 = getBlocks();
        MethodReferenceTask appsChanged = new MethodReferenceTask(0, blocks2, FocusController.class, "changed", "changed()V", (byte) 8);
        apps.pendingPackages.add(appsChanged);
        AppListLoader apps2 = getApps();
        // The loader's callback is registered on launcherApps with the main handler before the
        // first reloadApps call starts.
        apps2.launcherApps.registerCallback(apps2.loader, apps2.mainHandler);
        apps2.reloadApps();
        String languageTags = getResources().getConfiguration().getLocales().toLanguageTags();
        languageTags.getClass();
        // Recording the tag now lets onConfigurationChanged skip a reload when the first change it
        // sees keeps the same locales.
        this.locale = languageTags;
        IntentFilter intentFilter = new IntentFilter("android.intent.action.MANAGED_PROFILE_ADDED");
        intentFilter.addAction("android.intent.action.MANAGED_PROFILE_REMOVED");
        BatteryReceiver batteryReceiver = new BatteryReceiver(this, (byte) 2);
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and higher the int flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps
            // cannot send broadcasts to this receiver.
            registerReceiver(batteryReceiver, intentFilter, 4);
        } else {
            registerReceiver(batteryReceiver, intentFilter);
        }
    }

    @Override // android.app.Application, android.content.ComponentCallbacks2
    public final void onTrimMemory(int i) {
        super.onTrimMemory(i);
        // Levels below 20 (TRIM_MEMORY_UI_HIDDEN) are ignored; for example level 15 keeps the
        // cache, while 20 or a background level such as 40 evicts every cached icon bitmap.
        if (i < 20) {
            return;
        }
        IconLoader iconLoader = this.icons;
        if (iconLoader != null) {
            ((BitmapCache) iconLoader.cache).evictAll();
        } else {
            UtilsKt.throwUninitialized("icons");
            throw null;
        }
    }
}
