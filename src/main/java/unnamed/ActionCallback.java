/*
 * Fills a confirmation popup with its two buttons: the action button, which closes the popup and
 * then runs the action, and the cancel button, which only closes it.
 */
package unnamed;

import android.widget.LinearLayout;

public final class ActionCallback implements KeyExtractor {
    public final PopupManager popups;
    public final String actionLabel;
    public final String cancelLabel;
    public final Task action;

    public ActionCallback(PopupManager popups, String actionLabel, String cancelLabel, Task action) {
        this.popups = popups;
        this.actionLabel = actionLabel;
        this.cancelLabel = cancelLabel;
        this.action = action;
    }

    @Override
    public final Object extract(Object item) {
        LinearLayout column = (LinearLayout) item;
        ViewStyler styler = popups.uiBuilder;
        column.addView(styler.createActionButton(actionLabel, true, new DeferredAction(popups, action, (byte) 11)), popups.createParams());
        column.addView(styler.createActionButton(cancelLabel, false, new DispatchTask(popups, (byte) 0)), popups.createParams());
        return ActionFunction.UNIT;
    }
}
