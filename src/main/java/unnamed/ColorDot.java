/*
 * Paints one IconKind icon in a fixed color at a size given in dp, reusing a single Paint for each
 * draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class ColorDot extends View {
    public final IconKind colorSource;
    public final int color;
    public final byte sizeDp;
    public final Paint paint;

    public ColorDot(Context context, IconKind colorSource, int color, int sizeDp) {
        super(context);
        colorSource.getClass();
        this.colorSource = colorSource;
        this.color = color;
        // The size is narrowed to a byte, so only sizes from 0 to 127 dp keep their value.
        this.sizeDp = (byte) sizeDp;
        this.paint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        // Each offset is half the view minus half the icon; a 100px view with a 24px icon starts
        // the icon at 38.
        float sizeInPx = UtilsKt.dpToPx(this.getContext(), this.sizeDp);
        // Draws the icon centered in the view
        UtilsKt.drawIcon(
                canvas,
                this.colorSource,
                (float) this.getWidth() / 2.0F - sizeInPx / 2.0F,
                (float) this.getHeight() / 2.0F - sizeInPx / 2.0F,
                sizeInPx,
                this.color,
                this.paint
        );
    }
}
