/*
 * Deferred task bound to a settings activity and one item. Kind 0 removes the item's key from the
 * hidden list, then rebuilds the settings page. Every other kind finds the item in the filtered
 * app list and shows a popup with move and remove options. Both paths return UNIT.
 */
package unnamed;

import app.still.launcher.ui.SettingsActivity;

import java.util.ArrayList;

public final class DockItemAction implements Task {
    public final byte kind;
    public final SettingsActivity activity;
    public final ItemKey item;

    public DockItemAction(SettingsActivity settingsActivity, ItemKey itemKey, byte b) {
        this.kind = b;
        activity = settingsActivity;
        item = itemKey;
    }

    @Override
    public final Object execute() {
        byte b = kind;
        boolean canMoveLeft = true;
        ItemKey itemKey = item;
        SettingsActivity settingsActivity = activity;
        ActionFunction actionFunction = ActionFunction.UNIT;
        switch (b) {
            case 0:
                SettingsStore settings = settingsActivity.getSettings();
                // Stores the hidden list (setting slot 24) without this item's key.
                settings.hidden.writeValue(settings, SettingsStore.settingDescriptors[24], ListUtils.without(settingsActivity.getSettings().getHidden(), itemKey.key));
                settingsActivity.rebuildPage();
                return actionFunction;
            default:
                ArrayList filteredApps = settingsActivity.filteredApps();
                int size = filteredApps.size();
                int index = 0;
                // Linear search by key equality; index ends as the first match, or -1 when the item
                // is not in the list, in which case no popup is shown.
                while (true) {
                    if (index >= size) {
                        index = -1;
                        break;
                    }
                    Object obj = filteredApps.get(index);
                    if (((ItemKey) obj).key.equals(itemKey.key)) {
                        break;
                    }
                    index++;
                }
                if (index >= 0) {
                    ArrayList options = new ArrayList();
                    // "Move left" appears only when the item is not first and "Move right" only
                    // when it is not last. For example, index 0 of three items gets only "Move
                    // right" and "Remove", and a single item gets only "Remove".
                    if (index <= 0) {
                        canMoveLeft = false;
                    }
                    if (canMoveLeft) {
                        options.add(new MenuItem("Move left", false, false, new MoveLeftAction(settingsActivity, index, filteredApps, (byte) 0), 14));
                    }
                    if (index < filteredApps.size() - 1) {
                        options.add(new MenuItem("Move right", false, false, new MoveLeftAction(settingsActivity, index, filteredApps, (byte) 1), 14));
                    }

                    // Removal uses a kind-1 HiddenAppsChange given the same filtered list and item.
                    options.add(new MenuItem("Remove from the dock", false, false, new HiddenAppsChange(settingsActivity, filteredApps, itemKey, (byte) 1), 14));
                    // The popup is titled with the item's text.
                    PopupManager.showOptions(settingsActivity.getPopupManager(), itemKey.text, options, null, 12);
                }
                return actionFunction;
        }
    }
}
