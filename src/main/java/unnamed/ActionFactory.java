/*
 * Stores the new value of one of the block-apps panel's on/off rows, picked by kind: 0 for
 * "Music stays open" and 1 for "Banking stays open". The value comes in as a Boolean; after it is
 * saved the activity refreshes the session, so the panel is drawn again with the new state.
 */
package unnamed;

public final class ActionFactory implements Mapper {
    public final BlockAppsPanel panel;
    public final byte kind;

    public ActionFactory(BlockAppsPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        boolean on = ((Boolean) value).booleanValue();
        SettingsStore settings = this.panel.getSettings();
        if (this.kind == 0) {
            settings.music.writeValue(settings, SettingsStore.settingDescriptors[40], on);
        } else {
            settings.banking.writeValue(settings, SettingsStore.settingDescriptors[48], on);
        }
        this.panel.activity.refreshSession();
        return ActionFunction.UNIT;
    }
}
