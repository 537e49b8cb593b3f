/*
 * Keeps the launcher's app list and saved settings in step with LauncherApps package and shortcut
 * events, all routed to the AppListLoader held in host. Added, changed, available and unavailable
 * packages are reloaded through host.loadPackagesForUser for the given user. Changed and removed
 * packages first evict every cached icon. A removed package is also purged from the host's
 * SettingsStore: a ComponentMatcher built from the package name and the user's serial number
 * decides, for each stored entry, whether it belongs to that package. Shortcut changes only run
 * the tasks queued in host.pendingPackages.
 */
package unnamed;

import android.content.pm.LauncherApps;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class LauncherCallback extends LauncherApps.Callback {
    public final AppListLoader host;

    public LauncherCallback(AppListLoader host) {
        this.host = host;
    }

    @Override // android.content.pm.LauncherApps.Callback
    public void onPackageRemoved(String packageName, UserHandle user) {
        String swipeUpAction;
        String swipeLeftAction;
        String swipeRightAction;
        String doubleTapAction;
        // Each callback calls getClass() on its arguments, which throws NullPointerException for a
        // null package or user before any state is touched.
        packageName.getClass();
        user.getClass();
        AppListLoader host = this.host;
        ((BitmapCache) host.prefs.cache).evictAll();
        SettingsStore prefs = host.settings;
        // The matcher gets both the package name and the user's serial number; its extract returns
        // a Boolean that is true for entries to drop.
        ComponentMatcher matcher = new ComponentMatcher(packageName, host.userManager.getSerialNumberForUser(user));
        ArrayList allowedList = prefs.getAllowedLines();
        // The allowed list is first scanned, and it is rewritten only once a matching entry is
        // found, so an unaffected list is never written back. The rewrite reads the list again and
        // keeps every non-matching entry in its original order.
        if (!allowedList.isEmpty()) {
            Iterator it0 = allowedList.iterator();
            while (true) {
                if (!it0.hasNext()) {
                    break;
                }
                Object next0 = it0.next();
                if (((Boolean) matcher.extract(next0)).booleanValue()) {
                    ArrayList allowed = prefs.getAllowedLines();
                    ArrayList remainingAllowed = new ArrayList();
                    int size = allowed.size();
                    for (int i = 0; i < size; i++) {
                        Object entry = allowed.get(i);
                        if (!((Boolean) matcher.extract(entry)).booleanValue()) {
                            remainingAllowed.add(entry);
                        }
                    }
                    prefs.setAllowedLines(remainingAllowed);
                    break;
                }
            }
        }
        // Recents, open lines, reason lines, added-off-recents and kept-in-recents are filtered
        // and written back every time, even when nothing matched.
        ChainSource recents = prefs.recents;
        ArrayList recentList = recents.readValue(prefs, SettingsStore.settingDescriptors[16]);
        ArrayList remainingRecents = new ArrayList();
        int recentCount = recentList.size();
        for (int i = 0; i < recentCount; i++) {
            Object entry = recentList.get(i);
            if (!((Boolean) matcher.extract(entry)).booleanValue()) {
                remainingRecents.add(entry);
            }
        }
        recents.writeValue(prefs, SettingsStore.settingDescriptors[16], remainingRecents);
        // Favorites use the same scan-then-rewrite pattern as the allowed list.
        ArrayList favoriteList = prefs.getFavorites();
        if (!favoriteList.isEmpty()) {
            Iterator it = favoriteList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (((Boolean) matcher.extract(next)).booleanValue()) {
                    ArrayList favorites = prefs.getFavorites();
                    ArrayList remainingFavorites = new ArrayList();
                    int size = favorites.size();
                    for (int i = 0; i < size; i++) {
                        Object entry = favorites.get(i);
                        if (!((Boolean) matcher.extract(entry)).booleanValue()) {
                            remainingFavorites.add(entry);
                        }
                    }
                    prefs.setFavorites(remainingFavorites);
                    break;
                }
            }
        }
        // Hidden uses the same scan-then-rewrite pattern, but it writes through its own
        // ChainSource with descriptor 24 rather than a setter.
        ArrayList hiddenList = prefs.getHidden();
        if (!hiddenList.isEmpty()) {
            Iterator it2 = hiddenList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next2 = it2.next();
                if (((Boolean) matcher.extract(next2)).booleanValue()) {
                    ArrayList hidden = prefs.getHidden();
                    ArrayList remainingHidden = new ArrayList();
                    int size = hidden.size();
                    for (int i = 0; i < size; i++) {
                        Object entry = hidden.get(i);
                        if (!((Boolean) matcher.extract(entry)).booleanValue()) {
                            remainingHidden.add(entry);
                        }
                    }
                    prefs.hidden.writeValue(prefs, SettingsStore.settingDescriptors[24], remainingHidden);
                    break;
                }
            }
        }
        // Paused also scans first, and it writes through its ChainSource with descriptor 25.
        ArrayList pausedList = prefs.getPaused();
        if (!pausedList.isEmpty()) {
            Iterator it3 = pausedList.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                Object next3 = it3.next();
                if (((Boolean) matcher.extract(next3)).booleanValue()) {
                    ArrayList paused = prefs.getPaused();
                    ArrayList remainingPaused = new ArrayList();
                    int size = paused.size();
                    for (int i = 0; i < size; i++) {
                        Object entry = paused.get(i);
                        if (!((Boolean) matcher.extract(entry)).booleanValue()) {
                            remainingPaused.add(entry);
                        }
                    }
                    prefs.paused.writeValue(prefs, SettingsStore.settingDescriptors[25], remainingPaused);
                    break;
                }
            }
        }
        ChainSource openLines = prefs.openLines;
        ArrayList openLineList = openLines.readValue(prefs, SettingsStore.settingDescriptors[35]);
        ArrayList remainingOpenLines = new ArrayList();
        int openLineCount = openLineList.size();
        for (int i = 0; i < openLineCount; i++) {
            Object entry = openLineList.get(i);
            // Open lines are matched on what stripAfter leaves of each line at the tab, not on the
            // whole line.
            if (!((Boolean) matcher.extract(StringUtils.stripAfter((String) entry, '\t'))).booleanValue()) {
                remainingOpenLines.add(entry);
            }
        }
        openLines.writeValue(prefs, SettingsStore.settingDescriptors[35], remainingOpenLines);
        ChainSource reasonLines = prefs.reasonLines;
        ArrayList reasonLineList = reasonLines.readValue(prefs, SettingsStore.settingDescriptors[36]);
        ArrayList remainingReasonLines = new ArrayList();
        int reasonLineCount = reasonLineList.size();
        for (int i = 0; i < reasonLineCount; i++) {
            Object entry = reasonLineList.get(i);
            // the package sits in the second tab-separated field
            List parts = StringUtils.split((String) entry, new char[]{'\t'}, 0, 6);
            // Index 1 is guarded, so a line with fewer than two fields is tested against an empty
            // string instead of throwing IndexOutOfBoundsException.
            if (!((Boolean) matcher.extract(1 < parts.size() ? parts.get(1) : "")).booleanValue()) {
                remainingReasonLines.add(entry);
            }
        }
        reasonLines.writeValue(prefs, SettingsStore.settingDescriptors[36], remainingReasonLines);
        ArrayList addedOffList = prefs.getAddedOffRecents();
        ArrayList remainingAddedOff = new ArrayList();
        int addedOffCount = addedOffList.size();
        for (int i = 0; i < addedOffCount; i++) {
            Object entry = addedOffList.get(i);
            if (!((Boolean) matcher.extract(entry)).booleanValue()) {
                remainingAddedOff.add(entry);
            }
        }
        prefs.addedOffRecents.writeValue(prefs, SettingsStore.settingDescriptors[37], remainingAddedOff);
        ArrayList keptInList = prefs.getKeptInRecents();
        ArrayList remainingKeptIn = new ArrayList();
        int keptInCount = keptInList.size();
        for (int i = 0; i < keptInCount; i++) {
            Object entry = keptInList.get(i);
            if (!((Boolean) matcher.extract(entry)).booleanValue()) {
                remainingKeptIn.add(entry);
            }
        }
        prefs.keptInRecents.writeValue(prefs, SettingsStore.settingDescriptors[38], remainingKeptIn);
        // Name lines are filtered only when some key of the name map matches. The lines themselves
        // are then matched on what stripAfter leaves at the tab, as with open lines.
        Set setKeySet = prefs.getNameMap().keySet();
        if (setKeySet == null || !setKeySet.isEmpty()) {
            Iterator it4 = setKeySet.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    break;
                }
                if (((Boolean) matcher.extract(it4.next())).booleanValue()) {
                    ChainSource nameLines = prefs.nameLines;
                    ArrayList nameLineList = nameLines.readValue(prefs, SettingsStore.settingDescriptors[26]);
                    ArrayList remainingNameLines = new ArrayList();
                    int size = nameLineList.size();
                    for (int i = 0; i < size; i++) {
                        Object entry = nameLineList.get(i);
                        if (!((Boolean) matcher.extract(StringUtils.stripAfter((String) entry, '\t'))).booleanValue()) {
                            remainingNameLines.add(entry);
                        }
                    }
                    nameLines.writeValue(prefs, SettingsStore.settingDescriptors[26], remainingNameLines);
                    break;
                }
            }
        }
        // Each of the four gesture settings is passed through sanitizeGesture with the matcher and
        // written back. Descriptors 17 to 20 are used in order: swipe up, left, right, then double
        // tap.
        SettingDescriptor[] propertyArr = SettingsStore.settingDescriptors;
        swipeUpAction = SettingsStore.resolveGesture(matcher, prefs.swipeUp.readValue(prefs, propertyArr[17]));
        prefs.swipeUp.writeValue(prefs, propertyArr[17], swipeUpAction);
        swipeLeftAction = SettingsStore.resolveGesture(matcher, prefs.swipeLeft.readValue(prefs, propertyArr[18]));
        prefs.swipeLeft.writeValue(prefs, propertyArr[18], swipeLeftAction);
        swipeRightAction = SettingsStore.resolveGesture(matcher, prefs.swipeRight.readValue(prefs, propertyArr[19]));
        prefs.swipeRight.writeValue(prefs, propertyArr[19], swipeRightAction);
        doubleTapAction = SettingsStore.resolveGesture(matcher, prefs.doubleTap.readValue(prefs, propertyArr[20]));
        prefs.doubleTap.writeValue(prefs, propertyArr[20], doubleTapAction);
        // Runs after every setting has been rewritten, and reloads the single removed package for
        // this user.
        host.loadPackagesForUser(new String[]{packageName}, user);
    }

    @Override // android.content.pm.LauncherApps.Callback
    public void onPackageChanged(String packageName, UserHandle user) {
        packageName.getClass();
        user.getClass();
        AppListLoader host = this.host;
        ((BitmapCache) host.prefs.cache).evictAll();
        host.loadPackagesForUser(new String[]{packageName}, user);
    }

    @Override // android.content.pm.LauncherApps.Callback
    public void onPackageAdded(String packageName, UserHandle user) {
        packageName.getClass();
        user.getClass();
        // An added package needs no eviction, because no icon for it can be cached yet.
        this.host.loadPackagesForUser(new String[]{packageName}, user);
    }

    @Override // android.content.pm.LauncherApps.Callback
    public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
        packageNames.getClass();
        user.getClass();
        // The replacing flag is ignored; both availability callbacks reload every listed package
        // for the user.
        this.host.loadPackagesForUser(packageNames, user);
    }

    @Override // android.content.pm.LauncherApps.Callback
    public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
        packageNames.getClass();
        user.getClass();
        this.host.loadPackagesForUser(packageNames, user);
    }

    @Override // android.content.pm.LauncherApps.Callback
    public void onShortcutsChanged(String packageName, List shortcuts, UserHandle user) {
        packageName.getClass();
        shortcuts.getClass();
        user.getClass();
        // The package name and shortcut list play no part beyond the null checks; every task in
        // host.pendingPackages is executed in list order.
        Iterator it = ListUtils.toList(this.host.pendingPackages).iterator();
        while (it.hasNext()) {
            ((Task) it.next()).execute();
        }
    }
}
