/*
 * Applies a keyed list transformation to the home activity's widgets when executed: mode 0 passes
 * list and options.key to ListUtils.withKey, and any other mode passes them to
 * ListUtils.withoutKey. The result replaces the widget contents, then the session listener is
 * notified, and the task yields ActionFunction.UNIT.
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
                    int none = HomeActivity.NONE;
                    // The update runs before onChanged, so the notification follows the changed
                    // widget state.
                    activity.getWidgets().update(ListUtils.withKey(list, options.key));
                    activity.sessionListener.onChanged();
                    return ActionFunction.UNIT;
            default:
                    int none2 = HomeActivity.NONE;
                    activity.getWidgets().update(ListUtils.withoutKey(list, options.key));
                    activity.sessionListener.onChanged();
                    return ActionFunction.UNIT;
        }
    }
}
