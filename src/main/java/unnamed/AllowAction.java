/*
 * The "Allow during blocks" toggle of the app menu: removes the app from the allowed apps when it
 * was allowed, else adds it, and redraws the session.
 */
package unnamed;

import app.still.launcher.ui.HomeActivity;

import java.util.ArrayList;

public final class AllowAction implements Task {
    public final HomeActivity activity;
    public final boolean allowed;
    public final ArrayList allowedIds;
    public final ItemKey item;

    public AllowAction(HomeActivity activity, boolean allowed, ArrayList allowedIds, ItemKey item) {
        this.activity = activity;
        this.allowed = allowed;
        this.allowedIds = allowedIds;
        this.item = item;
    }

    @Override
    public final Object execute() {
        ArrayList lines = new ArrayList(allowedIds);
        if (allowed) lines.remove(item.key);
        else lines.add(item.key);
        activity.settings().setAllowedLines(lines);
        activity.refreshSession();
        return ActionFunction.UNIT;
    }
}
