/*
 * Forwards editor actions from a text field to the static AppSearchView.onEditorAction for its
 * owner. That call's result is returned as whether the action was handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
   public final AppSearchView owner;

   public EditorActionHandler(AppSearchView owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      return AppSearchView.onEditorAction(this.owner, actionId, event);
   }
}
