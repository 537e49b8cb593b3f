/*
 * Fills a popup column with an optional single-line text field, a "Not now" button and an "Open"
 * button, all sharing one counter that starts at padding. When the field exists, it is stored in a
 * holder that the open, dismiss and focus steps read later, and every edit runs the launch action.
 * A countdown runnable is run once on the same counter before the buttons are added.
 */
package unnamed;

import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class ActionPromptBuilder implements KeyExtractor {
   public final int padding;
   public final PopupManager host;
   public final boolean editable;
   public final WidgetPickerAction onSave;

   public ActionPromptBuilder(int padding, PopupManager host, boolean editable, WidgetPickerAction onSave) {
      this.padding = padding;
      this.host = host;
      this.editable = editable;
      this.onSave = onSave;
   }

   @Override
   public final Object extract(Object arg) {
      LinearLayout column = (LinearLayout)arg;
      column.getClass();

      Counter counter = new Counter();
      counter.value = this.padding;
      PopupManager popup = this.host;
      ViewStyler styles = popup.uiBuilder;
      // The Open button is created here, but its click listener is set later, after the holder may
      // have received the input field.
      View openButton = styles.createActionButton("Open", true, new SwitchProvider((byte) 5));
      RegexPattern holder = new RegexPattern((byte) 0);
      DeferredAction openAction = new DeferredAction(counter, holder, (byte) 9);
      LaunchAction launchAction = new LaunchAction(openAction, openButton, counter, (byte) 5);
      if (this.editable) {
         String hint = "What for?";
         BaseActivity context = styles.context;
         ThemeColors colors = styles.palette;
         EditText input = new EditText(context);
         styles.styleText(input, 23.0F, colors.text);
         input.setHint(hint);
         input.setHintTextColor(colors.pressedFill);
         input.setSingleLine(true);
         InputFilter[] filters = new InputFilter[1];
         // Input stops at 120 characters.
         filters[0] = new InputFilter.LengthFilter(120);
         input.setFilters(filters);
         input.setImeOptions(EditorInfo.IME_ACTION_DONE);
         input.setBackground(ViewStyler.createBorderedDrawable(styles, colors.surface));
         input.setPadding(styles.mediumSpacing(), UtilsKt.dpToPx(context, 16), styles.mediumSpacing(), UtilsKt.dpToPx(context, 16));
         input.addTextChangedListener(new TextChangeWatcher(launchAction, (byte) 1));
         // Only the editable case stores a field here; the focus steps below check for it before
         // acting.
         holder.pattern = input;
         column.addView(input, -1, -2);
      }

      WidgetPickerAction saveAction = this.onSave;
      openButton.setOnClickListener(new SearchSubmitListener(openAction, holder, this.host, saveAction));
      (new CountdownRunnable(launchAction, counter, this.host)).run();
      column.addView(styles.createActionButton("Not now", false, new DeferredAction(holder, this.host, (byte) 10)), this.host.createParams());
      column.addView(openButton, this.host.createParams());
      // Focus is requested right away, and a follow-up runnable is also posted to the field's
      // message queue.
      View focusTarget = (EditText)holder.pattern;
      if (focusTarget != null) {
         focusTarget.requestFocus();
      }

      focusTarget = (EditText)holder.pattern;
      if (focusTarget != null) {
         focusTarget.post(new DispatchRunnable(this.host, holder, (byte) 4));
      }

      return ActionFunction.UNIT;
   }
}
