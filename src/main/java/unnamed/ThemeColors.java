/*
 * The colors of one theme, as ARGB ints, built by ViewStyler. none is the screen background: a
 * fill equal to it gets an outline, and a surface equal to it means buttons get no fill. surface
 * fills panels and buttons, stroke draws outlines and pressed states, text is the main text color,
 * pressedFill is the muted color used for captions, secondary text and pressed accent fills,
 * accent is the chosen accent color and onAccent the text color on it. light is true for the
 * light theme.
 */
package unnamed;

public final class ThemeColors {
   public final int none;
   public final int surface;
   public final int stroke;
   public final int text;
   public final int pressedFill;
   public final int accent;
   public final int onAccent;
   public final boolean light;

   public ThemeColors(int none, int surface, int stroke, int text, int pressedFill, int accent, int onAccent, boolean light) {
      this.none = none;
      this.surface = surface;
      this.stroke = stroke;
      this.text = text;
      this.pressedFill = pressedFill;
      this.accent = accent;
      this.onAccent = onAccent;
      this.light = light;
   }
}
