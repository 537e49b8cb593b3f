/*
 * Draws a fixed-size switch: a pill-shaped track with a rounded-square knob inset by 4dp, in
 * colors taken from ThemeColors. The rtl flag picks the rtl track and knob colors and puts the
 * knob at the right edge; otherwise the knob sits at the left.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class ToggleSwitchView extends View {
   public final ThemeColors colors;
   public final boolean rtl;
   public final Paint paint;

   public ToggleSwitchView(Context context, ThemeColors colors, boolean rtl) {
      super(context);
      colors.getClass();
      this.colors = colors;
      this.rtl = rtl;
      this.paint = new Paint(1);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      canvas.getClass();
      float height = (float)this.getHeight();
      ThemeColors colors = this.colors;
      int trackColor = colors.surface;
      int knobColor = colors.stroke;
      int neutral = colors.none;
      // Off-track that matches the neutral color gets swapped with the highlight
      boolean matchesNeutral = trackColor == neutral;
      // rtl takes precedence, and the neutral swap applies only when rtl is off. For example,
      // trackOff equal to neutral gives a highlight track with a neutral knob.
      if (this.rtl) {
         trackColor = colors.accent;
      } else if (matchesNeutral) {
         trackColor = knobColor;
      }

      Paint paint = this.paint;
      paint.setColor(trackColor);
      // A corner radius of half the height makes both ends of the track semicircles.
      canvas.drawRoundRect(0.0F, 0.0F, (float)this.getWidth(), height, height / 2.0F, height / 2.0F, paint);
      float inset = UtilsKt.dpToPx(this.getContext(), 4);
      // At 26dp of height the knob is 26 - 8 = 18dp square, which leaves 4dp above and below it.
      float knobSize = height - 2.0F * inset;
      float knobLeft;
      if (this.rtl) {
         knobLeft = (float)this.getWidth() - inset - knobSize;
      } else {
         knobLeft = inset;
      }

      if (this.rtl) {
         knobColor = colors.onAccent;
      } else if (matchesNeutral) {
         knobColor = neutral;
      }

      paint.setColor(knobColor);
      // A corner radius of 0.35 of the knob size, about 6.3 for 18, rounds the knob without making
      // it a circle.
      canvas.drawRoundRect(knobLeft, inset, knobLeft + knobSize, inset + knobSize, knobSize * 0.35F, knobSize * 0.35F, paint);
   }

   @Override
   public final void onMeasure(int widthSpec, int heightSpec) {
      // The measure specs are ignored, and the view always asks for 44 by 26 dp.
      int width = UtilsKt.dpToPx(this.getContext(), 44);
      int height = UtilsKt.dpToPx(this.getContext(), 26);
      this.setMeasuredDimension(width, height);
   }
}
