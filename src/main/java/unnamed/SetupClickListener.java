/*
 * Handles clicks on setup rows: action 0 opens the app details settings through
 * openFirstSettingsIntent, and any other action value opens the privacy policy.
 */
package unnamed;

import android.view.View;

import app.still.launcher.ui.SetupActivity;

/** Click handler for setup rows; {@code action} selects what a click does. */
public final class SetupClickListener implements View.OnClickListener {
    public final byte action;
    public final SetupActivity activity;

    public SetupClickListener(SetupActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special-cased; every other byte, not just 1, falls through to the privacy
        // policy.
        switch (action) {
            case 0:
                UtilsKt.openFirstSettingsIntent(this.activity, ActionFunction.appDetailsIntent(this.activity));
                return;
            default:
                UtilsKt.openPrivacyPolicy(this.activity);
                return;
        }
    }
}
