/*
 * Turns the installed launcher activities into the app lists the launcher shows, and answers
 * queries against them. toAppInfo converts each LauncherActivityInfo into an ItemKey.
 * processLoadedApps sorts the list and classifies it into audio-related packages and banking
 * packages, then posts the results to the main thread. loadPackagesForUser and reloadApps queue
 * work on a single background thread. The query methods filter the current list fields against
 * SettingsStore values and fixed package sets to give music apps, visible apps and recommended
 * apps.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;

import app.still.launcher.StillApp;

import java.text.Collator;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class AppListLoader {
   public static final RegexPattern WHITESPACE = new RegexPattern("\\s+");
   public final StillApp app;
   public final SettingsStore settings;
   public final IconLoader prefs;
   public final LauncherApps launcherApps;
   public final UserManager userManager;
   public final Handler mainHandler;
   public final ExecutorService executor;
   public final LinkedHashSet pendingPackages;
   public boolean initialized;
   // The same flag as initialized, under the names the focus code reads: blocking and media
   // pausing act only once the app list has been loaded.
   public boolean blockingEnabled;
   public boolean pauseMedia;
   public List apps;
   // The same list as apps, under the name the focus code reads.
   public List installed;
   public List filteredApps;
   public List musicCandidates;
   // Every app detected as a banking app, before the user's switched-off packages are removed.
   public List bankingApps;
   public List pinnedApps;
   // The same list as pinnedApps: pinned apps stay usable during a block.
   public List alwaysAllowed;
   public List alwaysOpen;
   // The banking apps that stay open during a block, read afresh on each access.
   public final List utilityApps;
   public final LauncherCallback loader;

   public AppListLoader(StillApp app, SettingsStore settings, IconLoader prefs) {
      this.app = app;
      this.settings = settings;
      this.prefs = prefs;
      this.launcherApps = app.getSystemService(LauncherApps.class);
      this.userManager = app.getSystemService(UserManager.class);
      this.mainHandler = new Handler(Looper.getMainLooper());
      // A single-thread executor runs queued loads one at a time, in the order they were
      // submitted, so two reloads never overlap.
      this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory((byte) 0));
      this.pendingPackages = new LinkedHashSet<>();
      this.apps = EmptyList.INSTANCE;
      this.filteredApps = EmptyList.INSTANCE;
      this.musicCandidates = EmptyList.INSTANCE;
      this.bankingApps = EmptyList.INSTANCE;
      this.pinnedApps = EmptyList.INSTANCE;
      this.installed = this.apps;
      this.alwaysAllowed = this.pinnedApps;
      this.alwaysOpen = this.pinnedApps;
      this.utilityApps = new AbstractList() {
         @Override
         public Object get(int index) {
            return bankingApps().get(index);
         }

         @Override
         public int size() {
            return bankingApps().size();
         }
      };
      this.loader = new LauncherCallback(this);
   }

   // Package of the default activity for the given main-selector category, or null.
   public static final String resolvePackageName(PackageManager manager, String selector) {
      // Any exception from resolution is swallowed and yields null, so callers need only handle
      // null.
      try {
         // 65536 = PackageManager.MATCH_DEFAULT_ONLY
         ResolveInfo info = manager.resolveActivity(Intent.makeMainSelectorActivity("android.intent.action.MAIN", selector), 65536);
         ActivityInfo activityInfo = info != null ? info.activityInfo : null;
         return activityInfo != null ? activityInfo.packageName : null;
      } catch (Throwable error) {
         return null;
      }
   }

   /**
    * Builds the recommended list from an ordered list of candidate packages. Candidates that are
    * null or not installed are dropped. Each remaining package maps to the first installedApps
    * entry with that package and the current user's serial number, and the result keeps candidate
    * order.
    */
   public final ArrayList buildRecommendedApps(List installedApps) {
      PackageManager pm = this.app.getPackageManager();
      Intent alarmIntent = new Intent("android.intent.action.SHOW_ALARMS");
      ComponentName alarmComponent = alarmIntent.resolveActivity(pm);
      String alarmsPkg = alarmComponent != null ? alarmComponent.getPackageName() : null;
      List calculatorPackages = KnownAppPackages.CALCULATOR_PACKAGES;
      String calculatorPkg = resolvePackageName(pm, "android.intent.category.APP_CALCULATOR");
      String emailPkg = resolvePackageName(pm, "android.intent.category.APP_EMAIL");

      HashSet installedPkgs = new HashSet<>();
      for (Object item : installedApps) {
         installedPkgs.add(((ItemKey) item).packageName);
      }

      // Candidate order, which is also priority order: the alarm handler, the default calculator,
      // a known installed calculator, every installed known email app, the default email app, then
      // all known maps packages.
      LinkedStringList candidates = new LinkedStringList(10);
      candidates.add(alarmsPkg);
      candidates.add(calculatorPkg);

      ArrayList installedCalculators = new ArrayList<>();
      for (Object pkg : KnownAppPackages.CALCULATOR_PACKAGES) {
         if (installedPkgs.contains((String) pkg)) {
            installedCalculators.add(pkg);
         }
      }
      candidates.addAll(ListUtils.take(installedCalculators, 1));

      ArrayList installedEmailApps = new ArrayList<>();
      for (Object pkg : KnownAppPackages.EMAIL_PACKAGES) {
         if (installedPkgs.contains((String) pkg)) {
            installedEmailApps.add(pkg);
         }
      }
      candidates.addAll(installedEmailApps);
      candidates.add(emailPkg);
      candidates.addAll(KnownAppPackages.MAPS_PACKAGES);
      candidates.compact();
      candidates.readOnly = true;
      if (candidates.length <= 0) {
         candidates = LinkedStringList.EMPTY;
      }

      // The alarm handler and the resolver lookups may have produced null, so nulls are removed
      // before the installed check.
      ArrayList nonNullCandidates = new ArrayList<>();
      ListIterator candidateIterator = candidates.listIterator(0);
      while (candidateIterator.hasNext()) {
         Object pkg = candidateIterator.next();
         if (pkg != null) {
            nonNullCandidates.add(pkg);
         }
      }

      ArrayList matches = new ArrayList<>();
      int i = 0;
      int size = nonNullCandidates.size();
      while (i < size) {
         Object pkg = nonNullCandidates.get(i);
         i++;
         if (installedPkgs.contains((String) pkg)) {
            matches.add(pkg);
         }
      }

      Iterable distinctMatches = ListUtils.toList(ListUtils.toLinkedSet(matches));
      // Only apps of the current user qualify, so a work-profile copy of the same package is never
      // recommended.
      long mySerialNum = this.userManager.getSerialNumberForUser(android.os.Process.myUserHandle());
      ArrayList recommended = new ArrayList<>();
      for (String pkg : (Iterable<String>) distinctMatches) {
         ItemKey match = null;
         for (Object item : installedApps) {
            ItemKey candidate = (ItemKey) item;
            if (candidate.packageName.equals(pkg) && candidate.userSerial == mySerialNum) {
               match = candidate;
               break;
            }
         }
         if (match != null) {
            recommended.add(match);
         }
      }
      return recommended;
   }

   /**
    * Keeps the bankingApps entries whose package is not in the stored list at property index 49,
    * the banking apps the user switched off.
    */
   public final ArrayList bankingApps() {
      ArrayList visibleApps = new ArrayList<>();
      for (Object item : this.bankingApps) {
         ItemKey it = (ItemKey) item;
         SettingsStore settings = this.settings;
         if (!settings.bankingOffLines.getValue(settings, SettingsStore.settingDescriptors[49]).contains(it.packageName)) {
            visibleApps.add(item);
         }
      }
      return visibleApps;
   }

   /**
    * If no "music_apps" key is stored, the defaults are the candidates in
    * PackageSets.MUSIC_PACKAGES. Once the key exists, only the stored package list decides,
    * whatever it contains.
    */
   public final ArrayList musicApps() {
      SettingsStore settings = this.settings;
      if (!settings.prefs.contains("music_apps")) {
         ArrayList musicApps = new ArrayList<>();
         for (Object item : this.musicCandidates) {
            ItemKey it = (ItemKey) item;
            if (PackageSets.MUSIC_PACKAGES.contains(it.packageName)) {
               musicApps.add(item);
            }
         }
         return musicApps;
      }
      ArrayList musicLines = settings.musicLines.getValue(settings, SettingsStore.settingDescriptors[47]);
      // The stored lines are copied into a hash set so that each candidate lookup is a set lookup
      // and not a list scan.
      HashSet overridePkgs = new HashSet<>(MapHelpers.hashCapacity(CollectionUtils.sizeOrDefault(musicLines, 12)));
      ListUtils.toCollection(musicLines, overridePkgs);
      ArrayList musicApps = new ArrayList<>();
      for (Object item : this.musicCandidates) {
         if (overridePkgs.contains(((ItemKey) item).packageName)) {
            musicApps.add(item);
         }
      }
      return musicApps;
   }

   // The music group under the names its callers use.
   public final ArrayList getMusicApps() {
      return musicApps();
   }

   public final ArrayList extraGroup() {
      return musicApps();
   }

   public final ArrayList communicationApps() {
      return musicApps();
   }

   // The banking group under the name the focus code uses.
   public final ArrayList otherGroup() {
      return bankingApps();
   }

   /**
    * Maps the stored serial number back to a UserHandle and compares it with this process's user.
    * Only apps of this user can be kept out of recent apps.
    */
   public final boolean supportsRecentsExclusion(ItemKey app) {
      long serialNumber = app.userSerial;
      return UtilsKt.areEqual(this.userManager.getUserForSerialNumber(serialNumber), android.os.Process.myUserHandle());
   }

   /**
    * Runs the whole classification pass over a freshly loaded list. filteredApps is assigned
    * directly, on the calling thread. The sorted list, the collator, the music candidates and the
    * banking packages are then posted together to the main thread.
    */
   public final void processLoadedApps(ArrayList apps) {
      Collator collator = Collator.getInstance();
      // Strength 1 is Collator.SECONDARY: "apple" and "Apple" compare equal, while accented
      // letters still differ.
      collator.setStrength(1);
      CollatorComparator collatorComparator = new CollatorComparator(collator, (byte) 0);
      List sorted = ListUtils.sortedWith(apps, new MultiKeyComparator(collatorComparator, (byte) 0));
      this.filteredApps = sorted;

      ArrayList packageNames = new ArrayList<>(CollectionUtils.sizeOrDefault(sorted, 10));
      for (Object item : sorted) {
         packageNames.add(((ItemKey) item).packageName);
      }
      Iterable distinctPackages = ListUtils.toList(ListUtils.toLinkedSet(packageNames));

      // A package is a music candidate if its manifest category is audio, or it is in the music or
      // communication sets. Packages in PackageSets.EXCLUDED_PACKAGES are never candidates.
      HashSet musicCandidates = new HashSet<>();
      for (Object item : distinctPackages) {
         String pkg = (String) item;
         boolean isAudio;
         try {
            // 1 = ApplicationInfo.CATEGORY_AUDIO
            isAudio = this.app.getPackageManager().getApplicationInfo(pkg, 0).category == 1;
         } catch (Throwable error) {
            isAudio = false;
         }
         if (!PackageSets.EXCLUDED_PACKAGES.contains(pkg)
               && (isAudio || PackageSets.MUSIC_PACKAGES.contains(pkg) || PackageSets.COMMUNICATION_PACKAGES.contains(pkg))) {
            musicCandidates.add(item);
         }
      }

      PackageManager pm = this.app.getPackageManager();
      HashSet upiPackages;
      try {
         List upiActivities = pm.queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse("upi://pay")), 0);
         upiPackages = new HashSet<>();
         for (ResolveInfo info : (Iterable<ResolveInfo>) upiActivities) {
            upiPackages.add(info.activityInfo.packageName);
         }
      } catch (Throwable error) {
         upiPackages = new HashSet<>();
      }

      // Host card-emulation service owners are collected the same way. A failed query gives an
      // empty set.
      HashSet nfcPaymentPackages;
      try {
         List apduServices = pm.queryIntentServices(new Intent("android.nfc.cardemulation.action.HOST_APDU_SERVICE"), 0);
         nfcPaymentPackages = new HashSet<>();
         for (ResolveInfo info : (Iterable<ResolveInfo>) apduServices) {
            nfcPaymentPackages.add(info.serviceInfo.packageName);
         }
      } catch (Throwable error) {
         nfcPaymentPackages = new HashSet<>();
      }

      // Banking detection runs once per app, in sorted order, using the two handler sets built
      // above.
      ArrayList bankingApps = new ArrayList<>();
      for (Object item : sorted) {
         ItemKey it = (ItemKey) item;
         boolean isGame;
         try {
            // 0 = ApplicationInfo.CATEGORY_GAME
            isGame = pm.getApplicationInfo(it.packageName, 0).category == 0;
         } catch (Throwable error) {
            isGame = false;
         }
         String pkg = it.packageName;
         String label = it.label;
         boolean handlesUpi = upiPackages.contains(pkg);
         boolean handlesNfcPayment = nfcPaymentPackages.contains(it.packageName);
         // An app that hosts an NFC card-emulation service, or whose package is in
         // PackageFilters.EXCLUDED_PACKAGES, skips every test below and is kept. All other apps
         // that are games are dropped.
         if (!PackageFilters.EXCLUDED_PACKAGES.contains(pkg) && !handlesNfcPayment) {
            if (isGame) {
               continue;
            }
            // Package and label are joined and lowercased. For example, "com.example.pay" with the
            // label "Example Bank" gives "com.example.pay example bank".
            String searchText = new StringBuilder(pkg).append(" ").append(label).toString().toLowerCase(Locale.ROOT);
            // The app is dropped if an exclude pattern matches. Otherwise it is kept if the text
            // contains "bank", or if it handles UPI and a bank pattern matches. So
            // "com.example.pay example bank" is kept unless it is excluded.
            if (((Pattern) PackageFilters.EXCLUDE_MATCHERS.pattern).matcher(searchText).find()
                  || !StringUtils.contains(searchText, "bank", false)
                  && (!handlesUpi || !((Pattern) PackageFilters.BANK_MATCHERS.pattern).matcher(searchText).find())) {
               continue;
            }
         }
         bankingApps.add(item);
      }

      // Only package names are passed on, so the main-thread task receives a set, not ItemKey
      // objects.
      HashSet bankingPackages = new HashSet<>();
      int i = 0;
      int size = bankingApps.size();
      while (i < size) {
         Object item = bankingApps.get(i);
         i++;
         bankingPackages.add(((ItemKey) item).packageName);
      }
      this.mainHandler.post(new ApplyLoadedAppsTask(this, sorted, collator, musicCandidates, bankingPackages));
   }

   public final boolean isVisible(ItemKey app) {
      return supportsRecentsExclusion(app);
   }

   /**
    * Work for specific packages goes onto the same queue as full reloads, so it runs after any
    * reload queued earlier.
    */
   public final void loadPackagesForUser(String[] packages, UserHandle user) {
      this.executor.execute(new MultiTask(this, user, packages, (byte) 0));
   }

   public final void reloadApps() {
      this.executor.execute(new BackgroundTask(this, (byte) 0));
   }

   /**
    * After the settings were cleared, the lists are built again so that renames and hidden apps
    * no longer apply.
    */
   public final void reset() {
      reloadApps();
   }

   /**
    * Returns null for this launcher's own package, so it never lists itself.
    */
   public final ItemKey toAppInfo(LauncherActivityInfo info, UserHandle profile) {
      ComponentName cn = info.getComponentName();
      String packageName = cn.getPackageName();
      Context context = this.app;
      if (UtilsKt.areEqual(packageName, context.getPackageName())) {
         return null;
      }
      String label = info.getLabel().toString();
      // Every run of whitespace becomes one space, and the ends are trimmed, so "  My\n App "
      // becomes "My App".
      String trimmedLabel = StringUtils.trim(WHITESPACE.replace(label, " ")).toString();
      CharSequence appLabel = trimmedLabel;
      // A blank label falls back to the package name, so that no entry shows empty text.
      if (trimmedLabel.length() == 0) {
         appLabel = cn.getPackageName();
      }
      // Apps of another profile get the system's user-badged label, which tells them apart from
      // the same app of the current user.
      if (!profile.equals(android.os.Process.myUserHandle())) {
         appLabel = context.getPackageManager().getUserBadgedLabel(appLabel, profile);
      }
      return new ItemKey(Objects.requireNonNull(cn.getPackageName()), Objects.requireNonNull(cn.getClassName()),
            this.userManager.getSerialNumberForUser(profile), appLabel.toString());
   }
}
