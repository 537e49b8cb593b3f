/*
 * Copying list helpers in the manner of the Kotlin collection extensions: each returns a new list
 * or set and leaves its argument unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Helpers that return a list, set or array build a new one; toCollection and copyInto instead fill
 * the target the caller passes in.
 */
public final class ListUtils {
    public static Object firstOrNull(Iterable items) {
        Iterator it = items.iterator();
        // A null result means either an empty iterable or a first element that is itself null.
        return it.hasNext() ? it.next() : null;
    }

    public static Object getOrNull(List list, int index) {
        // Indices outside 0 to size minus 1 give null instead of throwing: for a list of size 3,
        // index 3 or -1 gives null.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static Comparable maxOrNull(Iterable items) {
        Comparable max = null;
        for (Object item : items) {
            // Only a strictly greater item replaces max, so among equal maxima the earliest is
            // kept; an empty iterable returns null.
            if (max == null || max.compareTo(item) < 0) max = (Comparable) item;
        }
        return max;
    }

    // The last argument is the default-argument mask of the call site; transform may be null.
    public static String joinToString(Iterable items, CharSequence separator, Mapper transform, int mask) {
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (Object item : items) {
            // The separator goes before every item but the first: a, b, c with ", " gives "a, b,
            // c", and an empty iterable gives "".
            if (++count > 1) builder.append(separator);
            Object value = transform != null ? transform.invoke(item) : item;
            // Values that are not a CharSequence go through String.valueOf, so a null item appears
            // as "null".
            builder.append(value instanceof CharSequence ? (CharSequence) value : String.valueOf(value));
        }
        return builder.toString();
    }

    public static String joinToText(Iterable items, CharSequence separator, Mapper transform, int mask) {
        // Gives the same string as joinToString for the same arguments.
        return joinToString(items, separator, transform, mask);
    }

    public static String joinTruncated(Iterable items, CharSequence separator, Mapper transform, int mask) {
        // Gives the same string as joinToString for the same arguments.
        return joinToString(items, separator, transform, mask);
    }

    public static ArrayList toList(Iterable items) {
        // Presizing from a Collection's size only avoids regrowth; any other Iterable starts at
        // the default capacity.
        ArrayList list = items instanceof Collection ? new ArrayList(((Collection) items).size()) : new ArrayList();
        return (ArrayList) toCollection(items, list);
    }

    public static Collection toCollection(Iterable items, Collection target) {
        // Whether repeats survive depends on the target's own add, which is how toLinkedSet drops
        // them.
        for (Object item : items) target.add(item);
        return target;
    }

    public static void copyInto(Iterable items, Collection target) {
        toCollection(items, target);
    }

    public static Set toSet(Iterable items) {
        return toLinkedSet(items);
    }

    public static LinkedHashSet toLinkedSet(Iterable items) {
        // LinkedHashSet keeps first-seen order, so b, a, b iterates as b, a.
        return (LinkedHashSet) toCollection(items, new LinkedHashSet());
    }

    public static List distinct(Iterable items) {
        // 3, 1, 3, 2 becomes 3, 1, 2: the first occurrence of each value stays, in order.
        return toList(toLinkedSet(items));
    }

    public static int[] toIntArray(Collection numbers) {
        int[] result = new int[numbers.size()];
        int i = 0;
        // Each element must be a Number; intValue truncates, so 2.9 becomes 2, and a null element
        // throws NullPointerException.
        for (Object n : numbers) result[i++] = ((Number) n).intValue();
        return result;
    }

    public static int[] immutableCopy(Collection numbers) {
        return toIntArray(numbers);
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        ArrayList list = toList(items);
        // Collections.sort is stable, so equal elements keep their input order; a null comparator
        // sorts by natural order, which sortedCopy relies on.
        Collections.sort(list, comparator);
        return list;
    }

    public static List sorted(Iterable items, Comparator comparator) {
        return sortedWith(items, comparator);
    }

    // Natural order.
    public static List sortedCopy(Iterable items) {
        return sortedWith(items, null);
    }

    public static List take(Iterable items, int n) {
        ArrayList list = new ArrayList();
        // An n of zero or below returns an empty list without starting an iteration.
        if (n <= 0) return list;
        for (Object item : items) {
            list.add(item);
            // Stopping once n items are held means only the first n elements are pulled from
            // items.
            if (list.size() >= n) break;
        }
        return list;
    }

    public static List limit(Iterable items, int n) {
        return take(items, n);
    }

    public static List takeLast(List list, int n) {
        int size = list.size();
        // n is clamped to 0 through size: for size 5, n 2 keeps indices 3 and 4, n 9 keeps all,
        // and a negative n keeps none.
        return new ArrayList(list.subList(Math.max(0, size - Math.max(0, n)), size));
    }

    public static ArrayList plus(Collection items, Object element) {
        ArrayList list = new ArrayList(items);
        list.add(element);
        return list;
    }

    public static ArrayList plus(Collection items, Iterable elements) {
        ArrayList list = new ArrayList(items);
        toCollection(elements, list);
        return list;
    }

    // Removes the first occurrence of element.
    public static ArrayList minus(Iterable items, Object element) {
        ArrayList list = toList(items);
        // Because element is typed Object, this calls remove(Object), not the index overload, even
        // when an Integer is passed.
        list.remove(element);
        return list;
    }

    // Appends item unless the list already holds it.
    public static ArrayList withItem(Collection items, Object item) {
        ArrayList list = new ArrayList(items);
        // contains compares with equals, so an equal but distinct object is not added a second
        // time.
        if (!list.contains(item)) list.add(item);
        return list;
    }

    // Drops every occurrence of item.
    public static ArrayList withoutItem(Iterable items, Object item) {
        ArrayList list = toList(items);
        // Matching is by equals through the singleton set, and a null item removes the null
        // entries.
        list.removeAll(Collections.singleton(item));
        return list;
    }

    public static ArrayList withKey(Collection items, Object key) {
        return withItem(items, key);
    }

    public static ArrayList withoutKey(Iterable items, Object key) {
        return withoutItem(items, key);
    }

    public static ArrayList without(Iterable items, Object item) {
        return withoutItem(items, item);
    }
}
