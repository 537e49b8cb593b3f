/*
 * Each Pair pairs a view with its label. The view stays visible only while containsQuery,
 * called with true as its third argument, finds the query in the label. The kinds differ only in
 * how they walk the list and cast the view: kind 0 expects LinearLayout rows and the others take
 * any View. SearchPanelBuilder passes an empty list and fills it afterwards, so rows added later
 * are still filtered.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.Iterator;

// Shows only the rows whose label contains the query
public final class SearchFilter implements KeyExtractor {
   public final byte kind;
   public final ArrayList items;

   public SearchFilter(ArrayList items, byte kind) {
      this.kind = kind;
      this.items = items;
   }

   @Override
   public final Object extract(Object value) {
      String query = (String) value;
      switch (this.kind) {
         case 0: {
            // A null query fails here, before any row changes.
            query.getClass();
            int size = this.items.size();

            // The size is read once, so rows added while filtering runs are not visited.
            for (int index = 0; index < size; index++) {
               Object item = this.items.get(index);
               Pair cell = (Pair) item;
               UtilsKt.setVisible((LinearLayout) cell.first, StringUtils.containsQuery(((String) cell.second), query, true));
            }

            return ActionFunction.UNIT;
         }
         case 1: {
            query.getClass();
            Iterator iterator = this.items.iterator();
            iterator.getClass();

            while (iterator.hasNext()) {
               Object item = iterator.next();
               item.getClass();
               Pair cell = (Pair) item;
               // Every row is set on each call, so rows hidden by an earlier query show again when
               // a later one matches.
               UtilsKt.setVisible((View) cell.first, StringUtils.containsQuery(((String) cell.second), query, true));
            }

            return ActionFunction.UNIT;
         }
         default: {
            query.getClass();
            Iterator iterator = this.items.iterator();
            iterator.getClass();

            while (iterator.hasNext()) {
               Object item = iterator.next();
               item.getClass();
               Pair cell = (Pair) item;
               UtilsKt.setVisible((View) cell.first, StringUtils.containsQuery(((String) cell.second), query, true));
            }

            return ActionFunction.UNIT;
         }
      }
   }
}
