/*
 * Horizontal ruler control that turns drags into whole-number steps. Each finger move adds to a
 * running distance, and every full tick spacing crossed is reported to the StepListener, with
 * haptic feedback when enabled, while the tick pattern shifts to follow the finger. Accessibility
 * scroll actions send single steps, and lifting or cancelling a drag that produced a step posts a
 * BackgroundTask on this view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class RulerView extends View {
    /**
     * Last x seen, so each move event uses only the distance since the previous event.
     */
    public float lastTouchX;
    /**
     * Drag distance not yet turned into a step, kept smaller than one tick spacing in size.
     */
    public float scrollOffset;
    public final StepListener callback;
    public final float tickSpacing;
    public final Paint paint;
    /**
     * Visual shift of the tick pattern, kept within one spacing by the modulo so the ticks seem to
     * slide endlessly.
     */
    public float tickOffset;
    public final ThemeColors palette;
    public Task onRelease;
    /**
     * Set once a drag yields a step and reset on each touch down.
     */
    public boolean scrolled;

    public RulerView(Context context, ThemeColors themeColors, String str, StepListener stepListener) {
        super(context);
        themeColors.getClass();
        this.callback = stepListener;
        this.palette = themeColors;
        this.paint = new Paint(1);
        this.tickSpacing = UtilsKt.dpToPx(context, 12);
        this.onRelease = new SwitchProvider((byte) 6);
        setContentDescription(str);
        setFocusable(true);
    }

    /**
     * Zero steps are dropped, so small moves neither vibrate nor reach the listener.
     */
    public final void notifyStep(int i) {
        if (i == 0) {
            return;
        }
        if (UtilsKt.hapticsEnabled) {
            performHapticFeedback(6);
        }
        this.callback.onStep(i);
    }

    public final Task getOnRelease() {
        return this.onRelease;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        int width = getWidth();
        int height = getHeight();
        Context context = getContext();
        context.getClass();
        this.paint.setStrokeWidth(UtilsKt.dpToPx(context, 1));
        this.paint.setColor(this.palette.stroke);
        this.paint.setAlpha(85);
        float f = this.tickOffset;
        float f2 = this.tickSpacing;
        // The first tick sits at one spacing minus the offset, so dragging left slides ticks left;
        // ticks stop half a spacing before the right edge and span the middle half of the height.
        for (float f3 = f2 - f; f3 < width - (f2 / 2.0f); f3 += f2) {
            canvas.drawLine(f3, height * 0.25f, f3, height * 0.75f, this.paint);
        }
        this.paint.setColor(this.palette.accent);
        Context context2 = getContext();
        context2.getClass();
        this.paint.setStrokeWidth(UtilsKt.dpToPx(context2, 3));
        // The fixed centre marker is drawn last, thicker and taller than the ticks.
        float f4 = width / 2.0f;
        canvas.drawLine(f4, height * 0.22f, f4, height * 0.78f, this.paint);
    }

    @Override // android.view.View
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.getClass();
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        accessibilityNodeInfo.setScrollable(true);
        accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        float x = motionEvent.getX();
        switch (motionEvent.getActionMasked()) {
            case 0:
                // Keeps parent views from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                this.lastTouchX = x;
                this.scrollOffset = 0.0f;
                this.scrolled = false;
                return true;
            case 1:
            // Up and cancel share this path; a touch that produced no step posts nothing.
            case 3:
                if (this.scrolled) {
                    post(new BackgroundTask(this, (byte) 7));
                    break;
                }
                break;
            case 2:
                // Moving left gives a positive distance. With a 30px spacing, a leftover of 10
                // plus a 50px move gives 60, so 2 steps and 0 left; a total of -45 truncates
                // toward zero to -1 step with -15 left.
                float delta = this.lastTouchX - x;
                this.lastTouchX = x;
                float distance = this.scrollOffset + delta;
                float shifted = this.tickOffset + delta;
                float spacing = this.tickSpacing;
                this.tickOffset = (shifted % spacing + spacing) % spacing;
                int steps = (int) (distance / spacing);
                this.scrollOffset = distance - (steps * spacing);
                notifyStep(steps);
                if (steps != 0) {
                    this.scrolled = true;
                }
                invalidate();
                return true;
        }
        return true;
    }

    @Override // android.view.View
    public final boolean performAccessibilityAction(int i, Bundle bundle) {
        // Scroll forward (4096) sends one step up and scroll backward (8192) one step down; other
        // actions go to the default handling.
        if (i != 4096) {
            if (i != 8192) {
                return super.performAccessibilityAction(i, bundle);
            }
            notifyStep(-1);
            return true;
        }
        notifyStep(1);
        return true;
    }

    public final void setOnRelease(Task action) {
        action.getClass();
        this.onRelease = action;
    }
}
