/*
 * Runs one deferred job chosen by kind on target, and the type of target depends on the kind. The
 * jobs are: loading launcher activities from every user profile; querying calendar events and
 * posting them through the loader's handler; releasing an audio track; running an action; bringing
 * the home screen back over a paused app found in recent usage events; focusing the search field
 * with the keyboard. Each case casts target to its own type, so kind and target must be paired to
 * match.
 */
package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.media.AudioTrack;
import android.os.UserHandle;
import android.util.Log;
import android.view.View;

import app.still.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BackgroundTask implements Runnable {
   public final byte kind;
   public final Object target;

   public BackgroundTask(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         AppListLoader loader = (AppListLoader)this.target;
         LauncherApps launcherApps = loader.launcherApps;

         try {
            ArrayList apps = new ArrayList(256);

            for (UserHandle handle : launcherApps.getProfiles()) {
               Iterable activities = launcherApps.getActivityList((String)null, handle);
               Iterator iterator = activities.iterator();

               while (iterator.hasNext()) {
                  LauncherActivityInfo info = (LauncherActivityInfo)iterator.next();
                  ItemKey app = loader.toAppInfo(info, handle);
                  if (app != null) {
                     apps.add(app);
                  }
               }
            }

            loader.processLoadedApps(apps);
            return;
         } catch (RuntimeException e) {
            Log.e("Still", "Could not list apps", (Throwable)e);
            return;
         }
      case 1:
         ((FocusController)this.target).update();
         return;
      case 2:
         CalendarEventsLoader eventsLoader = (CalendarEventsLoader)this.target;

         Object result;
         try {
            result = eventsLoader.queryEvents();
         } catch (Throwable e) {
            result = new FailureResult(e);
         }

         Object events = result;
         // A failed query is handled like an empty outcome: nothing is posted and the job ends
         // quietly.
         if (result instanceof FailureResult) {
            events = null;
         }

         List eventList = (List)events;
         if (eventList != null) {
            // The events are passed to the loader's handler, so they are handled on that handler's
            // thread and not on this one.
            eventsLoader.handler.post((Runnable)(new DispatchRunnable(eventList, eventsLoader, (byte) 0)));
            return;
         }
         break;
      case 3:
         ((AudioTrack)this.target).release();
         return;
      case 4:
         ((Task)this.target).execute();
         return;
      case 5:
         HomeActivity activity = (HomeActivity)this.target;
         SettingsStore settings = activity.blockSettings();
         // Work goes on only while the recents gate setting is on and no block is active.
         if (settings.recentsGate.readValue(settings, SettingsStore.settingDescriptors[44]) && !HomeActivity.isBlockActive(activity)) {
            List exemptPackages = FocusController.exemptPackages;
            // Reading usage events needs the usage stats permission, and the step is skipped while
            // the home activity is resumed.
            if (UtilsKt.hasUsageStatsPermission(activity) && !activity.resumed) {
               long now = System.currentTimeMillis();
               // Only the last six seconds of usage events are scanned.
               UsageEvents usageEvents = activity.getSystemService(UsageStatsManager.class).queryEvents(now - 6000L, now);
               if (usageEvents != null) {
                  UsageEvents.Event event = new UsageEvents.Event();
                  String foregroundPackage = "";

                  // keep the last package that moved to the foreground
                  while (usageEvents.getNextEvent(event)) {
                     if (event.getEventType() == 1) {
                        foregroundPackage = event.getPackageName();
                     }
                  }

                  // An empty result and this launcher's own package are skipped. The last label is
                  // ignored again until at least 15 seconds have passed since the last time, so
                  // the same package seen 10 seconds later does nothing.
                  if (foregroundPackage.length() != 0 && !foregroundPackage.equals(activity.getPackageName()) && (!foregroundPackage.equals(activity.lastLabel) || now - activity.lastTime >= 15000L)) {
                     Object match = null;
                     Iterator appIterator = activity.appManager().apps.iterator();

                     while (appIterator.hasNext()) {
                        ItemKey candidate = (ItemKey)appIterator.next();
                        // The first app from that package whose key is paused becomes the match.
                        if (candidate.namespace.equals(foregroundPackage) && activity.blockSettings().isPaused(candidate.key)) {
                           match = candidate;
                           break;
                        }
                     }

                     ItemKey pending = (ItemKey)match;
                     if (pending != null) {
                        // The match is stored on the activity before the home activity is started
                        // again with the given flags.
                        activity.pendingApp = pending;
                        activity.startActivity(new Intent(activity, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                     }
                     return;
                  }
               }
            }
         }

         return;
      case 6:
         AppSearchView searchView = (AppSearchView)this.target;
         if (searchView.hasWindowFocus()) {
            View searchField = searchView.searchField;
            // keyboardPending works as a one-shot flag: it is cleared before focusing, so the keyboard is
            // shown at most once each time the flag is set.
            if (searchView.keyboardPending) {
               searchView.keyboardPending = false;
               searchField.requestFocus();
               searchView.inputMethodManager.showSoftInput(searchField, 1);
               return;
            }
         }

         return;
      // Any kind above 6 runs the ruler view's onRelease action.
      default:
         ((RulerView)this.target).onRelease.execute();
      }
   }
}
