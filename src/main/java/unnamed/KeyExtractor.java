/*
 * Pulls a comparison key out of an item for MultiKeyComparator.
 */
package unnamed;

public interface KeyExtractor {
    Object extract(Object item);
}
