/*
 * Keeps one automatic zen rule whose device effect greys the display, and turns it on or off by
 * setting its condition. The rule id is kept in settings so later calls reuse it; applyZenRule
 * adds a new rule when the id is empty or the system no longer knows it.
 */
package unnamed;

import android.app.AutomaticZenRule;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.service.notification.Condition;
import android.service.notification.ZenDeviceEffects;

import app.still.launcher.ui.HomeActivity;

/**
 * Manages the `still://grayscale` automatic zen rule that turns the display grey during blocks.
 */
public final class GrayscaleZenRule {
    public final Context context;
    public final SettingsStore settings;
    /**
     * The same URI is the rule's condition id and goes into each Condition passed to
     * setAutomaticZenRuleState, which ties the state change to this rule.
     */
    public final Uri grayscaleUri;

    public GrayscaleZenRule(Context context, SettingsStore settings) {
        this.context = context;
        this.settings = settings;
        this.grayscaleUri = Uri.parse("still://grayscale");
    }

    /**
     * state goes straight into the Condition; FocusController passes 1 when a block starts and 0
     * when it ends, keeping its grayOn flag to match.
     */
    public final void applyZenRule(int state) {
        PreferenceSetting ruleSetting = settings.grayRule;
        SettingDescriptor[] descriptors = SettingsStore.settingDescriptors;
        String ruleId = ruleSetting.readValue(settings, descriptors[33]);
        // Create the rule if none is stored or the stored one no longer exists.
        if (ruleId.length() <= 0 || context.getSystemService(NotificationManager.class).getAutomaticZenRule(ruleId) == null) {
            ruleId = context.getSystemService(NotificationManager.class).addAutomaticZenRule(new AutomaticZenRule.Builder("Still: grey in blocks", grayscaleUri)
                    .setConfigurationActivity(new ComponentName(context, HomeActivity.class))
                    .setInterruptionFilter(1)
                    .setDeviceEffects(new ZenDeviceEffects.Builder().setShouldDisplayGrayscale(true).build())
                    .setEnabled(true)
                    .build());

            // Storing the new id makes the next call reuse this rule instead of adding another.
            ruleSetting.writeValue(settings, descriptors[33], ruleId);
        }

        context.getSystemService(NotificationManager.class).setAutomaticZenRuleState(ruleId, new Condition(grayscaleUri, "Block", state));
    }
}
