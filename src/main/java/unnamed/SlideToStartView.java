/*
 * Draws a rounded track with a centered label and a square accent thumb that carries a play icon,
 * and runs onSlide once the thumb is dragged far enough. onTouchEvent sets dragX, the thumb's
 * offset from the left padding, and onDraw reads it on each invalidate, so the two share that
 * field and touchStartX. The view takes the full offered width and a 72dp height. On API 29 and
 * later it excludes its whole area from system gestures, so edge swipes reach the drag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Locale;

public final class SlideToStartView extends View {
    public final ViewStyler styler;
    public final String label;
    public final Task onSlide;
    public final Paint paint;
    public final float padding;
    public final Paint paint2;
    public final ThemeColors palette;
    public final IconKind kind = IconKind.PLAY;
    /**
     * dragX runs from 0, thumb at rest, up to getTravel(); touchStartX is the finger's x minus
     * dragX at touch down.
     */
    public float dragX = 0.0f;
    public float touchStartX = 0.0f;

    public SlideToStartView(Context context, ViewStyler viewStyler, Task clickAction) {
        super(context);
        this.styler = viewStyler;
        this.label = "Slide to start";
        this.onSlide = clickAction;
        this.palette = viewStyler.palette;
        this.paint = new Paint(1);
        this.padding = UtilsKt.dpToPx(context, 6);
        setFocusable(true);
        setContentDescription("Slide to start");
        setOnClickListener(new ClickDispatcher(this, (byte) 2));
        this.paint2 = new Paint();
    }

    /**
     * The thumb is square, as tall as the view minus padding above and below.
     */
    private final float getThumb() {
        return getHeight() - (this.padding * 2.0f);
    }

    /**
     * This is how far the thumb can move. For example, width 300, height 72 and padding 6 give a
     * thumb of 60 and a travel of 300 - 12 - 60 = 228. The floor of 1 keeps the travel positive on
     * views too narrow for the thumb.
     */
    private final float getTravel() {
        return Math.max(1.0f, (getWidth() - (this.padding * 2.0f)) - getThumb());
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        float fDpToPx = UtilsKt.dpToPx(this.styler.context, 24);
        this.paint.setColor(this.palette.surface);
        canvas.drawRoundRect(0.0f, 0.0f, getWidth(), getHeight(), fDpToPx, fDpToPx, this.paint);
        this.paint.setColor(this.palette.text);
        this.paint.setTypeface(this.styler.boldTypeface);
        this.paint.setTextAlign(Paint.Align.CENTER);
        Paint paint = this.paint;
        Context context = getContext();
        context.getClass();
        paint.setTextSize(UtilsKt.dpToPx(context, 12));
        this.paint.setLetterSpacing(0.16f);
        String string = this.label.toUpperCase(Locale.ROOT);
        string.getClass();
        // The label is shifted right by a third of the thumb, so it sits in the space the thumb
        // does not cover at rest. Its baseline drops by 0.35 of the text size to look vertically
        // centered.
        canvas.drawText(string, (getWidth() / 2.0f) + (getThumb() / 3.0f), (getHeight() / 2) + (this.paint.getTextSize() * 0.35f), this.paint);
        this.paint.setColor(this.palette.accent);
        float f = this.dragX + this.padding;
        float fThumb = getThumb() + f;
        float f2 = this.padding;
        float f3 = fDpToPx * 0.7f;
        canvas.drawRoundRect(f, f2, fThumb, getThumb() + f2, f3, f3, this.paint);
        // The icon is 40% of the thumb and centered in it, with equal margins of 30% on each side.
        float fThumb2 = getThumb() * 0.4f;
        UtilsKt.drawIcon(canvas, this.kind, ((getThumb() - fThumb2) / 2.0f) + f, ((getThumb() - fThumb2) / 2.0f) + f2, fThumb2, this.palette.onAccent, this.paint2);
    }

    @Override // android.view.View
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        info.getClass();
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName("android.widget.Button");
    }

    @Override // android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (Build.VERSION.SDK_INT >= 29) {
            // The rectangle is in view coordinates, so it spans 0 to width and 0 to height,
            // whatever the view's position in its parent.
            setSystemGestureExclusionRects(UtilsKt.singletonList(new Rect(0, 0, right - left, bottom - top)));
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        Context context = getContext();
        context.getClass();
        // The width is the spec's size whatever its mode. The height asks for 72dp and lets
        // resolveSize cap or override it.
        setMeasuredDimension(size, View.resolveSize(UtilsKt.dpToPx(context, 72), heightMeasureSpec));
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        float f;
        event.getClass();
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // only a touch that starts on the thumb begins a slide
            if (event.getX() > (this.padding * 2.0f) + getThumb()) {
                return false;
            }
            // Stops parents such as scrolling containers from taking over the gesture while the
            // thumb is dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Subtracting dragX keeps the thumb under the finger at the same relative spot, so a
            // later move sets dragX to the finger's x minus this start.
            this.touchStartX = event.getX() - this.dragX;
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            this.dragX = UtilsKt.coerceAtMostFloat(event.getX() - this.touchStartX, getTravel());
            float fTravel = getTravel();
            // The slide counts only past 85% of the travel; with a travel of 228 the release needs
            // dragX of at least 193.8.
            boolean z = this.dragX >= fTravel * 0.85f;
            // The thumb snaps back to rest on every release, whether or not the slide counted.
            this.dragX = 0.0f;
            if (z) {
                UtilsKt.performHaptic(this);
                this.onSlide.execute();
            }
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            f = UtilsKt.coerceAtMostFloat(event.getX() - this.touchStartX, getTravel());
            this.dragX = f;
        } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
            this.dragX = 0.0f;
        }
        // Every handled event redraws and returns true; only a down outside the thumb is declined.
        invalidate();
        return true;
    }
}
