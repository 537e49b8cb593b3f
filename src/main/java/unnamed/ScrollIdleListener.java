/*
 * Ties a list's scroll events to the search view that owns it. Only a scroll state change does any
 * work; position updates are left empty.
 */
package unnamed;

import android.widget.AbsListView;

public final class ScrollIdleListener implements AbsListView.OnScrollListener {
   public final AppSearchView owner;

   public ScrollIdleListener(AppSearchView owner) {
      this.owner = owner;
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      // hide the keyboard once the user starts dragging the list
      if (scrollState == 1) {
         this.owner.hideKeyboard();
      }
   }
}
