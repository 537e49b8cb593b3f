/*
 * A value spec that accepts a list of at most maxLength single-line strings.
 */
package unnamed;

public final class ArraySpec extends ValueSpec {
   public final int maxLength;

   public ArraySpec(String title, int maxLength) {
      super(title);
      this.maxLength = maxLength;
   }
}
