/*
 * Immutable value for one calendar event: its id, title, begin and end values, an all-day flag and
 * a link that may be null. Equality, hashing and text form all cover every field.
 */
package unnamed;

public final class CalendarEvent {
   public final long eventId;
   public final String title;
   public final long begin;
   public final long end;
   public final boolean allDay;
   public final String link;

   public CalendarEvent(long eventId, String title, long begin, long end, boolean allDay, String link) {
      this.eventId = eventId;
      this.title = title;
      this.begin = begin;
      this.end = end;
      this.allDay = allDay;
      this.link = link;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CalendarEvent) {
            CalendarEvent event = (CalendarEvent)other;
            // Every field is compared. Title is compared with equals, so it is expected to be
            // non-null, while link may be null.
            if (this.eventId == event.eventId && this.title.equals(event.title) && this.begin == event.begin && this.end == event.end && this.allDay == event.allDay && UtilsKt.areEqual(this.link, event.link)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Each field is folded in as hash = (hash + field) * 31, and a null link adds 0. For
      // example, an id of 1 starts the hash at 31.
      int hash = Long.hashCode(this.eventId) * 31;
      hash = (hash + this.title.hashCode()) * 31;
      hash = (hash + Long.hashCode(this.begin)) * 31;
      hash = (hash + Long.hashCode(this.end)) * 31;
      hash = (hash + Boolean.hashCode(this.allDay)) * 31;
      String link = this.link;
      if (link == null) {
         hash += 0;
      } else {
         hash += link.hashCode();
      }

      return hash;
   }

   @Override
   public final String toString() {
      return "Event(id=" + this.eventId + ", title=" + this.title + ", begin=" + this.begin + ", end=" + this.end + ", allDay=" + this.allDay + ", link=" + this.link + ")";
   }
}
