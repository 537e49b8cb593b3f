/*
 * Handles clicks on one app row in SettingsActivity. It flips whether the row's key is allowed in
 * the settings, redraws the label from the stored result, and then rebuilds the page.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.still.launcher.ui.SettingsActivity;

public final class AppToggleListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public final ItemKey item;

    public final TextView label;

    public AppToggleListener(SettingsActivity activity, ItemKey item, TextView label) {
        this.activity = activity;
        this.item = item;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        SettingsStore settings = activity.getSettings();
        ItemKey item = this.item;
        String key = item.key;
        settings.setAllowed(key, !activity.getSettings().isAllowed(key));
        SettingsStore updated = activity.getSettings();
        String text = item.text;
        // The state is read back from the settings rather than negated locally, so the label shows
        // what was actually stored.
        boolean allowed = updated.isAllowed(key);
        CharSequence displayText;
        if (allowed) {
            // An allowed key gets bullet text and the selected state, and a blocked key shows the
            // plain text.
            displayText = activity.getStyler().createBulletText(text);
        } else {
            displayText = text;
        }
        TextView label = this.label;
        label.setText(displayText);
        label.setSelected(allowed);

        activity.rebuildPage();
    }
}
