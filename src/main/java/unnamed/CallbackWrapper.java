/*
 * Popup filler that lets the caller's consumer add its views to the column first and then closes
 * the column with a button, labelled by cancelText, that dismisses the popup.
 */
package unnamed;

import android.widget.LinearLayout;

public final class CallbackWrapper implements KeyExtractor {
    public final KeyExtractor consumer;
    public final PopupManager popups;
    public final String cancelText;
    public final byte kind;

    public CallbackWrapper(KeyExtractor consumer, PopupManager popups, String cancelText, byte kind) {
        this.consumer = consumer;
        this.popups = popups;
        this.cancelText = cancelText;
        this.kind = kind;
    }

    @Override
    public final Object extract(Object item) {
        LinearLayout column = (LinearLayout) item;
        consumer.extract(column);
        column.addView(popups.uiBuilder.createActionButton(cancelText, false, new DispatchTask(popups, (byte) 0)), popups.createParams());
        return ActionFunction.UNIT;
    }
}
