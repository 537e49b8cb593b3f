/*
 * Builds one shared colour filter, once, with saturation 0, so any view or drawable using it
 * renders in grey.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public abstract class GrayscaleFilter {
   public static final ColorMatrixColorFilter GRAYSCALE;
   
   static {
       ColorMatrix matrix = new ColorMatrix();
       matrix.setSaturation(0.0f);
       GRAYSCALE = new ColorMatrixColorFilter(matrix);
   }
}
