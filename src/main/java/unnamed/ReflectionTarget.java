/*
 * What a reference resolves to when it is reflected; without a reflection library a reference is
 * its own target.
 */
package unnamed;

public interface ReflectionTarget {
    ReflectionTarget reflect();
}
