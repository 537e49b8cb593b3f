/*
 * Holds the one reflection factory that references check for before they make owners or targets.
 */
package unnamed;

public final class ReflectionSupport {
    public static final ReflectionSupport factory = new ReflectionSupport();
}
