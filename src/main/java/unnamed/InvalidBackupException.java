/*
 * Thrown when a backup file cannot be restored; the message is shown to the user.
 */
package unnamed;

public final class InvalidBackupException extends Exception {
   public InvalidBackupException(String message) {
      super(message);
   }
}
