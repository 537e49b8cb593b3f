/*
 * Submits the text of a popup's input field on click. It asks enabledCheck first, then reads and
 * normalizes the field text, hides the soft keyboard, dismisses the PopupManager and hands the
 * text to callback.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

public final class SearchSubmitListener implements View.OnClickListener {
   public final DeferredAction enabledCheck;
   public final RegexPattern inputHolder;
   public final PopupManager controller;
   public final WidgetPickerAction callback;

   public SearchSubmitListener(DeferredAction enabledCheck, RegexPattern inputHolder, PopupManager controller, WidgetPickerAction callback) {
      this.enabledCheck = enabledCheck;
      this.inputHolder = inputHolder;
      this.controller = controller;
      this.callback = callback;
   }

   @Override
   public final void onClick(View view) {
      // enabledCheck must return a Boolean; false makes the click do nothing at all.
      if (!(Boolean) this.enabledCheck.execute()) {
         return;
      }

      List entries = DurationTable.durations;
      RegexPattern inputHolder = this.inputHolder;
      EditText field = (EditText) inputHolder.pattern;
      Editable text;
      String raw;
      if (field != null && (text = field.getText()) != null) {
         raw = text.toString();
      } else {
         raw = null;
      }
      // A missing field or null text becomes an empty string first, so normalize is never called
      // with null.
      String input = DurationTable.collapseWhitespace(raw == null ? "" : raw);
      View inputView = (EditText) inputHolder.pattern;
      PopupManager controller = this.controller;
      // The keyboard is hidden only while the field view exists. This happens before the popup is
      // dismissed and the text is submitted.
      if (inputView != null) {
         ((InputMethodManager)controller.uiBuilder.context.getSystemService(InputMethodManager.class)).hideSoftInputFromWindow(inputView.getWindowToken(), 0);
      }

      controller.dismiss();
      this.callback.extract(input);
   }
}
