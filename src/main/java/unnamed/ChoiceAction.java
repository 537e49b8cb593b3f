/*
 * The "Open an app…" row of a gesture-target popup in Settings: it lists the visible apps, and
 * picking one hands "app:" and the app's key to the callback and rebuilds the settings page.
 */
package unnamed;

import app.still.launcher.ui.SettingsActivity;

import java.util.ArrayList;

public final class ChoiceAction implements Task {
    public final SettingsActivity activity;
    public final String title;
    public final KeyExtractor onChosen;

    public ChoiceAction(SettingsActivity activity, String title, KeyExtractor onChosen) {
        this.activity = activity;
        this.title = title;
        this.onChosen = onChosen;
    }

    @Override
    public final Object execute() {
        ArrayList items = new ArrayList();
        for (Object o : activity.visibleApps()) {
            ItemKey app = (ItemKey) o;
            items.add(new MenuItem(app.text, false, false, new LaunchAction(onChosen, "app:" + app.key, activity, (byte) 4), 14));
        }
        // Flags 4: no message, and the list gets a search field once it is long.
        PopupManager.showOptions(activity.popupManager(), title, items, null, 4);
        return ActionFunction.UNIT;
    }
}
