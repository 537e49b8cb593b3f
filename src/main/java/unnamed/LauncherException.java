/*
 * Unchecked exception type that may carry a message.
 */
package unnamed;

public final class LauncherException extends RuntimeException {
   public LauncherException() {
   }

   public LauncherException(String message) {
      super(message);
   }
}
