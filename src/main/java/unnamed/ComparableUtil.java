/*
 * Compares two Number values as floats; any other Comparable type throws ClassCastException.
 */
package unnamed;

public abstract class ComparableUtil {
    public static boolean isAtMost(Comparable comparable, Comparable comparable2) {
        return ((Number) comparable).floatValue() <= ((Number) comparable2).floatValue();
    }
}
