/*
 * Click listener of an open popup's background: a tap on the empty space around the popup's
 * content closes the popup.
 */
package unnamed;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final PopupManager popups;
    public final byte kind;

    public ClickListener(PopupManager popups, byte kind) {
        this.popups = popups;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        popups.dismiss();
    }
}
