/*
 * Shared function instances. TO_ITERATOR turns an Iterable into a fresh iterator over it.
 */
package unnamed;

public final class Lambdas implements Mapper, Marker {
    public static final Lambdas TO_ITERATOR = new Lambdas();

    @Override
    public Object invoke(Object value) {
        return ((Iterable) value).iterator();
    }
}
