/*
 * Handles a tap on a search result: the keyboard is hidden, and the app goes to the picking
 * callback when the view has one, otherwise it is opened from the tapped row's bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;

public final class ResultClickListener implements AdapterView.OnItemClickListener {
    public final AppSearchView owner;

    public ResultClickListener(AppSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AppSearchView search = owner;
        if (position < 0 || position >= search.displayedApps.size()) return;
        ItemKey app = (ItemKey) search.displayedApps.get(position);
        search.hideKeyboard();
        if (search.callback != null) {
            search.callback.extract(app);
            return;
        }
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        search.activity.openApp(app, bounds);
    }
}
