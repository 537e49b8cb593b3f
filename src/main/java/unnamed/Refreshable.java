/*
 * Combines ExtendedMarker and KeyExtractor, and adds a refresh call.
 */
package unnamed;

public interface Refreshable extends ExtendedMarker, KeyExtractor {
    void refresh();
}
