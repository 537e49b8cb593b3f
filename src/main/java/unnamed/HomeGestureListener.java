/*
 * Turns gestures on the home screen into launcher actions. A double tap runs the shortcut stored
 * in the double-tap setting, a fling the swipe setting of its direction (SettingsFunction kind 0),
 * and a long press shows a four-item options popup titled "Still". The
 * listener keeps the layout for haptic feedback, and the HomeScreen whose activity supplies the
 * settings, the shortcut handling and the popup manager.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.still.launcher.ui.HomeActivity;

public final class HomeGestureListener extends GestureDetector.SimpleOnGestureListener {
   public final LinearLayout layout;
   public final HomeScreen holder;

   /**
    * Returning true claims the down event, which GestureDetector needs before it can report the
    * double tap or long press that follows.
    */
   @Override
   public final boolean onDown(MotionEvent e) {
      return true;
   }

   @Override
   public final boolean onDoubleTap(MotionEvent e) {
      HomeActivity activity = this.holder.activity;
      SettingsStore settings = activity.settings();
      activity.handleShortcut(settings.doubleTap.readValue(settings, SettingsStore.settingDescriptors[20]));
      return true;
   }

   @Override
   public final void onLongPress(MotionEvent e) {
      this.layout.performHapticFeedback(0);
      MenuItem[] items = new MenuItem[4];
      HomeActivity activity = this.holder.activity;
      PopupManager popupManager = activity.popupManager();
      // Each item wraps an ActionSupplier built from the activity and its own code, 2 to 5, and
      // that supplier runs when the item is chosen.
      items[0] = new MenuItem("Search apps", false, false, new ActionSupplier(activity, (byte)2), 14);
      items[1] = new MenuItem("All apps", false, false, new ActionSupplier(activity, (byte)3), 14);
      items[2] = new MenuItem("Calendar or widget", false, false, new ActionSupplier(activity, (byte)4), 14);
      items[3] = new MenuItem("Settings", false, false, new ActionSupplier(activity, (byte)5), 14);
      PopupManager.showOptions(popupManager, "Still", ArrayUtils.asList(items), null, 12);
   }

   // A fling goes, by its main axis, to the swipe settings through SettingsFunction kind 0.
   @Override
   public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      if (e1 == null) return false;
      float dx = e2.getX() - e1.getX();
      float dy = e2.getY() - e1.getY();
      Direction direction = Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? Direction.LEFT : Direction.RIGHT) : (dy < 0 ? Direction.UP : Direction.DOWN);
      new SettingsFunction(1, this.holder.activity, HomeActivity.class, "swipe", "swipe(Lunnamed/Direction;)V", (byte) 0).extract(direction);
      return true;
   }

   public HomeGestureListener(LinearLayout layout, HomeScreen holder) {
      this.layout = layout;
      this.holder = holder;
   }
}
