/*
 * The frame that holds HomeScreen's page column. A panel that builds its own ScrollView registers
 * it with setScrollable; since the page is rebuilt on every render, the host carries the scroll
 * position of the view it held before over to the one registered next, so a re-render does not
 * jump the list back to the top.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class ScrollHost extends FrameLayout {
    // The scrolling view registered last, or null before any panel registered one.
    public View scrollable;

    public ScrollHost(Context context) {
        super(context);
    }

    public final void setScrollable(View view) {
        View previous = this.scrollable;
        this.scrollable = view;
        if (previous == null || previous == view) {
            return;
        }
        int scrollY = previous.getScrollY();
        if (scrollY == 0) {
            return;
        }
        // A ScrollView clamps scrollTo to its content, which has no size until the first layout,
        // so the position is restored once the view has been laid out.
        view.post(() -> {
            if (this.scrollable == view) {
                view.scrollTo(0, scrollY);
            }
        });
    }
}
