/*
 * Creates threads named by kind: 0 gives app-list, 1 gives calendar, and any other value gives
 * icons. CalendarEventsLoader uses kind 1 for its executor.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
   public final byte kind;

   public NamedThreadFactory(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Thread newThread(Runnable r) {
      switch (this.kind) {
         case 0:
            return new Thread(r, "app-list");
         case 1:
            return new Thread(r, "calendar");
         default:
            return new Thread(r, "icons");
      }
   }
}
