/*
 * Fills a popup panel in order: an optional search field, then the items as buttons grouped into
 * card sections, then a close button. Each button and its plain label go into rows, which the
 * search field's SearchFilter filters. Each button runs a DeferredAction of kind 12 for its item
 * on the PopupManager.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SearchPanelBuilder implements KeyExtractor {
   public final boolean searchable;
   public final List items;
   public final PopupManager controller;

   public SearchPanelBuilder(boolean searchable, List items, PopupManager controller) {
      this.searchable = searchable;
      this.items = items;
      this.controller = controller;
   }

   @Override
   public final Object extract(Object value) {
      PopupManager controller = this.controller;
      ViewStyler styler = controller.uiBuilder;
      ViewGroup panel = (LinearLayout)value;
      panel.getClass();
      ArrayList rows = new ArrayList();
      // The field appears only for searchable lists of more than 8 items, so 9 items get one and 8
      // do not.
      if (this.searchable && this.items.size() > 8) {
         panel.addView(UtilsKt.createHintEditText(styler, "Search", new SearchFilter(rows, (byte)2)), controller.createParams());
      }

      Iterator iterator = this.items.iterator();
      LinearLayout section = null;
      int i = 0;
      while (iterator.hasNext()) {
         // i is the index of the current item; next keeps i + 1 before i is stepped back to read
         // the previous item.
         int next = i + 1;
         MenuItem item = (MenuItem) iterator.next();
         // A new card starts whenever the item size changes
         if (section != null) {
            boolean compact = item.compact;
            i--;
            // For compact flags true, true, false, the first two items share a card and the third
            // opens a second one.
            if (compact != ((MenuItem) (this.items.get(i))).compact) {
               section = styler.createLayout();
               styler.applyCardBackground(section, 8);
               panel.addView(section, controller.createParams());
            }
         } else {
            section = styler.createLayout();
            styler.applyCardBackground(section, 8);
            panel.addView(section, controller.createParams());
         }

         String label = item.label;
         CharSequence shownLabel = label;
         if (item.selected) {
            // Selected items show bulleted text, while rows keep the plain label for search to
            // match.
            shownLabel = styler.createBulletText(label);
         }

         TextView button;
         if (item.compact) {
            // Compact items use a text size of 17, others 23.
            button = styler.createButton(shownLabel, 17.0F, styler.palette.text, new DeferredAction(controller, item, (byte)12));
         } else {
            button = styler.createButton(shownLabel, 23.0F, styler.palette.text, new DeferredAction(controller, item, (byte)12));
         }

         button.setSelected(item.selected);
         rows.add(new Pair(button, label));
         // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
         section.addView(button, -1, -2);
         i = next;
      }

      String closeLabel;
      // An empty list labels the button Close and any other list labels it Cancel; both run
      // DispatchTask kind 0.
      if (this.items.isEmpty()){
         closeLabel = "Close";
      } else {
         closeLabel = "Cancel";
      }

      DispatchTask closeAction = new DispatchTask(controller, (byte) 0);
      HashMap lookup = ViewStyler.fontCache;
      panel.addView(styler.createActionButton(closeLabel, false, closeAction), controller.createParams());
      return ActionFunction.UNIT;
   }
}
