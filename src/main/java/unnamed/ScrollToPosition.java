/*
 * A deferred task that scrolls the settings activity's scroll view to a fixed vertical offset,
 * with the horizontal position kept at zero.
 */
package unnamed;

import android.widget.ScrollView;

import app.still.launcher.ui.SettingsActivity;

public final class ScrollToPosition implements Runnable {
    public final SettingsActivity activity;
    public final int scrollY;

    public ScrollToPosition(SettingsActivity activity, int scrollY) {
        this.activity = activity;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        ScrollView scroll = activity.scroll;
        // The scroll field must be set before run; a null view raises an uninitialized-property
        // error instead of scrolling.
        if (scroll == null) {
            UtilsKt.throwUninitialized("scroll");
            throw null;
        }
        scroll.scrollTo(0, scrollY);
    }
}
