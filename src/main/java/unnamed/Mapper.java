/*
 * A function of one argument, as FlatteningIterator's source holds to map each item.
 */
package unnamed;

public interface Mapper {
    Object invoke(Object value);
}
