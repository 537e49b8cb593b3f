/*
 * Converts a view's new bounds to dp and, when both dimensions are positive and differ from the
 * size last recorded in the holder, records the new size and posts a HostSizeUpdate for the widget
 * host view.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.view.View;

public final class WidgetResizeListener implements View.OnLayoutChangeListener {
    public final RegexPattern holder;
    public final AppWidgetHostView hostView;

    public WidgetResizeListener(RegexPattern holder, AppWidgetHostView hostView) {
        this.holder = holder;
        this.hostView = hostView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        float density = view.getResources().getDisplayMetrics().density;
        // The cast truncates; for example, 1080 px at density 2.625 gives 411 dp.
        int widthDp = (int) ((right - left) / density);
        int heightDp = (int) ((bottom - top) / density);
        // Skips zero or negative sizes, such as those of a view with no bounds yet.
        if (widthDp > 0 && heightDp > 0) {
            RegexPattern h = this.holder;
            // Only tell the widget when its size in dp actually changed.
            if (!UtilsKt.areEqual(h.pattern, new Pair(Integer.valueOf(widthDp), Integer.valueOf(heightDp)))) {
                h.pattern = new Pair(Integer.valueOf(widthDp), Integer.valueOf(heightDp));
                // Posting defers the widget size update to a later message on the UI thread,
                // rather than running it inside this layout pass.
                view.post(new HostSizeUpdate(this.hostView, widthDp, heightDp));
            }
        }
    }
}
