/*
 * Draws a vertical strip of letters along a view's right edge; dragging along it picks a letter
 * and reports it to the listener. touchY and selected are the touch state shared by trackTouch,
 * onDraw and the reset paths, with -1 in both meaning no finger is down. While a finger is down,
 * onDraw enlarges letters near it and slides them left along a cosine curve, and boxes the
 * selected letter in the accent colour. From API 29, onLayout excludes the touch strip from system
 * gestures. setLetters swaps the list and asks for a new measure, because the height depends on
 * the letter count.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import app.still.launcher.ui.HomeActivity;

import java.util.Iterator;
import java.util.List;

public final class LetterIndexView extends View {
    public final ViewStyler ui;
    public final SettingsLayoutAction listener;
    public final float density;
    public final Paint paint;
    /**
     * Preferred height per letter (22dp); onMeasure uses it.
     */
    public final float rowHeight;
    /**
     * Width of the right-hand strip (36dp) that accepts a touch-down and is excluded from system
     * gestures.
     */
    public final float touchWidth;
    /**
     * Distance from the finger (80dp) within which letters grow and shift.
     */
    public final float falloff;
    /**
     * Largest leftward slide (52dp), applied to a letter directly under the finger.
     */
    public final float shift;
    public final Rect exclusionRect;
    public final List exclusionRects;
    public float touchY;
    public int selected;
    public List letters;

    public LetterIndexView(HomeActivity activity, ViewStyler ui, SettingsLayoutAction settingsLayoutAction) {
        super(activity);
        this.ui = ui;
        this.listener = settingsLayoutAction;
        this.density = getResources().getDisplayMetrics().density;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint p = new Paint(1);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTypeface(ui.boldTypeface);
        this.paint = p;
        this.rowHeight = 22f * density;
        this.touchWidth = 36f * density;
        this.falloff = 80f * density;
        this.shift = 52f * density;
        this.exclusionRect = new Rect();
        // A one-element list wrapping exclusionRect, so onLayout only resets the rect's bounds and
        // passes the same list.
        this.exclusionRects = UtilsKt.singletonList(this.exclusionRect);
        this.touchY = -1f;
        this.selected = -1;
        this.letters = EmptyList.INSTANCE;
        // Value 2 hides the strip from accessibility services.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Callers must ensure the letter list is not empty and the height is nonzero. The index is y
     * divided by the row size, clamped to the list. For example, height 520 with 26 letters gives
     * rows of 20, y = 65 gives index 3, and a y below the bottom gives 25.
     */
    public final void trackTouch(float y) {
        this.touchY = y;
        int index = UtilsKt.coerceInInt((int) (y / ((float) getHeight() / (float) this.letters.size())), 0, ArrayUtils.lastIndex(this.letters));
        // Haptic feedback and the listener call happen once per change of letter, not on every
        // move event.
        if (index != this.selected) {
            this.selected = index;
            performHapticFeedback(4);
            this.listener.extract(this.letters.get(index));
        }
        invalidate();
    }

    public final List<Character> getLetters() {
        return this.letters;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        if (this.letters.isEmpty() || getHeight() == 0) {
            return;
        }
        float rowSize = (float) getHeight() / this.letters.size();
        float halfWidth = this.touchWidth / 2.0f;
        float width = getWidth() - halfWidth;
        // Base letter size is 11dp, capped at three quarters of a row so letters don't overlap
        // when the strip is squeezed.
        float min = Math.min(this.density * 11.0f, 0.75f * rowSize);
        Iterator iterator = this.letters.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            char next = (Character) iterator.next();
            float y = (index + 0.5f) * rowSize;
            float touch = this.touchY;
            float radius = this.falloff;
            float distance = touch < 0.0f ? radius : Math.min(Math.abs(y - touch), radius);
            // Letters near the finger grow and slide out along a cosine curve.
            float cos = this.touchY < 0.0f ? 0.0f : (float) ((Math.cos((distance * 3.141592653589793d) / radius) + 1.0d) / 2.0d);
            boolean current = this.selected == index;
            float scale = (0.5f * cos) + 1.0f;
            float textSize = scale * min;
            if (current) {
                textSize *= 1.8f;
            }
            Paint paint = this.paint;
            paint.setTextSize(textSize);
            float x = width - (this.shift * cos);
            if (current) {
                x -= 18.0f * this.density;
            }
            ViewStyler ui = this.ui;
            int color;
            if (current) {
                paint.setColor(ui.palette.accent);
                float half = 20.0f * this.density;
                // The selected letter gets a 40dp rounded square behind it in the accent colour.
                canvas.drawRoundRect(x - half, y - half, x + half, y + half, 14.0f * this.density, 14.0f * this.density, paint);
                color = ui.palette.onAccent;
            } else {
                color = cos > 0.3f ? ui.palette.text : ui.palette.pressedFill;
            }
            paint.setColor(color);
            // drawText takes a baseline, so dropping it by 0.35 of the text size roughly centres
            // the glyph on the row.
            canvas.drawText(String.valueOf(next), x, y + (paint.getTextSize() * 0.35f), paint);
            index++;
        }
    }

    @Override // android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (Build.VERSION.SDK_INT >= 29) {
            this.exclusionRect.set((int) (getWidth() - this.touchWidth), 0, getWidth(), getHeight());
            setSystemGestureExclusionRects(this.exclusionRects);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (this.letters.size() * this.rowHeight);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        // Width is 40dp plus the touch strip and the shift, 128dp in all. Height is one row per
        // letter capped at the space offered, or 0 when fewer than 11dp per letter are available.
        // For 26 letters, that means 0 below 286dp and at most 572dp.
        setMeasuredDimension((int) ((this.density * 40.0f) + (this.touchWidth + this.shift)), size2 >= ((float) (this.letters.size() * 11)) * this.density ? Math.min(size, size2) : 0);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        if (this.letters.isEmpty() || getHeight() == 0) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        // UP and CANCEL fall through to the reset, and other actions are consumed without change.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    trackTouch(motionEvent.getY());
                    return true;
                }
                if (actionMasked != MotionEvent.ACTION_CANCEL) {
                    return true;
                }
            }
            this.touchY = -1.0f;
            this.selected = -1;
            invalidate();
            return true;
        } else if (motionEvent.getX() < getWidth() - this.touchWidth) {
            return false;
        }
        // Stops parent views from taking over the drag, for example as a scroll, while a letter is
        // being picked.
        getParent().requestDisallowInterceptTouchEvent(true);
        trackTouch(motionEvent.getY());
        return true;
    }

    @Override // android.view.View
    public final void onVisibilityChanged(View view, int visibility) {
        view.getClass();
        super.onVisibilityChanged(view, visibility);
        // Any state other than VISIBLE (0) clears the touch, so the strip never reappears stuck on
        // an old selection.
        if (visibility != 0) {
            this.touchY = -1.0f;
            this.selected = -1;
            invalidate();
        }
    }

    public final void setLetters(List<Character> list) {
        list.getClass();
        if (UtilsKt.areEqual(this.letters, list)) {
            return;
        }
        this.letters = list;
        // A new remeasure is needed because the measured height depends on the letter count.
        requestLayout();
        invalidate();
    }
}
