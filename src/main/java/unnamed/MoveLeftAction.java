/*
 * Moves a dock entry one place. From the home app menu it moves the app at position one place to
 * the left in the dock ids; from the settings dock list kind 0 moves the app left and kind 1 right.
 */
package unnamed;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MoveLeftAction implements Task {
    public final Object activity;
    public final List list;
    public final int position;
    public final byte kind;

    public MoveLeftAction(HomeActivity activity, ArrayList dockIds, int position) {
        this.activity = activity;
        this.list = dockIds;
        this.position = position;
        this.kind = 0;
    }

    public MoveLeftAction(SettingsActivity activity, int position, List apps, byte kind) {
        this.activity = activity;
        this.list = apps;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        ArrayList moved = new ArrayList(list);
        Collections.swap(moved, position, kind == 0 ? position - 1 : position + 1);
        if (activity instanceof HomeActivity) {
            HomeActivity home = (HomeActivity) activity;
            home.settings().setFavorites(moved);
            home.refreshSession();
        } else {
            ((SettingsActivity) activity).updateHiddenApps(moved);
        }
        return ActionFunction.UNIT;
    }
}
