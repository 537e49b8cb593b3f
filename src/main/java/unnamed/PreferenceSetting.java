/*
 * String setting read from the store's preferences under a fixed key, falling back to a default.
 * Both methods ignore their store and descriptor arguments and use the store given to the
 * constructor.
 */
package unnamed;

public final class PreferenceSetting {
    public final String defaultValue;
    public final String key;
    public final SettingsStore settings;

    public PreferenceSetting(SettingsStore settingsStore, String str, String str2) {
        settings = settingsStore;
        key = str;
        defaultValue = str2;
    }

    public final String readValue(SettingsStore settingsStore, ExtendedMarker settingDescriptor) {
        // getString returns defaultValue when the key has never been written.
        String string = settings.prefs.getString(key, defaultValue);
        // The legacy "lock" value is read as "none"
        return string.equals("lock") ? "none" : string;
    }

    public final void writeValue(SettingsStore settingsStore, ExtendedMarker settingDescriptor, String str) {
        // apply() saves the edit asynchronously, without waiting for the disk write.
        settings.prefs.edit().putString(key, str).apply();
    }
}
