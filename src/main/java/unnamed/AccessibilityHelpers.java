/*
 * Two static helpers that set accessibility metadata: a pane title on the search view and the
 * heading flag on a text view.
 */
package unnamed;

import android.widget.TextView;

public abstract class AccessibilityHelpers {
    public static void setSearchPaneTitle(AppSearchView view) {
        view.setAccessibilityPaneTitle("Search");
    }

    public static void markAsHeading(TextView view) {
        view.setAccessibilityHeading(true);
    }
}
