/*
 * Tells an app widget the size its host view now has, in dp, so the provider can pick a layout
 * that fits. From API 31 the exact size is passed as the only entry of the size list; before that
 * the same width and height are given as both the minimum and the maximum.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.os.Build;
import android.os.Bundle;
import android.util.SizeF;

import java.util.Collections;

public final class HostSizeUpdate implements Runnable {
    public final AppWidgetHostView hostView;
    public final int widthDp;
    public final int heightDp;

    public HostSizeUpdate(AppWidgetHostView hostView, int widthDp, int heightDp) {
        this.hostView = hostView;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= 31) {
            hostView.updateAppWidgetSize(new Bundle(), Collections.singletonList(new SizeF(widthDp, heightDp)));
        } else {
            hostView.updateAppWidgetSize(null, widthDp, heightDp, widthDp, heightDp);
        }
    }
}
