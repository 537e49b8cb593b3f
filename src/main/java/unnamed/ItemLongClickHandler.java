/*
 * Handles long presses in an AppSearchView list by looking up the pressed position in
 * displayedApps. When an item is found, it hides the keyboard and opens the app menu, but only if
 * the view has no callback. It returns true, so every long press is consumed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
    public final AppSearchView owner;

    public ItemLongClickHandler(AppSearchView appSearchView) {
        this.owner = appSearchView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int n, long l) {
        AppSearchView appSearchView = this.owner;
        ItemKey item = (ItemKey) ListUtils.getOrNull(appSearchView.displayedApps, n);
        if (item != null) {
            appSearchView.hideKeyboard();
            if (appSearchView.callback == null) {
                appSearchView.activity.showAppMenu(item);
            }
        }
        return true;
    }
}
