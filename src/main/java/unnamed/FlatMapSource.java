/*
 * What FlatteningIterator walks: the base items and the transform that maps each item to an
 * Iterable whose elements are yielded in its place.
 */
package unnamed;

public final class FlatMapSource {
    public final Iterable base;
    public final Mapper transform;

    public FlatMapSource(Iterable base, Mapper transform) {
        this.base = base;
        this.transform = transform;
    }
}
