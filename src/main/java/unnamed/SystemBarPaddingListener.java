/*
 * Pads a view by the combined system-bar, display-cutout and keyboard insets, then returns
 * WindowInsets.CONSUMED so the view's children receive no further insets.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class SystemBarPaddingListener implements View.OnApplyWindowInsetsListener {
   @Override
   public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
      Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout() | WindowInsets.Type.ime());
      view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
      return WindowInsets.CONSUMED;
   }
}
