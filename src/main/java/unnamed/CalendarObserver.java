/*
 * Reacts to calendar content changes by queuing a BackgroundTask of kind 2 for the owning loader
 * on that loader's single-thread executor, instead of doing work in the callback.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class CalendarObserver extends ContentObserver {
   public final CalendarEventsLoader owner;

   public CalendarObserver(CalendarEventsLoader owner, Handler handler) {
      super(handler);
      this.owner = owner;
   }

   @Override
   public final void onChange(boolean selfChange) {
      CalendarEventsLoader owner = this.owner;
      owner.executor.execute(new BackgroundTask(owner, (byte)2));
   }
}
