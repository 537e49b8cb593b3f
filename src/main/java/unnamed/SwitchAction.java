/*
 * Task behind a settings switch row: it hands the opposite of the shown state to the row's
 * setter and rebuilds the page, so the switch and its "On" or "Off" text follow the stored value.
 * SettingsActivity.addSwitchRow builds it with kind 3, the only kind in use.
 */
package unnamed;

import app.still.launcher.ui.SettingsActivity;

public final class SwitchAction implements Task {
    public final KeyExtractor setter;
    public final boolean current;
    public final SettingsActivity activity;
    public final byte kind;

    public SwitchAction(KeyExtractor setter, boolean current, SettingsActivity activity, byte kind) {
        this.setter = setter;
        this.current = current;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        this.setter.extract(!this.current);
        this.activity.rebuildPage();
        return ActionFunction.UNIT;
    }
}
