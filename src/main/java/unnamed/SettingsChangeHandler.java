/*
 * Applies a value from a settings control to the setting that variant selects. extract casts the
 * incoming object to the type that setting needs, writes it through the matching SettingsStore
 * delegate, and returns ActionFunction.UNIT. The sound variant also refreshes the launcher, and
 * the grayBlocks variant does the same once it stores a value. The search variant stores nothing
 * in SettingsStore. Instead it sets the activity's query and calls applySearchFilter. The
 * grayBlocks toggle only stores a value being switched on after notification policy access is
 * granted.
 */
package unnamed;

import android.app.NotificationManager;

import app.still.launcher.ui.SettingsActivity;

public final class SettingsChangeHandler implements KeyExtractor {
    /**
     * Values 0 to 13 each select one setting, and any other value falls through to the music
     * toggle in the default branch.
     */
    public final byte variant;
    public final SettingsActivity activity;

    public SettingsChangeHandler(SettingsActivity settingsActivity, byte variant) {
        this.variant = variant;
        this.activity = settingsActivity;
    }

    @Override // unnamed.KeyExtractor
    public final Object extract(Object obj) {
        byte b = this.variant;
        ActionFunction actionFunction = ActionFunction.UNIT;
        SettingsActivity settingsActivity = this.activity;
        // Each case casts obj to its own type, so a value of the wrong type throws
        // ClassCastException before anything is written.
        switch (b) {
            case 0: {
                String action = (String) obj;
                // getClass() on the string makes a null value fail before the store is touched.
                action.getClass();
                SettingsStore settings = settingsActivity.getSettings();
                // Each delegate receives its own index into SettingsStore.settingDescriptors,
                // here 20 for doubleTap. Keep each pair matched when adding or moving a case.
                settings.doubleTap.writeValue(settings, SettingsStore.settingDescriptors[20], action);
                return actionFunction;
            }
            case 1: {
                String action = (String) obj;
                action.getClass();
                SettingsStore settings = settingsActivity.getSettings();
                // Cases 1 to 3 store the swipe up, left and right actions, using indexes 17, 18
                // and 19.
                settings.swipeUp.writeValue(settings, SettingsStore.settingDescriptors[17], action);
                return actionFunction;
            }
            case 2: {
                String action = (String) obj;
                action.getClass();
                SettingsStore settings = settingsActivity.getSettings();
                settings.swipeLeft.writeValue(settings, SettingsStore.settingDescriptors[18], action);
                return actionFunction;
            }
            case 3: {
                String action = (String) obj;
                action.getClass();
                SettingsStore settings = settingsActivity.getSettings();
                settings.swipeRight.writeValue(settings, SettingsStore.settingDescriptors[19], action);
                return actionFunction;
            }
            case 4: {
                // Unboxing a null Integer here throws NullPointerException.
                int intValue = ((Integer) obj).intValue();
                SettingsStore settings = settingsActivity.getSettings();
                settings.pomodoroCycles.writeValue(settings, SettingsStore.settingDescriptors[64], intValue);
                return actionFunction;
            }
            case 5: {
                ExitRule exitRule = (ExitRule) obj;
                exitRule.getClass();
                SettingsStore settings = settingsActivity.getSettings();
                // Enum-typed settings go through setValue rather than set, but receive the store
                // and the property index in the same way.
                settings.exitRule.setValue(settings, SettingsStore.settingDescriptors[61], exitRule);
                return actionFunction;
            }
            case 6: {
                boolean enabled = ((Boolean) obj).booleanValue();
                SettingsStore settings = settingsActivity.getSettings();
                settings.waitAfterBreak.writeValue(settings, SettingsStore.settingDescriptors[42], enabled);
                return actionFunction;
            }
            case 7: {
                Sound sound = (Sound) obj;
                sound.getClass();
                SettingsStore settings = settingsActivity.getSettings();
                settings.sound.setValue(settings, SettingsStore.settingDescriptors[66], sound);
                // Of all the cases, only this one and the grayBlocks toggle refresh the launcher
                // after storing.
                settingsActivity.controller().update();
                return actionFunction;
            }
            case 8: {
                boolean enabled = ((Boolean) obj).booleanValue();
                SettingsStore settings = settingsActivity.getSettings();
                settings.chime.writeValue(settings, SettingsStore.settingDescriptors[43], enabled);
                return actionFunction;
            }
            case 9: {
                boolean enabled = ((Boolean) obj).booleanValue();
                SettingsStore settings = settingsActivity.getSettings();
                settings.vibrate.writeValue(settings, SettingsStore.settingDescriptors[45], enabled);
                return actionFunction;
            }
            case 10: {
                boolean enabled = ((Boolean) obj).booleanValue();
                SettingsStore settings = settingsActivity.getSettings();
                settings.pauseOpens.writeValue(settings, SettingsStore.settingDescriptors[41], enabled);
                return actionFunction;
            }
            case 11: {
                String query = (String) obj;
                query.getClass();
                // The search text is kept on the activity, not in SettingsStore. applySearchFilter
                // then runs against the new query.
                settingsActivity.query = query;
                settingsActivity.applySearchFilter();
                return actionFunction;
            }
            case 12: {
                boolean enabled = ((Boolean) obj).booleanValue();
                SettingsStore settings = settingsActivity.getSettings();
                settings.deskCharging.writeValue(settings, SettingsStore.settingDescriptors[56], enabled);
                return actionFunction;
            }
            case 13: {
                boolean enabled = ((Boolean) obj).booleanValue();
                // turning this on needs Do Not Disturb access first
                if (!enabled || ((NotificationManager) settingsActivity.getSystemService(NotificationManager.class)).isNotificationPolicyAccessGranted()) {
                    SettingsStore settings = settingsActivity.getSettings();
                    settings.grayBlocks.writeValue(settings, SettingsStore.settingDescriptors[31], enabled);
                    settingsActivity.controller().update();
                } else {
                    SetupStep.DO_NOT_DISTURB.apply(settingsActivity);
                }
                return actionFunction;
            }
            // Handles every variant outside 0 to 13 by storing the music toggle at index 40.
            default: {
                boolean enabled = ((Boolean) obj).booleanValue();
                SettingsStore settings = settingsActivity.getSettings();
                settings.music.writeValue(settings, SettingsStore.settingDescriptors[40], enabled);
                return actionFunction;
            }
        }
    }
}
