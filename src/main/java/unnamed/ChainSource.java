/*
 * List-of-strings setting kept in the store's preferences under a fixed key as one string with
 * one item per line. The store and descriptor arguments are ignored; the constructor's store is used.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainSource {
    public final String key;
    public final SettingsStore settings;

    public ChainSource(SettingsStore settings, String key) {
        this.settings = settings;
        this.key = key;
    }

    // Blank lines are skipped, so an unset key reads as an empty list.
    public final ArrayList readValue(SettingsStore settingsStore, Object descriptor) {
        ArrayList list = new ArrayList();
        String raw = settings.prefs.getString(key, "");
        for (String line : raw.split("\n")) {
            if (!line.isEmpty()) list.add(line);
        }
        return list;
    }

    public final void writeValue(SettingsStore settingsStore, Object descriptor, Iterable value) {
        settings.prefs.edit().putString(key, ListUtils.joinToText(value, "\n", null, 62)).apply();
    }

    public final ArrayList get(SettingsStore settingsStore, Object descriptor) {
        return readValue(settingsStore, descriptor);
    }

    public final ArrayList getValue(SettingsStore settingsStore, Object descriptor) {
        return readValue(settingsStore, descriptor);
    }

    public final ArrayList read(SettingsStore settingsStore, Object descriptor) {
        return readValue(settingsStore, descriptor);
    }

    public final void set(SettingsStore settingsStore, Object descriptor, Iterable value) {
        writeValue(settingsStore, descriptor, value);
    }

    public final void setValue(SettingsStore settingsStore, Object descriptor, Iterable value) {
        writeValue(settingsStore, descriptor, value);
    }
}
