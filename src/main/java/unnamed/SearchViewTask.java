/*
 * Runs one of three actions on an AppSearchView, chosen by kind: 0 starts a web search, 1 goes
 * through the static close-click handler, and any other value notifies the view's activity of a
 * change.
 */
package unnamed;

public final class SearchViewTask implements Task {
   public final byte kind;
   public final AppSearchView target;

   public SearchViewTask(AppSearchView target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object execute() {
      AppSearchView target = this.target;
      switch (this.kind) {
         case 0:
            target.webSearch();
            return ActionFunction.UNIT;
         case 1:
            AppSearchView.closeSearch(target);
            return ActionFunction.UNIT;
         default:
            target.activity.closePrompt();
            return ActionFunction.UNIT;
      }
   }
}
