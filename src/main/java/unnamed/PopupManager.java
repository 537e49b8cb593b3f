/*
 * Shows one modal popup at a time over contentFrame. show builds a bottom-aligned column with a
 * title, optional subtitle and spacer, and lets the consumer add views. It then wraps the column
 * in a full-size ScrollView, hides the frame's visible children and adds the popup on top.
 * scrollView and hiddenViews hold that state, so dismiss can remove the popup, hide the keyboard
 * and restore exactly those children. The helpers that open popups call dismiss first, because
 * show itself does not.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PopupManager {
   public final ViewStyler uiBuilder;
   public final FrameLayout contentFrame;
   public final FrameLayout rootFrame;
   /**
    * Children hidden by show. dismiss makes them visible again and resets this to the empty list.
    */
   public List hiddenViews;
   /**
    * The open popup, or null when none is shown; dismiss uses it to decide whether there is
    * anything to close.
    */
   public ScrollView scrollView;
   /**
    * Bound to the main looper. dismiss drops all of its pending callbacks and messages, so none of
    * them runs after the popup is gone.
    */
   public final Handler handler;

   public PopupManager(ViewStyler uiBuilder, FrameLayout contentFrame, FrameLayout rootFrame) {
      this.uiBuilder = uiBuilder;
      this.contentFrame = contentFrame;
      this.rootFrame = rootFrame;
      this.hiddenViews = EmptyList.INSTANCE;
      this.handler = new Handler(Looper.getMainLooper());
   }

   public final void showWithCallback(String title, String message, String cancelText, KeyExtractor consumer) {
      this.dismiss();
      this.show(title, message, new CallbackWrapper(consumer, this, cancelText, (byte) 2));
   }

   public final void show(String title, String subtitle, KeyExtractor consumer) {
      ViewStyler themeStyles = this.uiBuilder;
      BaseActivity activity = themeStyles.context;
      LinearLayout linearLayout = themeStyles.createLayout();
      // 80 is Gravity.BOTTOM. Because setFillViewport makes the column at least as tall as the
      // popup, short content sits at the bottom.
      linearLayout.setGravity(Gravity.BOTTOM);
      linearLayout.setPadding(themeStyles.smallSpacing(), themeStyles.largeSpacing(), themeStyles.smallSpacing(), themeStyles.smallSpacing());
      ThemeColors themeColors = themeStyles.palette;
      TextView textView = themeStyles.createCaption(title, themeColors.pressedFill);
      textView.setPadding(themeStyles.mediumSpacing(), 0, themeStyles.mediumSpacing(), 0);
      linearLayout.addView(textView);
      if (subtitle != null) {
         TextView textView2 = themeStyles.createTextView(subtitle, 17.0f, themeColors.pressedFill);
         textView2.setLineSpacing(0.0f, 1.25f);
         textView2.setPadding(themeStyles.mediumSpacing(), UtilsKt.dpToPx(activity, 14), themeStyles.mediumSpacing(), UtilsKt.dpToPx(activity, 6));
         linearLayout.addView(textView2);
      }

      View spacer = new View(activity);
      Context spacerContext = spacer.getContext();
      int height = UtilsKt.dpToPx(spacerContext, 6);
      spacer.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
      linearLayout.addView(spacer);

      // The consumer appends its views after the spacer, before the column goes into the
      // ScrollView.
      consumer.extract(linearLayout);
      ScrollView popup = new ScrollView(activity);
      popup.setFillViewport(true);
      popup.setVerticalScrollBarEnabled(false);
      popup.setBackgroundColor(themeColors.none);
      // As a clickable view, the popup takes taps itself instead of passing them to anything
      // beneath it.
      popup.setClickable(true);
      popup.addView(linearLayout, -1, -1);
      popup.setOnClickListener(new ClickListener(this, (byte) 0));
      if (Build.VERSION.SDK_INT >= 28) {
         popup.setAccessibilityPaneTitle(title);
      }

      linearLayout.setOnClickListener(new ClickListener(this, (byte) 1));
      linearLayout.setFocusable(false);

      ViewGroup host = this.contentFrame;
      IntRangeValue indices = UtilsKt.untilIntRange(0, host.getChildCount());
      ArrayList children = new ArrayList(CollectionUtils.collectionSizeOrDefault(indices, 10));
      Iterator indexIterator = indices.iterator();
      while (true) {
         IntRangeIterator rangeIterator = (IntRangeIterator) indexIterator;
         if (!rangeIterator.hasMore) {
            break;
         }
         children.add(host.getChildAt(rangeIterator.nextInt()));
      }

      // Hide the currently visible children while the popup is shown.
      ArrayList visibleViews = new ArrayList();
      int childCount = children.size();
      for (int index = 0; index < childCount; index++) {
         Object child = children.get(index);
         // 0 is VISIBLE and 4 is INVISIBLE. Only children visible now are recorded, so children
         // already hidden stay hidden after dismiss, while INVISIBLE keeps their layout space.
         if (((View) child).getVisibility() == 0) {
            visibleViews.add(child);
         }
      }
      this.hiddenViews = visibleViews;
      int visibleCount = visibleViews.size();
      for (int index = 0; index < visibleCount; index++) {
         ((View) visibleViews.get(index)).setVisibility(View.INVISIBLE);
      }

      // Added last, the popup draws above the hidden children and fills the frame.
      host.addView(popup, -1, -1);
      this.scrollView = popup;
   }

   public final boolean dismiss() {
      View popup = this.scrollView;
      // Returns false when no popup is open, so callers can tell whether anything was closed.
      if (popup == null) {
         return false;
      } else {
         this.handler.removeCallbacksAndMessages(null);
         View focused = popup.findFocus();
         // The keyboard is hidden through the focused view's window token while that view is still
         // attached.
         if (focused != null) {
            this.uiBuilder.context.getSystemService(InputMethodManager.class).hideSoftInputFromWindow(focused.getWindowToken(), 0);
         }

         this.contentFrame.removeView(popup);

         Iterator iterator = this.hiddenViews.iterator();
         while (iterator.hasNext()) {
            ((View) iterator.next()).setVisibility(View.VISIBLE);
         }

         this.hiddenViews = EmptyList.INSTANCE;
         this.scrollView = null;
         this.rootFrame.requestLayout();
         return true;
      }
   }

   /**
    * Params for popup rows: full width, wrapped height and a 10 dp top margin.
    */
   public final LinearLayout.LayoutParams createParams() {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      params.topMargin = UtilsKt.dpToPx(this.uiBuilder.context, 10);
      return params;
   }

   public static void showWithAction(PopupManager popupManager, String title, String message, String actionLabel, String cancelLabel, Task action) {
      popupManager.dismiss();
      popupManager.show(title, message, new TitledRowBuilder(popupManager, actionLabel, cancelLabel, action));
   }

   public static void showOptions(PopupManager popupManager, String title, List options, String message, int flags) {
      // Bit 4 drops the message, and a clear bit 8 passes true to OptionsCallback. Flags 12 gives
      // no message and false, while flags 0 keeps the message and passes true.
      if ((flags & 4) != 0) {
         message = null;
      }
      flags = (flags & 8) == 0 ? 1 : 0;
      popupManager.dismiss();
      popupManager.show(title, message, new SearchPanelBuilder(flags != 0, options, popupManager));
   }
}
