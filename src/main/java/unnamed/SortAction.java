/*
 * Adds an app to the dock or removes it, from the home app menu: mode 0 passes the dock ids in
 * list and options.key to ListUtils.withKey, and any other mode passes them to
 * ListUtils.withoutKey. The result is saved as the favorites, then the session listener is run,
 * and the task yields ActionFunction.UNIT.
 */
package unnamed;

import app.still.launcher.ui.HomeActivity;

import java.util.ArrayList;

public final class SortAction implements Task {
    // Selects which list transformation is applied
    public final byte mode;
    public final HomeActivity activity;
    public final ArrayList list;
    public final ItemKey options;

    public SortAction(HomeActivity activity, ArrayList list, ItemKey options, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.list = list;
        this.options = options;
    }

    @Override
    public final Object execute() {
        byte mode = this.mode;
        ItemKey options = this.options;
        ArrayList list = this.list;
        HomeActivity activity = this.activity;
        switch (mode) {
            case 0:
                    // The save runs before the listener, so the refresh sees the changed dock.
                    activity.settings().setFavorites(ListUtils.withKey(list, options.key));
                    activity.sessionListener.execute();
                    return ActionFunction.UNIT;
            default:
                    activity.settings().setFavorites(ListUtils.withoutKey(list, options.key));
                    activity.sessionListener.execute();
                    return ActionFunction.UNIT;
        }
    }
}
