/*
 * Boolean setting kept in the store's preferences under a fixed key, falling back to a default
 * when the key was never written. The store and descriptor arguments are ignored; the
 * constructor's store is used.
 */
package unnamed;

public final class BoolPreference {
    public final SettingsStore settings;
    public final String key;
    public final boolean defaultValue;

    public BoolPreference(SettingsStore settings, String key, boolean defaultValue) {
        this.settings = settings;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean readValue(SettingsStore settingsStore, ExtendedMarker descriptor) {
        return settings.prefs.getBoolean(key, defaultValue);
    }

    public final void writeValue(SettingsStore settingsStore, ExtendedMarker descriptor, boolean value) {
        settings.prefs.edit().putBoolean(key, value).apply();
    }
}
