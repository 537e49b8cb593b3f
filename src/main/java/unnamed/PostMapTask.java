/*
 * Collects usage from the tracker for the time in key and merges it into map with mergeMaxByDate.
 * It then posts a PreferencesWriter with the result to the tracker's main handler. Any Throwable
 * from collecting or merging becomes a FailureResult instead of escaping run. The writer also
 * receives the original map, key and follow-up task.
 */
package unnamed;

import java.util.Map;

public final class PostMapTask implements Runnable {
   public final AppUsageTracker host;
   public final Map map;
   public final long key;
   public final Task task;

   public PostMapTask(AppUsageTracker usageTracker, Map result, long now, Task next) {
         this.host = usageTracker;
         this.map = result;
         this.key = now;
         this.task = next;
      }

   @Override
   public void run() {
      Object outcome;
      try {
         outcome = UtilsKt.mergeMaxByDate(this.map, host.collectUsage(this.key));
      } catch (Throwable e) {
         outcome = new FailureResult(e);
      }

      // A failed collection is handed on as null.
      Map finalResult = (Map)(outcome instanceof FailureResult ? null : outcome);
      this.host.mainHandler.post(new PreferencesWriter(this.host, finalResult, this.map, this.key, this.task));
   }
}
