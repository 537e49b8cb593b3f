/*
 * Turns Android usage events into per-package foreground time, and keeps a per-day history
 * restored from shared preferences. refreshIfStale checks a time-to-live, the refreshing flag and
 * the usage-stats permission. It then marks a refresh as running, loads the cached history on the
 * calling thread and hands it to a PostMapTask on the single-thread executor. loadCache parses
 * each stored string into a date-keyed entry of 24 hourly values and per-package minutes, and
 * keeps the result in cache. collectUsage reads events from midnight ten days back up to a given
 * end, tracks which activity classes of each package are resumed, and closes each package's open
 * span through UtilsKt.accumulateUsage.
 */
package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppUsageTracker {
    /**
     * 21,600,000 ms is six hours, the usual minimum gap between refreshes; refreshIfStale drops it
     * to one minute when bit 1 of force is set.
     */
    public static final long CACHING_INTERVAL = 21600000L;
    /**
     * collectUsage starts its event query at the start of the day this many days before today, in
     * the system time zone.
     */
    public static final int HISTORY_RANGE_DAYS = 10;
    /**
     * 10,000 ms: on an ordinal-3 event, spans that started more than ten seconds earlier are
     * closed at the previous event's time.
     */
    public static final long STALE_ACTIVITY_THRESHOLD = 10000L;

    public AppUsageTracker(Context context) {
        this.context = context;
        // loadCache casts preferencesSource.getValue() to SharedPreferences, so whatever this adapter
        // yields must be one.
        preferencesSource = new SynchronizedLazy(new PrefsProvider(this, (byte) 1));
        // A single worker thread runs submitted refresh tasks one after another, in submission
        // order.
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Asks the package manager for activities that handle MAIN with the given category and returns
     * their package names, with duplicates dropped and first-seen order kept; collectUsage calls
     * it for HOME and for LAUNCHER.
     */
    public static LinkedHashSet queryActivityPackages(AppUsageTracker tracker, String category) {
        Iterable results = tracker.context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory(category), 0);
        LinkedHashSet<String> packageNames = new LinkedHashSet<String>();
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            packageNames.add(((ResolveInfo) iterator.next()).activityInfo.packageName);
        }
        return packageNames;
    }

    /**
     * force is a bit mask: bit 1 shortens the time-to-live to 60,000 ms, and bit 2 swaps the given
     * policy for SwitchProvider tag 2, whose execute only returns ActionFunction.UNIT; force 3
     * does both, force 0 neither.
     */
    public static void refreshIfStale(AppUsageTracker tracker, Task policy, int force) {
        long now = System.currentTimeMillis();
        long ttl = (force & 1) != 0 ? 60000L : CACHING_INTERVAL;
        Task effectivePolicy = (force & 2) != 0 ? new SwitchProvider((byte) 2) : policy;
        tracker.getClass();
        // lastRefreshTime starts at zero, so the first call passes the age test; a running
        // refresh, or one newer than ttl, makes the call do nothing.
        if (tracker.refreshing || now - tracker.lastRefreshTime < ttl) {
            return;
        }
        // Reading this field makes sure FocusController is initialized.
        List exemptPackages = FocusController.exemptPackages;
        // Without the usage-stats permission nothing is changed, so a later call tries again.
        if (!UtilsKt.hasUsageStatsPermission(tracker.context)) {
            return;
        }
        // Set before the task is queued, so further calls return early while it is pending or
        // running.
        tracker.refreshing = true;
        // The cache is loaded here on the calling thread and passed to the task together with the
        // time of this request.
        Map previousCache = tracker.loadCache();
        tracker.executor.execute(new PostMapTask(tracker, previousCache, now, effectivePolicy));
    }

    /**
     * Returns the memoized map when present. Otherwise each String value in the preferences,
     * whatever its key, must look like date|h0,...,h23|pkg=min,pkg=min; an entry that breaks any
     * rule below is skipped whole rather than stopping the load.
     */
    public final Map loadCache() {
        if (cache != null) {
            return cache;
        }
        ArrayList restored = new ArrayList();
        entries:
        for (Object value : ((SharedPreferences) preferencesSource.getValue()).getAll().values()) {
            String entry = value instanceof String ? (String) value : null;
            if (entry == null) {
                continue;
            }
            // Exactly three '|'-separated parts are required; an extra '|' anywhere makes the
            // entry unreadable.
            List parts = StringUtils.split(entry, new char[]{'|'}, 0, 6);
            if (parts.size() != 3) {
                continue;
            }
            Object dateResult;
            // The first part must be an ISO yyyy-MM-dd date; a parse error is kept as a
            // FailureResult and then turned into null, so the entry is skipped.
            try {
                dateResult = LocalDate.parse((CharSequence) parts.get(0));
            } catch (Throwable error) {
                dateResult = new FailureResult(error);
            }
            if (dateResult instanceof FailureResult) {
                dateResult = null;
            }
            LocalDate date = (LocalDate) dateResult;
            if (date == null) {
                continue;
            }
            // Each comma-separated hour token must parse as an integer; one bad token jumps to the
            // next entry through the entries label.
            Iterable hourTokens = StringUtils.split((CharSequence) parts.get(1), new char[]{','}, 0, 6);
            ArrayList<Integer> hourValues = new ArrayList<Integer>(CollectionUtils.sizeOrDefault(hourTokens, 10));
            Iterator iterator = hourTokens.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                String token = (String) iterator.next();
                Integer hour = NumberParser.parseInteger(token);
                if (hour == null) {
                    continue entries;
                }
                hourValues.add(hour);
            }
            // One value per hour of the day is required, so 23 or 25 values also discard the
            // entry.
            if (hourValues.size() != 24) {
                continue;
            }
            // Empty tokens are dropped, so an empty third part yields a day with an empty package
            // map instead of a failure.
            Iterable packageTokens = StringUtils.split((CharSequence) parts.get(2), new char[]{','}, 0, 6);
            ArrayList<String> packageTokenList = new ArrayList<String>();
            Iterator iterator2 = packageTokens.iterator();
            while (iterator2.hasNext()) {
                Object token = iterator2.next();
                if (((String) token).length() > 0) {
                    packageTokenList.add((String) token);
                }
            }
            // The map is sized from the token count, never below 16.
            int capacity = MapHelpers.hashCapacity(CollectionUtils.sizeOrDefault(packageTokenList, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            Map usageByPackage = new LinkedHashMap(capacity);
            Iterator iterator3 = packageTokenList.iterator();
            while (true) {
                if (!iterator3.hasNext()) {
                    break;
                }
                String token = (String) iterator3.next();
                String packageName = StringUtils.substringBefore(token, '=');
                Integer minutes = NumberParser.parseInteger(StringUtils.substringAfter(token, '='));
                // A token whose text after '=' is not an integer discards the whole entry; a
                // repeated package name keeps the later minutes because put overwrites.
                if (minutes == null) {
                    continue entries;
                }
                usageByPackage.put(packageName, minutes);
            }
            Pair result = new Pair(date, new CountedTotals(ListUtils.immutableCopy(hourValues), new LinkedHashMap(usageByPackage)));
            if (result != null) {
                restored.add(result);
            }
        }
        Map<LocalDate, CountedTotals> finalMap = MapHelpers.toMap(restored);
        // Even an empty result is stored, so later calls skip preferences until cache is set back
        // to null.
        cache = finalMap;
        return finalMap;
    }

    /**
     * Called at any time of day, the window starts at 00:00 ten days earlier in the system zone,
     * so it can span eleven calendar dates up to endMillis.
     */
    public final Map collectUsage(long endMillis) {
        ZoneId systemZone = ZoneId.systemDefault();
        long startMillis = LocalDate.now(systemZone).minusDays(HISTORY_RANGE_DAYS).atStartOfDay(systemZone).toInstant().toEpochMilli();
        Context context2 = context;
        UsageEvents events = context2.getSystemService(UsageStatsManager.class).queryEvents(startMillis, endMillis);
        // Without an event stream the result is the shared empty map.
        if (events == null) {
            return EmptyMap.INSTANCE;
        }
        ArrayList<UsageEvent> parsedEvents = new ArrayList<UsageEvent>();
        // getNextEvent refills this one Event object on each pass; its fields are copied into a
        // new UsageEvent before the next fill.
        UsageEvents.Event androidEvent = new UsageEvents.Event();
        while (events.getNextEvent(androidEvent)) {
            UsageEventType eventType;
            // Codes are UsageEvents.Event constants: 1 activity resumed; 2 paused and 23 stopped;
            // 15 screen interactive and 27 device startup; 16 screen non-interactive and 26 device
            // shutdown. All other codes are dropped.
            switch (androidEvent.getEventType()) {
                case 1:
                    eventType = UsageEventType.RESUME;
                    break;
                case 2:
                case 23:
                    eventType = UsageEventType.PAUSE;
                    break;
                case 15:
                case 27:
                    eventType = UsageEventType.ON;
                    break;
                case 16:
                case 26:
                    eventType = UsageEventType.OFF;
                    break;
                default:
                    continue;
            }
            String packageName = androidEvent.getPackageName();
            // Null names become empty strings, so no null reaches the per-package maps and sets.
            if (packageName == null) {
                packageName = "";
            }
            String className = androidEvent.getClassName();
            if (className == null) {
                className = "";
            }
            parsedEvents.add(new UsageEvent(androidEvent.getTimeStamp(), eventType, packageName, className));
        }
        Set<String> systemLaunchers = queryActivityPackages(this, "android.intent.category.HOME");
        Set<String> appLaunchers = queryActivityPackages(this, "android.intent.category.LAUNCHER");
        Set<String> nonAppLaunchers;
        // When no app declares a LAUNCHER activity, the whole HOME set is kept. Otherwise HOME
        // packages that also have a LAUNCHER activity are removed: HOME {A, B} with B in the
        // LAUNCHER set leaves {A}.
        if (appLaunchers.isEmpty()) {
            switch (systemLaunchers.size()) {
                case 0:
                    nonAppLaunchers = EmptySet.INSTANCE;
                    break;
                case 1:
                    Object systemLauncher = systemLaunchers instanceof List ? ((List) systemLaunchers).get(0) : systemLaunchers.iterator().next();
                    nonAppLaunchers = Collections.singleton((String) systemLauncher);
                    break;
                default:
                    LinkedHashSet<String> newSet = new LinkedHashSet<String>(MapHelpers.hashCapacity(systemLaunchers.size()));
                    ListUtils.copyInto(systemLaunchers, newSet);
                    nonAppLaunchers = newSet;
                    break;
            }
        } else {
            LinkedHashSet<String> filteredLaunchers = new LinkedHashSet<String>();
            Iterator iterator = systemLaunchers.iterator();
            while (iterator.hasNext()) {
                Object launcher = iterator.next();
                if (!appLaunchers.contains(launcher)) {
                    filteredLaunchers.add((String) launcher);
                }
            }
            nonAppLaunchers = filteredLaunchers;
        }
        // This app's package and then the system UI package are added on top; the resulting set
        // goes to every accumulateUsage call.
        String appPackage = context2.getPackageName();
        LinkedHashSet<String> launcherPackages = new LinkedHashSet<String>(MapHelpers.hashCapacity(nonAppLaunchers.size() + 1));
        launcherPackages.addAll(nonAppLaunchers);
        launcherPackages.add(appPackage);
        LinkedHashSet<String> usageIgnoredPackages = new LinkedHashSet<String>(MapHelpers.hashCapacity(launcherPackages.size() + 1));
        usageIgnoredPackages.addAll(launcherPackages);
        usageIgnoredPackages.add(SYSTEM_UI_PACKAGE);
        LinkedHashMap aggregatedUsage = new LinkedHashMap();
        Map activeClassesByPackage = new LinkedHashMap();
        LinkedHashMap activeStartsByPackage = new LinkedHashMap();
        // cursor holds the previous event's timestamp during the sorted walk and starts at the
        // window start.
        List sortedEvents = ListUtils.sortedWith(parsedEvents, new ByDateComparator((byte) 4));
        long cursor = startMillis;
        Iterator iterator2 = sortedEvents.iterator();
        while (iterator2.hasNext()) {
            UsageEvent usageEvent = (UsageEvent) iterator2.next();
            UsageEventType eventType = usageEvent.type;
            String packageName = usageEvent.packageName;
            String className = usageEvent.className;
            long timestamp = usageEvent.timestamp;
            switch (eventType.ordinal()) {
                // Ordinal 0 records the start time only when the package had no active class, so a
                // second resumed activity of the same package does not restart its span.
                case 0: {
                    Set<String> activeClasses = (Set<String>) activeClassesByPackage.get(packageName);
                    if (activeClasses == null) {
                        activeClasses = new LinkedHashSet<String>();
                        activeClassesByPackage.put(packageName, activeClasses);
                    }
                    if (activeClasses.isEmpty()) {
                        activeStartsByPackage.put(packageName, timestamp);
                    }
                    activeClasses.add(className);
                    break;
                }
                // Ordinal 1 removes the class and closes the package's span at this event only
                // when its last active class goes; a class or package never seen resumed is
                // ignored.
                case 1: {
                    Set<String> activeClasses = (Set<String>) activeClassesByPackage.get(packageName);
                    if (activeClasses == null) {
                        continue;
                    }
                    if (activeClasses.remove(className) && activeClasses.isEmpty()) {
                        UtilsKt.accumulateUsage(activeStartsByPackage, usageIgnoredPackages, aggregatedUsage, startMillis, endMillis, systemZone, packageName, timestamp);
                    }
                    break;
                }
                // Ordinal 2 closes every open span at this event's time and forgets all active
                // classes. The keys are copied to a list first, since the map itself is passed to
                // accumulateUsage.
                case 2: {
                    Iterator iterator3 = ListUtils.toList(activeStartsByPackage.keySet()).iterator();
                    while (iterator3.hasNext()) {
                        String activePackage = (String) iterator3.next();
                        UtilsKt.accumulateUsage(activeStartsByPackage, usageIgnoredPackages, aggregatedUsage, startMillis, endMillis, systemZone, activePackage, timestamp);
                    }
                    activeClassesByPackage.clear();
                    break;
                }
                // Ordinal 3 closes only spans that began more than STALE_ACTIVITY_THRESHOLD
                // earlier, ending them at the previous event rather than this one. For example,
                // start 0, previous event 50,000 and this one 60,000 closes at 50,000, while a
                // span begun at 55,000 stays open.
                case 3: {
                    Map staleCandidates = new LinkedHashMap();
                    Iterator iterator4 = activeStartsByPackage.entrySet().iterator();
                    while (iterator4.hasNext()) {
                        Map.Entry pair = (Map.Entry) iterator4.next();
                        if (timestamp - ((Number) pair.getValue()).longValue() > STALE_ACTIVITY_THRESHOLD) {
                            staleCandidates.put(pair.getKey(), pair.getValue());
                        }
                    }
                    Iterator iterator5 = ListUtils.toList(staleCandidates.keySet()).iterator();
                    while (iterator5.hasNext()) {
                        String stalePackage = (String) iterator5.next();
                        UtilsKt.accumulateUsage(activeStartsByPackage, usageIgnoredPackages, aggregatedUsage, startMillis, endMillis, systemZone, stalePackage, cursor);
                        activeClassesByPackage.remove(stalePackage);
                    }
                    break;
                }
                default:
                    throw new LauncherException();
            }
            cursor = timestamp;
        }
        // Spans still open after the last event are closed at endMillis.
        Iterator iterator6 = ListUtils.toList(activeStartsByPackage.keySet()).iterator();
        while (iterator6.hasNext()) {
            UtilsKt.accumulateUsage(activeStartsByPackage, usageIgnoredPackages, aggregatedUsage, startMillis, endMillis, systemZone, (String) iterator6.next(), endMillis);
        }
        return aggregatedUsage;
    }

    public final Context context;
    /**
     * Null until loadCache first runs.
     */
    public Map cache;
    public final ExecutorService executor;
    public final SynchronizedLazy preferencesSource;
    public final Handler mainHandler;
    public long lastRefreshTime;
    public boolean refreshing;

    private static final String SYSTEM_UI_PACKAGE = "com.android.systemui";
}
