/*
 * Names one setting of SettingsStore; SettingsStore.settingDescriptors holds one per setting,
 * and the preference delegates receive it alongside the store.
 */
package unnamed;

public interface SettingDescriptor extends ExtendedMarker {
}
