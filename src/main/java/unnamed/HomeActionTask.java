/*
 * Applies one change for an item from the home screen to the settings store and returns Unit. Kind
 * 0 adds the item's key to the paused list or removes it, and kind 1 sets the item's allowed flag
 * to the opposite of enabled. Any other kind adds the key to the hidden list or removes it. For
 * both lists, enabled true means add and false means remove. Only the hidden branch then notifies
 * the session listener.
 */
package unnamed;

import android.widget.Toast;

import app.still.launcher.ui.HomeActivity;

import java.util.ArrayList;

public final class HomeActionTask implements Task {
    public final byte kind;
    public final HomeActivity activity;
    public final ItemKey item;
    public final boolean enabled;

    /**
     * This constructor always builds a kind 1 task, the allowed toggle; the four-argument
     * constructor lets the caller choose the kind.
     */
    public HomeActionTask(HomeActivity activity, ItemKey item, boolean enabled) {
        this.kind = 1;
        this.activity = activity;
        this.item = item;
        this.enabled = enabled;
    }

    @Override
    public final Object execute() {
        byte kind = this.kind;
        ItemKey item = this.item;
        boolean enabled = this.enabled;
        HomeActivity activity = this.activity;
        switch (kind) {
            case 0: {

                // --- Begin pausing logic ---
                {
                    ExtendedMarker prop = SettingsStore.settingDescriptors[25];
                    SettingsStore settings = activity.getSettings();

                    ArrayList<String> paused;
                    if (enabled) {
                        ArrayList<String> currentPaused = activity.getSettings().getPaused();
                        String key = item.key;
                        // The new list is built from a fresh read of the current paused list, then
                        // stored whole through the property setter along with descriptor slot 25.
                        paused = ListUtils.plus(currentPaused, key);
                    } else {
                        ArrayList<String> currentPaused = activity.getSettings().getPaused();
                        String key = item.key;
                        paused = ListUtils.minus(currentPaused, key);
                    }

                    settings.paused.set(settings, prop, paused);
                }
                // --- End pausing logic ---

                return ActionFunction.UNIT;
            }

            case 1: {
                // Passing enabled false marks the item allowed, and that is the only case that
                // shows the toast.
                activity.getSettings().setAllowed(item.key, !enabled);
                if (!enabled) {
                    String toastText = "If " + item.label + " is already in recent apps, swipe its card away once.";
                    Toast.makeText(activity, toastText, Toast.LENGTH_LONG).show();
                }
                return ActionFunction.UNIT;
            }

            default: {

                // --- Begin hiding logic ---
                {
                    // Slot 24 is the descriptor passed with the hidden list, one below the slot
                    // used for the paused list.
                    ExtendedMarker prop = SettingsStore.settingDescriptors[24];
                    SettingsStore settings = activity.getSettings();

                    ArrayList<String> hidden;
                    if (enabled) {
                        ArrayList<String> currentHidden = activity.getSettings().getHidden();
                        String key = item.key;
                        hidden = ListUtils.plus(currentHidden, key);
                    } else {
                        ArrayList<String> currentHidden = activity.getSettings().getHidden();
                        String key = item.key;
                        hidden = ListUtils.minus(currentHidden, key);
                    }

                    // After the store, the hidden branch alone notifies the session listener; the
                    // paused and allowed branches return without it.
                    settings.hidden.set(settings, prop, hidden);
                }
                // --- End hiding logic ---

                activity.sessionListener.execute();

                return ActionFunction.UNIT;
            }
        }
    }

    /**
     * Takes the kind explicitly: 0 changes the paused list, 1 toggles allowed, and any other value
     * changes the hidden list.
     */
    public HomeActionTask(HomeActivity activity, boolean enabled, ItemKey item, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.enabled = enabled;
        this.item = item;
    }
}
