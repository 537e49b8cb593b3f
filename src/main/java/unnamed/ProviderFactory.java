/*
 * Builds an object from the FocusController's app when executed: tag 0 yields an
 * AudioFocusController, and any other tag a GrayscaleZenRule with the app's preferences.
 */
package unnamed;

import android.os.Build;

import app.still.launcher.StillApp;

public final class ProviderFactory implements Task {
    public final byte $tag;
    public final FocusController controller;

    public ProviderFactory(FocusController focusController, byte tag) {
        this.$tag = tag;
        this.controller = focusController;
    }

    @Override
    public Object execute() {
        byte tag = this.$tag;
        FocusController controller = this.controller;
        switch (tag) {
            case 0:
                return new AudioFocusController(controller.app);
            default:
                // Below API level 35 this branch returns null, so callers using a non-zero tag
                // must accept a missing rule.
                if (Build.VERSION.SDK_INT >= 35) {
                    StillApp app = controller.app;
                    return new GrayscaleZenRule(app, app.getPrefs());
                }
                return null;
        }
    }
}
