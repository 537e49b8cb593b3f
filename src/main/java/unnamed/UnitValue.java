/*
 * Holds one shared serializable instance with no state, exposed as INSTANCE.
 */
package unnamed;

import java.io.Serializable;

public final class UnitValue implements Serializable {
   public static final UnitValue INSTANCE = new UnitValue();
}
