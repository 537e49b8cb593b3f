/*
 * The shared read-only map with no entries.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Set;

public final class EmptyMap extends AbstractMap {
    public static final EmptyMap INSTANCE = new EmptyMap();

    @Override
    public Set entrySet() {
        return EmptySet.INSTANCE;
    }
}
