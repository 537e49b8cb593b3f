/*
 * Routes a click to one of four actions chosen by variant, casting target to the type that action
 * needs.
 */
package unnamed;

import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import app.still.launcher.ui.SettingsActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final byte variant;
    public final Object target;

    public ClickDispatcher(Object obj, byte b) {
        this.variant = b;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.variant;
        Object obj = this.target;
        // Variant 0 opens the calendar's insert-event screen through startActivitySafely. Variant
        // 1 goes back in settings, variant 2 runs the slide callback, and any other value executes
        // target as a MethodReferenceTask. A target of the wrong type throws ClassCastException.
        switch (b) {
            case 0:
                Intent intent = new Intent("android.intent.action.INSERT", CalendarContract.Events.CONTENT_URI);
                ((HomeScreen) obj).activity.startActivitySafely(intent);
                return;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                settingsActivity.goBack();
                return;
            case 2:
                ((SlideToStartView) obj).onSlide.execute();
                return;
            default:
                ((MethodReferenceTask) obj).execute();
                return;
        }
    }
}
