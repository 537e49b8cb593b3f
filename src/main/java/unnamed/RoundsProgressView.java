/*
 * Draws one circle per round in a horizontal row centred in the view, filled with the accent color
 * for rounds done and outlined in the track color for the rest. setProgress stores both counts,
 * updates the accessibility description and asks for a redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class RoundsProgressView extends View {
    public int rounds;
    public int done;
    public final ThemeColors colors;
    public final Paint paint;

    public RoundsProgressView(Context context, ThemeColors colors) {
        super(context);
        this.colors = colors;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which gives smooth circle edges.
        this.paint = new Paint(1);
    }

    public final void setProgress(int totalRounds, int completedRounds) {
        // Identical counts skip the description update and the redraw.
        if (totalRounds == this.rounds && completedRounds == this.done) {
            return;
        }
        this.rounds = totalRounds;
        this.done = completedRounds;
        setContentDescription(completedRounds + " of " + totalRounds + " rounds done");
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Context context = getContext();
        float radius = UtilsKt.dpToPx(context, 5);
        // Centres sit 3.2 radii apart, 16 dp for a 5 dp radius, and the first centre is shifted
        // left by half the row. So 3 rounds in a 200 px view at 1 px per dp land at 84, 100 and
        // 116.
        float spacing = 3.2f * radius;
        float centerX = getWidth() / 2.0f;
        float startX = centerX - ((this.rounds - 1) * spacing) / 2.0f;
        for (int roundIndex = 0; roundIndex < this.rounds; roundIndex++) {
            // A done count above rounds fills every circle; zero or negative fills none.
            this.paint.setStyle(roundIndex < this.done ? Paint.Style.FILL : Paint.Style.STROKE);
            Paint paint = this.paint;
            Context context2 = getContext();
            paint.setStrokeWidth(UtilsKt.dpToPx(context2, 1) * 1.5f);
            this.paint.setColor(roundIndex < this.done ? this.colors.accent : this.colors.stroke);
            canvas.drawCircle(startX, getHeight() / 2.0f, radius, this.paint);
            startX += spacing;
        }
    }
}
