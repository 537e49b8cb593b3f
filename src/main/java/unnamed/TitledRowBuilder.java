/*
 * Fills a row for a popup with two action buttons: a plain subtitle button and a highlighted title
 * button that runs the stored action through the popup.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitledRowBuilder implements KeyExtractor {
   public final PopupManager host;
   public final String title;
   public final String subtitle;
   public final Task action;

   public TitledRowBuilder(PopupManager host, String title, String subtitle, Task action) {
      this.host = host;
      this.title = title;
      this.subtitle = subtitle;
      this.action = action;
   }

   @Override
   public final Object extract(Object arg) {
      LinearLayout row = (LinearLayout)arg;
      row.getClass();

      Counter counter = new Counter();
      counter.value = 0;
      ViewStyler styles = this.host.uiBuilder;
      boolean highlighted = true;
      // The title button is created first, and its updater runs once right away with the counter
      // at 0. It is still added after the subtitle button, so it comes second in the row.
      TextView titleButton = styles.createActionButton(this.title, highlighted, new DeferredAction(this.host, this.action, (byte) 11));
      (new TitleUpdater(counter, titleButton, this.title, this.host)).run();
      row.addView(styles.createActionButton(this.subtitle, false, new DispatchTask(this.host, (byte) 1)), this.host.createParams());
      row.addView(titleButton, this.host.createParams());
      return ActionFunction.UNIT;
   }
}
