/*
 * Whole-number setting kept in the store's preferences under a fixed key. Only the listed values
 * are accepted: an unset key, or a stored number outside the list, reads as the default. The
 * store and descriptor arguments are ignored; the constructor's store is used.
 */
package unnamed;

import java.util.List;

public final class IntPreference {
    public final SettingsStore settings;
    public final String key;
    public final int defaultValue;
    public final List allowedValues;

    public IntPreference(SettingsStore settings, String key, int defaultValue, List allowedValues) {
        this.settings = settings;
        this.key = key;
        this.defaultValue = defaultValue;
        this.allowedValues = allowedValues;
    }

    public final int readValue(SettingsStore settingsStore, ExtendedMarker descriptor) {
        int value = settings.prefs.getInt(key, defaultValue);
        return allowedValues.contains(value) ? value : defaultValue;
    }

    public final void writeValue(SettingsStore settingsStore, ExtendedMarker descriptor, int value) {
        settings.prefs.edit().putInt(key, value).apply();
    }
}
