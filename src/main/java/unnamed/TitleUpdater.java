/*
 * Keeps a popup's title button in step with its countdown: while the counter is above zero the
 * button is disabled and shows the seconds left, counting down once a second on the popup handler.
 */
package unnamed;

import android.widget.TextView;

public final class TitleUpdater implements Runnable {
    public final Counter counter;
    public final TextView button;
    public final String title;
    public final PopupManager popups;

    public TitleUpdater(Counter counter, TextView button, String title, PopupManager popups) {
        this.counter = counter;
        this.button = button;
        this.title = title;
        this.popups = popups;
    }

    @Override
    public final void run() {
        int left = counter.value;
        button.setEnabled(left <= 0);
        button.setAlpha(left <= 0 ? 1.0F : 0.4F);
        button.setText(left > 0 ? title + " (" + left + ")" : title);
        if (left <= 0) return;
        counter.value = left - 1;
        popups.handler.postDelayed(this, 1000L);
    }
}
