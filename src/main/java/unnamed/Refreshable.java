/*
 * Combines Property and KeyExtractor, and adds a refresh call.
 */
package unnamed;

public interface Refreshable extends Property, KeyExtractor {
    void refresh();
}
