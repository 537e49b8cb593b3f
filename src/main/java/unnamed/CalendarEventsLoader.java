/*
 * Loads upcoming calendar event instances for HomeActivity on one background thread and watches
 * calendar data for changes. register checks read permission, registers the CalendarObserver once,
 * and queues a BackgroundTask of kind 2. The observer queues the same task on each change, so the
 * tasks run one at a time, in order. queryEvents is the blocking read that builds CalendarEvent
 * objects. The handler ties observer callbacks to the main looper.
 */
package unnamed;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;

import app.still.launcher.ui.HomeActivity;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CalendarEventsLoader {
   /**
    * Keeps repeated register calls from adding the observer twice.
    */
   public boolean registered;
   public List events;
   /**
    * When the home page shows events, the next start or end among them; PollTask renders the page
    * again once it passes.
    */
   public long refreshAt = Long.MAX_VALUE;
   public final HomeActivity activity;
   public final ActionSupplier repository;
   public final Handler handler;
   public final ExecutorService executor;
   public final CalendarObserver observer;

   public CalendarEventsLoader(HomeActivity activity, ActionSupplier repository) {
      this.activity = activity;
      this.repository = repository;
      this.handler = new Handler(Looper.getMainLooper());
      this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory((byte)1));
      this.observer = new CalendarObserver(this, this.handler);
   }

   // Reads up to 100 event instances from one day back to seven days ahead
   public final ArrayList queryEvents() throws IOException, IllegalAccessException, InvocationTargetException {
      long now = System.currentTimeMillis();
      Uri.Builder uriBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon();
      // Instances are addressed by a begin and end in epoch milliseconds appended to the URI.
      // 24*60*60*1000 is 86,400,000 ms, and the seven-day product, 604,800,000, still fits in an
      // int.
      ContentUris.appendId(uriBuilder, now - 24*60*60*1000);
      ContentUris.appendId(uriBuilder, now + 7*24*60*60*1000);
      Uri eventUri = uriBuilder.build();

      // This column order fixes the cursor indices read below: 0 id, 1 title, 2 begin, 3 end, 4
      // allDay, 5 location, 6 description.
      String[] projection = {
            "event_id",
            "title",
            "begin",
            "end",
            "allDay",
            "eventLocation",
            "description"
      };
      String selection = "visible = 1 AND selfAttendeeStatus != 2";

      ArrayList resultList = new ArrayList();
      Cursor cursor = this.activity.getContentResolver().query(eventUri, projection, selection, null, "begin ASC");
      if (cursor != null) {
         try {
            // The size check stops reading at 100 events even when the cursor holds more rows.
            while (cursor.moveToNext() && resultList.size() < 100) {
               long stringEventId = cursor.getLong(0);
               String eventTitle = cursor.getString(1);
               // Null titles become empty first, then blank titles are shown as (No title).
               if (eventTitle == null) {
                  eventTitle = "";
               }
               if (StringUtils.isBlank(eventTitle)) {
                  eventTitle = "(No title)";
               }
               RegexPattern linkPattern = MeetingLinkFinder.PATTERN;
               CalendarEvent event = (new CalendarEvent(
                     stringEventId, eventTitle,
                     cursor.getLong(2),
                     cursor.getLong(3),
                     cursor.getInt(4) != 0,
                     MeetingLinkFinder.extractMeetingLink(
                           cursor.getString(5),
                           cursor.getString(6)
                     )
               ));
               resultList.add(event);
            }
         } catch (Throwable cursorException) {
            try {
               throw cursorException;
            } finally {
               CommonUtils.closeSuppressed(cursor, cursorException);
            }
         }
         cursor.close();
         return resultList;
      }
      // A null cursor gives an empty list.
      return resultList;
   }

   public final void register() {
      // 0 is PERMISSION_GRANTED; without READ_CALENDAR nothing registers or loads.
      if (this.activity.checkSelfPermission("android.permission.READ_CALENDAR") != 0) {
         return;
      }

      if (!this.registered) {
         // The observer watches CalendarContract.CONTENT_URI and its descendants, so a change
         // under any calendar URI reaches it.
         this.activity.getContentResolver().registerContentObserver(CalendarContract.CONTENT_URI, true, (android.database.ContentObserver) this.observer);
         this.registered = true;
      }

      // A load is queued on every call, even when the observer was already registered.
      BackgroundTask loadTask = new BackgroundTask(this, (byte)2);
      this.executor.execute(loadTask);
   }
}
