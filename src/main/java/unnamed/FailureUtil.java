/*
 * Pulls the throwable out of a FailureResult and returns null for any other value.
 */
package unnamed;

import java.io.Serializable;

public abstract class FailureUtil implements Serializable {
   public static final Throwable failureOf(Object value) {
      return value instanceof FailureResult ? ((FailureResult)value).throwable : null;
   }
}
