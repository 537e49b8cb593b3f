/*
 * Renders an int array as a row of rounded bars with text labels underneath, and turns touches and
 * accessibility scroll actions into a bar index. Every input path ends in select, which clamps the
 * index and, when it differs from selected, plays a tick and passes it to onPick. select never
 * writes selected itself, so the highlight moves only when the owner updates that field and
 * redraws. onDraw reads values, labels, selected and colors on every pass, so callers replace
 * those fields and invalidate to show new data.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Draws the values as bars with optional labels below. Touching or sliding picks a bar;
 * accessibility scroll actions step the pick forward or backward.
 */
public final class BarPickerView extends View {
    /**
     * Receives each newly picked index; when null, picks still produce haptic feedback but go
     * nowhere.
     */
    public KeyExtractor onPick;
    public List labels;
    public final ThemeColors colors;
    public final Paint paint;
    /**
     * Index of the highlighted bar; -1 means none, so the first forward scroll lands on bar 0.
     */
    public int selected;
    public int[] values;

    public BarPickerView(Context context, ThemeColors themeColors) {
        super(context);
        this.colors = themeColors;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.values = new int[0];
        this.labels = EmptyList.INSTANCE;
        this.selected = -1;
    }


    public final void select(int index) {
        Object empty = IntRangeValue.EMPTY;
        // Valid indices run 0..length-1; with no values this range is empty and select throws,
        // which is why the touch and accessibility paths check values.length first.
        IntRangeValue range = new IntRangeValue(0, this.values.length - 1, 1);
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + ".");
        }
        // clamp the index into the range of bars
        int coerceIn = index;
        // For 5 bars, -3 becomes 0 and 9 becomes 4.
        if (coerceIn < 0) {
            coerceIn = 0;
        } else if (coerceIn > range.last) {
            coerceIn = range.last;
        }
        // Repeated picks of the same bar, such as every move event inside one bar, are ignored, so
        // the tick plays once per change.
        if (coerceIn != this.selected) {
            performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            if (this.onPick != null) {
                this.onPick.extract((Integer) Integer.valueOf(coerceIn));
                return;
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        if (this.values.length == 0) return;
        // The gap shrinks from 8dp to 3dp past 14 bars, and the bars share what is left: a 300px
        // view with 5 bars and a 16px gap gives (300-64)/5 = 47.2px each.
        float gap = UtilsKt.dpToPx(getContext(), this.values.length > 14 ? 3 : 8);
        float width = ((float) getWidth() - (((float) (this.values.length - 1)) * gap)) / ((float) this.values.length);
        float dpToPx2 = (float) UtilsKt.dpToPx(getContext(), 11);
        // The bottom 11dp, matching the label text size, holds labels; bars stand on a baseline a
        // further 8dp above that.
        float height = ((float) getHeight()) - dpToPx2;
        float baseline = height - ((float) UtilsKt.dpToPx(getContext(), 8));
        if (this.values.length == 0) {
            throw new NoSuchElementException();
        }
        int largest = this.values[0];
        for (int k = 1; k < this.values.length; k++) {
            if (largest < this.values[k]) {
                largest = this.values[k];
            }
        }
        // At least 1, so the division below stays defined when every value is zero or negative.
        int max = Math.max(largest, 1);
        float coerceAtMost = Math.min(width / ((float) 2), (float) UtilsKt.dpToPx(getContext(), 5));
        this.paint.setTextSize(dpToPx2);
        this.paint.setTextAlign(Paint.Align.CENTER);
        int[] iArr = this.values;
        int length = iArr.length;
        int index = 0;
        int i2 = 0;
        while (i2 < length) {
            int i3 = i2 + 1;
            int value = iArr[i2];
            float left = (((float) index) * (width + gap)) + 0.0f;
            this.paint.setColor(index == this.selected ? this.colors.accent : value > 0 ? this.colors.text : this.colors.stroke);
            // Positive bars scale against the largest value but stay at least one corner diameter
            // tall, and other values draw a fixed 5dp stub; with a 200px baseline, max 40 and
            // value 10, the bar is 50px.
            canvas.drawRoundRect(left, baseline - (value > 0 ? Math.max((((float) value) * baseline) / ((float) max), coerceAtMost * ((float) 2)) : (float) UtilsKt.dpToPx(getContext(), 5)), left + width, baseline, coerceAtMost, coerceAtMost, this.paint);
            this.paint.setColor(index == this.selected ? this.colors.accent : this.colors.pressedFill);
            // When labels is shorter than values, the later bars stay unlabeled instead of
            // failing.
            String str = (String) (index >= 0 && index < this.labels.size() ? this.labels.get(index) : "");
            if (str.length() > 0) {
                float f2 = left + (width / ((float) 2));
                float height2 = (float) getHeight();
                float dpToPx4 = (float) UtilsKt.dpToPx(getContext(), 1);
                canvas.drawText(str, f2, height2 - dpToPx4, this.paint);
            }
            i2 = i3;
            index++;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo info) {
        info.getClass();
        super.onInitializeAccessibilityNodeInfo(info);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getClass();
        if (this.values.length == 0 || getWidth() == 0) {
            return false;
        }
        // Both press and move pick, so sliding a finger sweeps the selection across the bars.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case 2:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Maps x to a bar by equal slices of the full width, ignoring gaps: x=150 in a
                // 300px view with 7 bars gives 3.5, truncated to 3; positions outside the view are
                // clamped by select.
                select((int) ((event.getX() * ((float) this.values.length)) / ((float) getWidth())));
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public final boolean performAccessibilityAction(final int action, final Bundle args) {
        switch (action) {
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
                if (this.values.length != 0) {
                    select(this.selected + 1);
                    return true;
                }
                return true;
            }
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
                if (this.values.length != 0) {
                    // Backward from -1 gives -2, which select clamps to 0.
                    select(this.selected - 1);
                    return true;
                }
                return true;
            }
            default:
                return super.performAccessibilityAction(action, args);
        }
    }

    public final KeyExtractor getOnPick() {
        return onPick;
    }

    public final void setOnPick(KeyExtractor onPick) {
        this.onPick = onPick;
    }


}
