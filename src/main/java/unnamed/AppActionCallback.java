/*
 * Fills the rename popup of one app: a single-line field holding the app's current name, then a
 * Save button that stores the field's text through LaunchAction kind 0. The popup's own cancel
 * button follows. The field takes focus, and the keyboard is shown once the field is attached.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.still.launcher.ui.HomeActivity;

public final class AppActionCallback implements KeyExtractor {
   public final HomeActivity activity;
   public final ItemKey app;
   // 2 is the rename form, the only one built here.
   public final byte kind;

   public AppActionCallback(HomeActivity activity, ItemKey app, byte kind) {
      this.activity = activity;
      this.app = app;
      this.kind = kind;
   }

   @Override
   public final Object extract(Object item) {
      LinearLayout column = (LinearLayout) item;
      column.getClass();
      PopupManager popups = this.activity.popupManager();
      ViewStyler styles = popups.uiBuilder;
      ThemeColors colors = styles.palette;
      BaseActivity context = styles.context;
      EditText input = new EditText(context);
      styles.styleText(input, 23.0F, colors.text);
      input.setText(this.app.label);
      input.setSelectAllOnFocus(true);
      input.setSingleLine(true);
      // 6 is EditorInfo.IME_ACTION_DONE.
      input.setImeOptions(EditorInfo.IME_ACTION_DONE);
      input.setBackground(ViewStyler.createBorderedDrawable(styles, colors.surface));
      input.setPadding(styles.mediumSpacing(), UtilsKt.dpToPx(context, 16), styles.mediumSpacing(), UtilsKt.dpToPx(context, 16));
      column.addView(input, -1, -2);
      column.addView(styles.createActionButton("Save", true, new LaunchAction(this.activity, this.app, input, (byte) 0)), popups.createParams());
      input.requestFocus();
      input.post(new DispatchRunnable(this.activity, input, (byte) 1));
      return ActionFunction.UNIT;
   }
}
