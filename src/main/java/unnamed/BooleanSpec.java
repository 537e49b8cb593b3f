/*
 * A value spec that accepts a Boolean.
 */
package unnamed;

public final class BooleanSpec extends ValueSpec {
   public BooleanSpec(String title) {
      super(title);
   }
}
