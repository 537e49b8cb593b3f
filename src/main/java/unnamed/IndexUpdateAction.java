/*
 * Stores index into the target's selectedRoutine, then asks its home screen to render, so the refresh sees
 * the new value.
 */
package unnamed;

public final class IndexUpdateAction implements Task {
   public final SettingsRowBuilder target;
   public final int index;

   public IndexUpdateAction(SettingsRowBuilder itemState, int index) {
      this.target = itemState;
      this.index = index;
   }

   @Override
   public final Object execute() {
      this.target.selectedRoutine = this.index;
      this.target.host.render();
      return ActionFunction.UNIT;
   }
}
