/*
 * Deferred change to the hidden-app list. Kind 0 hands updateHiddenApps the result of
 * ListUtils.withItem on list and item, and any other kind hands it the result of withoutItem. Both
 * kinds return ActionFunction.UNIT.
 */
package unnamed;

import app.still.launcher.ui.SettingsActivity;

import java.util.ArrayList;

public final class HiddenAppsChange implements Task {
    public final ArrayList list;
    public final SettingsActivity activity;
    public final byte kind;
    public final ItemKey item;

    public HiddenAppsChange(SettingsActivity activity, ArrayList list, ItemKey item, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.list = list;
        this.item = item;
    }

    @Override
    public Object execute() {
        byte kind = this.kind;
        switch(kind) {
        case 0: {
            this.activity.updateHiddenApps(ListUtils.withItem(this.list, this.item));
            return ActionFunction.UNIT;
        }
        default: {
            this.activity.updateHiddenApps(ListUtils.withoutItem(this.list, this.item));
            return ActionFunction.UNIT;
        }
        }
    }

}
