/*
 * Stores index into the target's pendingCount, then asks its owner to refresh, so the refresh sees
 * the new value.
 */
package unnamed;

public final class IndexUpdateAction implements Task {
   public final ItemState target;
   public final int index;

   public IndexUpdateAction(ItemState itemState, int index) {
      this.target = itemState;
      this.index = index;
   }

   @Override
   public final Object execute() {
      this.target.pendingCount = this.index;
      this.target.owner.refresh();
      return ActionFunction.UNIT;
   }
}
