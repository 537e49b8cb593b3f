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
        ArrayList arrayList = prefs.getAllowedLines();
        // The allowed list is first scanned, and it is rewritten only once a matching entry is
        // found, so an unaffected list is never written back. The rewrite reads the list again and
        // keeps every non-matching entry in its original order.
        if (!arrayList.isEmpty()) {
            Iterator it0 = arrayList.iterator();
            while (true) {
                if (!it0.hasNext()) {
                    break;
                }
                Object next0 = it0.next();
                if (((Boolean) matcher.extract(next0)).booleanValue()) {
                    ArrayList allowed = prefs.getAllowedLines();
                    ArrayList arrayList2 = new ArrayList();
                    int size = allowed.size();
                    for (int i = 0; i < size; i++) {
                        Object obj = allowed.get(i);
                        if (!((Boolean) matcher.extract(obj)).booleanValue()) {
                            arrayList2.add(obj);
                        }
                    }
                    prefs.setAllowedLines(arrayList2);
                    break;
                }
            }
        }
        // Recents, open lines, reason lines, added-off-recents and kept-in-recents are filtered
        // and written back every time, even when nothing matched.
        ChainSource recents = prefs.recents;
        ArrayList arrayList3 = recents.readValue(prefs, SettingsStore.settingDescriptors[16]);
        ArrayList arrayList4 = new ArrayList();
        int size2 = arrayList3.size();
        for (int i2 = 0; i2 < size2; i2++) {
            Object obj2 = arrayList3.get(i2);
            if (!((Boolean) matcher.extract(obj2)).booleanValue()) {
                arrayList4.add(obj2);
            }
        }
        recents.writeValue(prefs, SettingsStore.settingDescriptors[16], arrayList4);
        // Favorites use the same scan-then-rewrite pattern as the allowed list.
        ArrayList arrayList5 = prefs.getFavorites();
        if (!arrayList5.isEmpty()) {
            Iterator it = arrayList5.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (((Boolean) matcher.extract(next)).booleanValue()) {
                    ArrayList arrayList6 = prefs.getFavorites();
                    ArrayList arrayList7 = new ArrayList();
                    int size3 = arrayList6.size();
                    for (int i3 = 0; i3 < size3; i3++) {
                        Object obj3 = arrayList6.get(i3);
                        if (!((Boolean) matcher.extract(obj3)).booleanValue()) {
                            arrayList7.add(obj3);
                        }
                    }
                    prefs.setFavorites(arrayList7);
                    break;
                }
            }
        }
        // Hidden uses the same scan-then-rewrite pattern, but it writes through its own
        // ChainSource with descriptor 24 rather than a setter.
        ArrayList arrayList8 = prefs.getHidden();
        if (!arrayList8.isEmpty()) {
            Iterator it2 = arrayList8.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next2 = it2.next();
                if (((Boolean) matcher.extract(next2)).booleanValue()) {
                    ArrayList arrayList9 = prefs.getHidden();
                    ArrayList arrayList10 = new ArrayList();
                    int iSize = arrayList9.size();
                    for (int i4 = 0; i4 < iSize; i4++) {
                        Object obj4 = arrayList9.get(i4);
                        if (!((Boolean) matcher.extract(obj4)).booleanValue()) {
                            arrayList10.add(obj4);
                        }
                    }
                    prefs.hidden.writeValue(prefs, SettingsStore.settingDescriptors[24], arrayList10);
                    break;
                }
            }
        }
        // Paused also scans first, and it writes through its ChainSource with descriptor 25.
        ArrayList arrayList11 = prefs.getPaused();
        if (!arrayList11.isEmpty()) {
            Iterator it3 = arrayList11.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                Object next3 = it3.next();
                if (((Boolean) matcher.extract(next3)).booleanValue()) {
                    ArrayList arrayList12 = prefs.getPaused();
                    ArrayList arrayList13 = new ArrayList();
                    int iSize2 = arrayList12.size();
                    for (int i5 = 0; i5 < iSize2; i5++) {
                        Object obj5 = arrayList12.get(i5);
                        if (!((Boolean) matcher.extract(obj5)).booleanValue()) {
                            arrayList13.add(obj5);
                        }
                    }
                    prefs.paused.writeValue(prefs, SettingsStore.settingDescriptors[25], arrayList13);
                    break;
                }
            }
        }
        ChainSource openLines = prefs.openLines;
        ArrayList arrayList14 = openLines.readValue(prefs, SettingsStore.settingDescriptors[35]);
        ArrayList arrayList15 = new ArrayList();
        int size4 = arrayList14.size();
        for (int i6 = 0; i6 < size4; i6++) {
            Object obj6 = arrayList14.get(i6);
            // Open lines are matched on what stripAfter leaves of each line at the tab, not on the
            // whole line.
            if (!((Boolean) matcher.extract(StringUtils.stripAfter((String) obj6, '\t'))).booleanValue()) {
                arrayList15.add(obj6);
            }
        }
        openLines.writeValue(prefs, SettingsStore.settingDescriptors[35], arrayList15);
        ChainSource reasonLines = prefs.reasonLines;
        ArrayList arrayList16 = reasonLines.readValue(prefs, SettingsStore.settingDescriptors[36]);
        ArrayList arrayList17 = new ArrayList();
        int size5 = arrayList16.size();
        for (int i7 = 0; i7 < size5; i7++) {
            Object obj7 = arrayList16.get(i7);
            // the package sits in the second tab-separated field
            List parts = StringUtils.split((String) obj7, new char[]{'\t'}, 0, 6);
            // Index 1 is guarded, so a line with fewer than two fields is tested against an empty
            // string instead of throwing IndexOutOfBoundsException.
            if (!((Boolean) matcher.extract(1 < parts.size() ? parts.get(1) : "")).booleanValue()) {
                arrayList17.add(obj7);
            }
        }
        reasonLines.writeValue(prefs, SettingsStore.settingDescriptors[36], arrayList17);
        ArrayList arrayList18 = prefs.getAddedOffRecents();
        ArrayList arrayList19 = new ArrayList();
        int iSize3 = arrayList18.size();
        for (int i8 = 0; i8 < iSize3; i8++) {
            Object obj8 = arrayList18.get(i8);
            if (!((Boolean) matcher.extract(obj8)).booleanValue()) {
                arrayList19.add(obj8);
            }
        }
        prefs.addedOffRecents.writeValue(prefs, SettingsStore.settingDescriptors[37], arrayList19);
        ArrayList arrayList20 = prefs.getKeptInRecents();
        ArrayList arrayList21 = new ArrayList();
        int size6 = arrayList20.size();
        for (int i9 = 0; i9 < size6; i9++) {
            Object obj9 = arrayList20.get(i9);
            if (!((Boolean) matcher.extract(obj9)).booleanValue()) {
                arrayList21.add(obj9);
            }
        }
        prefs.keptInRecents.writeValue(prefs, SettingsStore.settingDescriptors[38], arrayList21);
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
                    ArrayList arrayList22 = nameLines.readValue(prefs, SettingsStore.settingDescriptors[26]);
                    ArrayList arrayList23 = new ArrayList();
                    int size7 = arrayList22.size();
                    for (int i10 = 0; i10 < size7; i10++) {
                        Object obj10 = arrayList22.get(i10);
                        if (!((Boolean) matcher.extract(StringUtils.stripAfter((String) obj10, '\t'))).booleanValue()) {
                            arrayList23.add(obj10);
                        }
                    }
                    nameLines.writeValue(prefs, SettingsStore.settingDescriptors[26], arrayList23);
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
