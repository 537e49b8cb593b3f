/*
 * Builds the block-apps panel: a left column with a grid of app cards for the apps allowed to open
 * during a block, and a right column with the always-open icons and two on/off rows for music and
 * banking. populate uses the HomeScreen helpers, palette and styler captured in the constructor.
 * It matches the settings' open-during-block entries against the activity's app list and lays the
 * cards out row by row. createChooserRow builds each music or banking row and wires its two tap
 * areas to ClickHandler handlers that receive the inSession flag.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.still.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class BlockAppsPanel {
   public final HomeScreen screen;
   public final HomeActivity activity;
   public final ThemeColors palette;
   public final ViewStyler styler;

   /**
    * Copies the activity, palette and styler out of the HomeScreen so the builders below can use
    * them directly.
    */
   public BlockAppsPanel(HomeScreen homeScreen) {
      this.screen = homeScreen;
      this.activity = homeScreen.activity;
      this.palette = homeScreen.palette;
      this.styler = homeScreen.styler;
   }

   /**
    * Fills container with the whole panel. inSession picks the header text, enables the "+" add
    * slot and is handed to every card and chooser-row click handler. The method only appends
    * views, so populating the same container twice leaves two copies.
    */
   public final void populate(LinearLayout container, boolean inSession) {
      HomeScreen screen = this.screen;
      ScrollHost scroller = screen.scrollHost;
      ViewStyler theme = screen.styler;
      boolean verySmall = screen.isVerySmallScreen();
      HomeActivity activity = this.activity;
      int col = 0;
      LinearLayout content;
      // On normal screens the columns go straight into container and only the grid scrolls. On
      // very small screens the content sits in one ScrollView (match width, wrap height), and that
      // view is the one registered with the scroll host.
      if (!verySmall) {
         content = container;
      } else {
         // On very small screens the whole panel scrolls
         content = theme.createLayout();
         ScrollView scroll = new ScrollView(activity);
         scroll.setVerticalScrollBarEnabled(false);
         scroll.addView(content, -1, -2);
         scroller.setScrollable(scroll);
         container.addView(scroll, -1, -1);
      }

      // In landscape the left column gets 1.5 times the weight of the right one; otherwise the two
      // columns split evenly.
      Pair columns = screen.splitColumns(content, screen.isLandscape() ? 1.5F : 1.0F, 1.0F);
      LinearLayout left = (LinearLayout) columns.first;
      LinearLayout right = (LinearLayout) columns.second;
      // Only installed apps that match the open-during-block setting become cards, in the order
      // matchItems returns them.
      List eligible = CommonUtils.matchItems(getSettings().getAllowedLines(), activity.getState().apps);
      int cols;
      // Column count is 5 in landscape, 3 on a portrait tablet and 4 otherwise.
      if (screen.isLandscape()) {
         cols = 5;
      } else if (screen.isTablet()) {
         cols = 3;
      } else {
         cols = 4;
      }

      LinearLayout grid = theme.createLayout();
      // One extra "+" slot while adding is still allowed
      int count = eligible.size() + (inSession && eligible.size() < 40 ? 1 : 0);
      // Ceiling division. Example: 7 apps on a portrait phone in a session give count 8 and 2 full
      // rows, with the eighth cell being the "+" card. 8 apps give count 9 and 3 rows, and the
      // last row holds "+" followed by three blank views.
      int rows = (count + cols - 1) / cols;
      int rowIndex = 0;
      ThemeColors palette;
      // palette is assigned before the exit check, so it holds this.palette after the loop even
      // when rows is 0.
      while (true) {
         palette = this.palette;
         if (rowIndex >= rows) {
            break;
         }
         LinearLayout row = screen.newLinearLayout();
         for (; col < cols; col++) {
            int idx = rowIndex * cols + col;
            ItemKey item = (ItemKey) ListUtils.getOrNull(eligible, idx);
            View cell;
            // Cells past count become empty views so every row keeps cols equal-weight cells. The
            // one index equal to eligible.size() inside count becomes the add slot.
            if (item == null && !(idx < count)) {
               cell = new View(activity);
            } else {
               // Both the add slot and app cards get an AppSlot click handler built from the item,
               // which is null for the add slot.
               LinearLayout card = screen.makeCard(palette.surface, new AppSlot(item, this, inSession));
               if (item == null) {
                  card.addView(HomeScreen.makeText(screen, "+", 32.0F, palette.pressedFill, 8));
                  card.setContentDescription("Add an app");
                  cell = card;
               } else {
                  String label = item.text;
                  int iconSize = UtilsKt.dpToPx(activity, screen.isShortScreen() ? 28 : 38);
                  ImageView img = new ImageView(activity);
                  // The icon is kept out of accessibility because the card's content description
                  // already carries the label.
                  img.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                  activity.loadIcon(img, item, iconSize, null);
                  card.addView(img, iconSize, iconSize);
                  TextView text = HomeScreen.makeText(screen, label, 12.0F, 0, 12);
                  text.setMaxLines(1);
                  text.setEllipsize(TextUtils.TruncateAt.END);
                  text.setPadding(UtilsKt.dpToPx(activity, 6), UtilsKt.dpToPx(activity, screen.isShortScreen() ? 2 : 8), UtilsKt.dpToPx(activity, 6), 0);
                  card.addView(text, -1, -2);
                  card.setContentDescription(label);
                  // Only real app cards get a long-press handler; the add slot does not.
                  card.setOnLongClickListener(new TaggedLongClickListener(this, item, (byte) 0));
                  cell = card;
               }
            }
            row.addView(cell, screen.weightedRowParams(1.0F, row));
         }
         // Rows are 76 dp tall on short screens and 96 dp otherwise, and every row after the first
         // gets a 6 dp top margin.
         grid.addView(row, screen.buildVerticalParams(screen.isShortScreen() ? 76 : 96, rowIndex == 0 ? 0 : 6));
         rowIndex++;
         // col is declared outside the loop, so it must be reset here for the next row to start at
         // column 0.
         col = 0;
      }

      left.addView(HomeScreen.makeHeader(screen, inSession ? "Open during a block" : "Locked until the block ends"), screen.buildVerticalParams(26, 0));
      // Only one ScrollView exists either way. On very small screens the outer one already
      // scrolls, so the grid is added plainly. Otherwise the grid gets its own scroller, which
      // takes the left column's remaining height and is registered with the scroll host.
      if (screen.isVerySmallScreen()) {
         LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(-1, -2);
         gridParams.topMargin = UtilsKt.dpToPx(activity, 6);
         left.addView(grid, gridParams);
      } else {
         ScrollView tall = new ScrollView(activity);
         tall.setVerticalScrollBarEnabled(false);
         tall.addView(grid, -1, -2);
         scroller.setScrollable(tall);
         left.addView(tall, screen.verticalWeightParams(1.0F, 6));
      }

      LinearLayout alwaysRow = screen.newLinearLayout();
      alwaysRow.setGravity(Gravity.CENTER_VERTICAL);
      alwaysRow.setBackground(ViewStyler.createBorderedDrawable(this.styler, palette.surface));
      alwaysRow.setPadding(UtilsKt.dpToPx(activity, 20), 0, UtilsKt.dpToPx(activity, 12), 0);
      TextView alwaysLabel = HomeScreen.makeHeader(screen, "Always");
      // Start gravity keeps "Always" at the leading edge, and its weight-1 width pushes the icons
      // to the end of the row.
      alwaysLabel.setGravity(Gravity.START);
      alwaysLabel.setMaxLines(1);
      alwaysRow.addView(alwaysLabel, new LinearLayout.LayoutParams(0, -2, 1.0F));
      // Each always-open app gets one square slot: 42 dp with a 28 dp icon on short screens, 52 dp
      // with a 34 dp icon otherwise.
      for (ItemKey item : (List<ItemKey>) activity.getState().alwaysOpen) {
         int pad = UtilsKt.dpToPx(activity, screen.isShortScreen() ? 42 : 52);
         alwaysRow.addView(screen.makeAppIcon(item, UtilsKt.dpToPx(activity, screen.isShortScreen() ? 28 : 34)), pad, pad);
      }

      int alwaysHeight = screen.isShortScreen() ? 56 : 72;
      // The row gets no top margin only when it is the first child of the right column.
      right.addView(alwaysRow, screen.buildVerticalParams(alwaysHeight, right.getChildCount() == 0 ? 0 : 6));
      // The music and banking rows differ only in label, app list, current setting and the kind
      // byte (0 or 1) passed to their choose task and toggle factory.
      LinearLayout musicRow = createChooserRow("Music stays open", activity.getState().musicApps(), getSettings().getMusic(), inSession,
            new MethodReferenceTask(0, this, BlockAppsPanel.class, "chooseMusic", "chooseMusic()V", (byte) 0), new ActionFactory(this, (byte) 0));
      LinearLayout.LayoutParams musicParams = new LinearLayout.LayoutParams(-1, -2);
      musicParams.topMargin = UtilsKt.dpToPx(activity, 6);
      right.addView(musicRow, musicParams);
      LinearLayout bankRow = createChooserRow("Banking stays open", activity.getState().bankingApps(), getSettings().getBanking(), inSession,
            new MethodReferenceTask(0, this, BlockAppsPanel.class, "chooseBanking", "chooseBanking()V", (byte) 1), new ActionFactory(this, (byte) 1));
      LinearLayout.LayoutParams bankParams = new LinearLayout.LayoutParams(-1, -2);
      bankParams.topMargin = UtilsKt.dpToPx(activity, 6);
      right.addView(bankRow, bankParams);
      // On tablets a weight-1 empty view takes the leftover height, so the rows above stay packed
      // at the top.
      if (screen.isTablet()) {
         right.addView(new View(activity), screen.verticalWeightParams(1.0F, 0));
      }
   }

   public final SettingsStore getSettings() {
      return screen.activity.getSettings();
   }

   /**
    * Builds one bordered row: a bold title with a muted summary of the allowed apps on the left,
    * and a toggle on the right. Tapping the text runs chooseApps. Tapping the toggle area runs
    * toggleValue through an AppSlot that holds the current value. Both taps go through
    * ClickHandler with the interactive flag.
    */
   public final LinearLayout createChooserRow(String label, ArrayList allowed, boolean on, boolean interactive, Task chooseApps, Mapper toggleValue) {
      HomeScreen screen = this.screen;
      LinearLayout row = screen.newLinearLayout();
      int verticalPadding = screen.isShortScreen() ? 8 : 12;
      HomeActivity activity = this.activity;
      int padding = UtilsKt.dpToPx(activity, verticalPadding);
      row.setGravity(Gravity.CENTER_VERTICAL);
      ThemeColors palette = this.palette;
      int surface = palette.surface;
      ViewStyler theme = this.styler;
      row.setBackground(ViewStyler.createBorderedDrawable(theme, surface));
      row.setPadding(UtilsKt.dpToPx(activity, 20), padding, UtilsKt.dpToPx(activity, 20), padding);
      LinearLayout text = screen.styler.createLayout();
      TextView titleView = ViewStyler.createPlainText(theme, label, 17.0F);
      titleView.setTypeface(theme.boldTypeface);
      text.addView(titleView);
      // Joins the app labels with ", ", passing 30 as joinTruncated's limit; an empty result is
      // shown as "None found".
      String summary = ListUtils.joinTruncated(allowed, ", ", new TaggedFunction((byte) 4), 30);
      TextView desc = theme.createTextView(summary.length() == 0 ? "None found" : summary, 12.0F, palette.pressedFill);
      // The summary gets one line on short screens and two otherwise, ellipsized at the end.
      desc.setMaxLines(screen.isShortScreen() ? 1 : 2);
      desc.setEllipsize(TextUtils.TruncateAt.END);
      desc.setPadding(0, UtilsKt.dpToPx(activity, 4), 0, 0);
      text.addView(desc);
      ViewGroup.MarginLayoutParams textParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
      textParams.setMarginEnd(UtilsKt.dpToPx(activity, 12));
      row.addView(text, textParams);
      ToggleSwitchView toggle = new ToggleSwitchView(activity, palette, on);
      // The toggle sits centred in a 76 x 56 dp frame with 12 dp start padding. The frame, not the
      // switch, takes focus and clicks.
      FrameLayout holder = new FrameLayout(activity);
      holder.addView(toggle, new FrameLayout.LayoutParams(-2, -2, 17));
      holder.setPadding(UtilsKt.dpToPx(activity, 12), 0, 0, 0);
      row.addView(holder, UtilsKt.dpToPx(activity, 76), UtilsKt.dpToPx(activity, 56));
      String onText = on ? "on" : "off";
      // Gives the row's state to screen readers, for example "Music stays open, on".
      String desc1 = label + ", " + onText;
      text.setContentDescription("Choose which apps");
      holder.setContentDescription(desc1);
      text.setFocusable(true);
      text.setOnClickListener(new ClickHandler(interactive, chooseApps, this));
      // on is captured here, so the toggle action is built from the state shown when the row was
      // created.
      AppSlot toggleAction = new AppSlot(toggleValue, on, this, (byte) 0);
      holder.setFocusable(true);
      holder.setOnClickListener(new ClickHandler(interactive, toggleAction, this));
      return row;
   }
}
