/*
 * A setting key in the backup schema, checked by CommonUtils.parseValue according to its kind.
 */
package unnamed;

public abstract class ValueSpec extends TitledItem {
   public ValueSpec(String title) {
      super(title);
   }
}
