/*
 * Publishes a freshly computed per-date map into an AppUsageTracker, mirrors it into
 * SharedPreferences, then runs a completion task. run() always clears the tracker's refreshing
 * flag. It writes only when the tracker still holds the exact cache map that was captured before
 * the computation began, so a result that raced with a newer replacement is dropped. Each date
 * becomes one preference whose key is the date's ISO text.
 */
package unnamed;

import android.content.SharedPreferences;

import java.time.LocalDate;
import java.util.Map;
import java.util.Set;

public final class PreferencesWriter implements Runnable {
    public final AppUsageTracker store;

    public final Map entries;
    public final Map expected;

    public final long timestamp;

    public final Task onSaved;

    public PreferencesWriter(AppUsageTracker store, Map entries, Map expected, long timestamp, Task onSaved) {
        this.store = store;
        this.entries = entries;
        this.expected = expected;
        this.timestamp = timestamp;
        this.onSaved = onSaved;
    }

    @Override
    public final void run() {
        AppUsageTracker store = this.store;
        store.refreshing = false;
        Map entries = this.entries;
        // Only persist if the cache was not replaced in the meantime
        if (entries != null && store.cache == this.expected) {
            store.lastRefreshTime = this.timestamp;
            store.cache = entries;
            // clear() drops every stored key first, so after apply the preferences hold only the
            // dates in this map.
            SharedPreferences.Editor editor = ((SharedPreferences) store.preferencesSource.getValue()).edit().clear();
            for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                LocalDate key = (LocalDate) entry.getKey();
                CountedTotals value = (CountedTotals) entry.getValue();
                String dateText = key.toString();
                int[] values = value.values;
                StringBuilder builder = new StringBuilder();
                String prefix = "";
                builder.append((CharSequence)prefix);
                int count = 0;

                // Commas go only between numbers, with no trailing separator: values {3, 0, 12}
                // become "3,0,12".
                for (int n : values) {
                    if (++count > 1)
                        builder.append((CharSequence)",");

                    builder.append((CharSequence) String.valueOf(n));
                }

                String suffix = "";
                builder.append((CharSequence)suffix);
                String countsText = builder.toString();
                Iterable iterable = value.entries.entrySet();
                ByDateComparator comparator = new ByDateComparator((byte) 5);

                iterable = ListUtils.sorted(iterable, comparator);
                iterable = ListUtils.limit(iterable, 40);
                Expander transform = new Expander((byte) 14);
                // The extra entries are passed through ListUtils.sorted with a ByDateComparator
                // and ListUtils.limit with 40 before being joined with commas.
                String otherText = ListUtils.joinToString(iterable, ",", transform, 30);

                // The stored value is the date text, the counts and the joined entries, separated
                // by "|".
                editor.putString(dateText, key + "|" + countsText + "|" + otherText);
            }

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so onSaved runs after the write is queued, not after it reaches disk.
            editor.apply();
            onSaved.execute();
        }
    }
}
