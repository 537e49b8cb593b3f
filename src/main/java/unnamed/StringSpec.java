/*
 * A value spec that accepts a string the validator answers Boolean.TRUE for.
 */
package unnamed;

public final class StringSpec extends ValueSpec {
   public final KeyExtractor validator;

   public StringSpec(String title, KeyExtractor validator) {
      super(title);
      this.validator = validator;
   }
}
