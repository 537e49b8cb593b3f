/*
 * Main-thread step of an app-list load: applies renames, leaves hidden apps out, sorts by the
 * collator, fills the loader's lists and then runs every listener in loader.pendingPackages.
 */
package unnamed;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs on the main thread once the background part of the load has built its lists; every field
 * below is fixed at construction and only read here.
 */
public final class ApplyLoadedAppsTask implements Runnable {
    public final AppListLoader loader;
    /**
     * The full loaded list before renames or hiding; it also feeds buildRecommendedApps unchanged.
     */
    public final List sorted;
    public final Collator collator;
    public final Set musicPackages;
    public final Set bankingPackages;

    public ApplyLoadedAppsTask(AppListLoader loader, List sorted, Collator collator, Set musicPackages, Set bankingPackages) {
        this.loader = loader;
        this.sorted = sorted;
        this.collator = collator;
        this.musicPackages = musicPackages;
        this.bankingPackages = bankingPackages;
    }

    @Override
    public void run() {
        AppListLoader loader = this.loader;
        Map names = loader.settings.getNameMap();
        List hidden = loader.settings.getHidden();
        ArrayList apps = new ArrayList<>();
        ArrayList music = new ArrayList<>();
        ArrayList banking = new ArrayList<>();
        for (Object item : this.sorted) {
            ItemKey app = (ItemKey) item;
            // The rename map is keyed by the app's key; null means the app keeps its loaded label.
            String name = (String) names.get(app.key);
            if (name != null) {
                // A fresh ItemKey with the new label replaces the app for the rest of the loop;
                // the entry in sorted is left as it was.
                app = new ItemKey(app.packageName, app.className, app.userSerial, name);
            }
            // The music and banking checks come before the hidden check, so a hidden app still
            // lands in these two lists.
            if (this.musicPackages.contains(app.packageName)) {
                music.add(app);
            }
            if (this.bankingPackages.contains(app.packageName)) {
                banking.add(app);
            }
            if (!hidden.contains(app.key)) {
                apps.add(app);
            }
        }
        // Renamed apps move to the place of their new name.
        apps.sort(new MultiKeyComparator(new CollatorComparator(this.collator, (byte) 0), (byte) 0));
        // apps and installed end up as the same list object.
        loader.apps = apps;
        loader.installed = apps;
        loader.musicCandidates = music;
        loader.bankingApps = banking;
        // The recommendations come from the unrenamed, unfiltered list, and the three fields share
        // that one result.
        loader.pinnedApps = loader.buildRecommendedApps(this.sorted);
        loader.alwaysAllowed = loader.pinnedApps;
        loader.alwaysOpen = loader.pinnedApps;
        loader.initialized = true;
        loader.blockingEnabled = true;
        loader.pauseMedia = true;
        // Iterates a copy, so a listener that adds to or removes from pendingPackages does not
        // disturb this loop.
        Iterator it = new ArrayList<>(loader.pendingPackages).iterator();
        while (it.hasNext()) {
            ((Task) it.next()).execute();
        }
    }
}
