/*
 * Wraps a throwable as a value, so a failure can be returned in place of a normal result, as the
 * calendar query job does.
 */
package unnamed;

import java.io.Serializable;

public final class FailureResult implements Serializable {
   public final Throwable throwable;

   public FailureResult(Throwable throwable) {
      this.throwable = throwable;
   }

   @Override
   public final boolean equals(Object other) {
      // Equality and hashCode both depend only on the wrapped throwable, which keeps the two
      // consistent.
      if (other instanceof FailureResult) {
         Throwable otherThrowable = ((FailureResult)other).throwable;
         if (this.throwable.equals(otherThrowable)) {
            return true;
         }
         return false;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.throwable.hashCode();
   }

   @Override
   public final String toString() {
      return "Failure(" + this.throwable + ")";
   }
}
