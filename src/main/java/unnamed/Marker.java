/*
 * Marker interface with no members, for lambdas, member references and the collection views and
 * iterators written here.
 */
package unnamed;

public interface Marker {
}
