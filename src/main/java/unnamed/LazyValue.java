/*
 * Holds a value produced on demand by a ProviderFactory, with ActionFunction.UNINITIALIZED in
 * value marking that it is not yet produced.
 */
package unnamed;

import java.io.Serializable;

public final class LazyValue implements Serializable {
    public ProviderFactory initializer;
    public Object value;

    /**
     * Returns a fixed notice while value still holds the marker, and the value's string form
     * otherwise.
     */
    public final String toString() {
        Object obj = this.value;
        if (obj == ActionFunction.UNINITIALIZED) {
            return "Lazy value not initialized yet.";
        }
        if (obj == ActionFunction.UNINITIALIZED) {
            ProviderFactory providerFactory = this.initializer;
            providerFactory.getClass();
            obj = providerFactory.execute();
            this.value = obj;
            this.initializer = null;
        }
        return String.valueOf(obj);
    }
}
