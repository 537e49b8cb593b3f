/*
 * A value spec whose accepted values are the members of allowedValues; a null list throws
 * NullPointerException.
 */
package unnamed;

import java.util.List;

public final class AllowedValuesSpec extends ValueSpec {
   public final List allowedValues;

   public AllowedValuesSpec(String title, List allowedValues) {
      super(title);
      allowedValues.getClass();
      this.allowedValues = allowedValues;
   }
}
