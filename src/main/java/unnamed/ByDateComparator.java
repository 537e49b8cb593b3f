/*
 * Comparator whose ordering is chosen by kind: shortcuts, usage samples and events by time, and
 * dated or counted map entries, as each sorting call site needs.
 */
package unnamed;

import android.content.pm.ShortcutInfo;
import java.util.Comparator;
import java.util.Map;

public final class ByDateComparator implements Comparator {
    public final byte kind;

    public ByDateComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 1:
                // Shortcuts declared in the manifest come before dynamic ones.
                return Boolean.compare(!((ShortcutInfo) a).isDeclaredInManifest(), !((ShortcutInfo) b).isDeclaredInManifest());
            case 2:
                return Long.compare(((UsageSample) a).timestamp, ((UsageSample) b).timestamp);
            case 4:
                return Long.compare(((UsageEvent) a).timestamp, ((UsageEvent) b).timestamp);
            case 3:
                // Oldest key first.
                return ((Comparable) ((Map.Entry) a).getKey()).compareTo(((Map.Entry) b).getKey());
            case 5:
                // Largest value first.
                return ((Comparable) ((Map.Entry) b).getValue()).compareTo(((Map.Entry) a).getValue());
            case 6:
            case 8:
                // Newest key first.
                return ((Comparable) ((Map.Entry) b).getKey()).compareTo(((Map.Entry) a).getKey());
            default:
                return String.CASE_INSENSITIVE_ORDER.compare(((LabeledItems) a).description, ((LabeledItems) b).description);
        }
    }
}
