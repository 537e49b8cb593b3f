/*
 * An immutable-reference two-value holder. Its equality compares both values through
 * UtilsKt.areEqual, and it has a matching hash and a "(first, second)" string form.
 */
package unnamed;

import java.io.Serializable;

public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        if (!UtilsKt.areEqual(this.first, pair.first)) {
            return false;
        }
        return UtilsKt.areEqual(this.second, pair.second);
    }

    /**
     * A null counts as 0. The hash is first's hash times 31 plus second's hash; for example,
     * hashes 2 and 5 give 67.
     */
    public final int hashCode() {
        Object obj = this.first;
        int iHashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        return iHashCode + (obj2 != null ? obj2.hashCode() : 0);
    }

    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
