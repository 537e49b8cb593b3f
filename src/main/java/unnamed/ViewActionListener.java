/*
 * Implements one click listener whose kind byte decides how target and payload are cast and used.
 * Depending on kind, a click opens a calendar event, opens an https link, switches the home page,
 * opens an app from the tapped view's bounds, shows a music popup, or switches the settings page.
 * Any other kind passes the payload to a ClickHandler.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ScrollView;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;

import java.util.ArrayList;

public final class ViewActionListener implements View.OnClickListener {
    /**
     * Must match the types stored in target and payload; a mismatch fails with a
     * ClassCastException at the cast in onClick.
     */
    public final byte kind;
    public final Object target;
    public final Object payload;

    public ViewActionListener(Object obj, Object obj2, byte b) {
        this.kind = b;
        target = obj;
        payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        byte b = kind;
        Object obj = payload;
        Object obj2 = target;
        switch (b) {
            case 0:
                HomeScreen activityLauncher = (HomeScreen) obj2;
                CalendarEvent calendarEvent = (CalendarEvent) obj;
                HomeActivity homeActivity = activityLauncher.activity;
                // Builds the events/<id> content URI and adds the occurrence's begin and end times
                // as the beginTime and endTime extras that calendar viewers read.
                Intent putExtra = new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calendarEvent.eventId)).putExtra("beginTime", calendarEvent.begin).putExtra("endTime", calendarEvent.end);
                homeActivity.startActivitySafely(putExtra);
                return;
            case 1:
                HomeScreen activityLauncher2 = (HomeScreen) obj2;
                String str = (String) obj;
                HomeActivity homeActivity2 = activityLauncher2.activity;
                Uri parse = Uri.parse(str);
                String scheme = parse.getScheme();
                // Only https links are opened, compared case-insensitively; http, other schemes or
                // a URI without a scheme do nothing.
                if (scheme != null && scheme.equalsIgnoreCase("https")) {
                    homeActivity2.startActivitySafely(new Intent("android.intent.action.VIEW", parse));
                    return;
                }
                return;
            case 2:
                HomeScreen homeScreen = (HomeScreen) obj2;
                ScreenMode screenMode = (ScreenMode) obj;
                // Feedback constant 1 is the platform's virtual-key haptic.
                view.performHapticFeedback(1);
                homeScreen.setPage(screenMode);
                return;
            case 3:
                HomeScreen homeScreen2 = (HomeScreen) obj2;
                ItemKey itemKey = (ItemKey) obj;
                view.performHapticFeedback(1);
                Rect rect = new Rect();
                // The tapped view's on-screen bounds are passed to openApp along with the item.
                view.getGlobalVisibleRect(rect);
                homeScreen2.activity.openApp(itemKey, rect);
                return;
            case 4:
                HomeScreen homeScreen3 = (HomeScreen) obj2;
                ArrayList arrayList = (ArrayList) obj;
                if (UtilsKt.hapticsEnabled) {
                    // Constant 6 is the context-click haptic, played only when haptics are
                    // enabled.
                    view.performHapticFeedback(6);
                }
                PopupManager popupManager = homeScreen3.activity.getPopupManager();
                ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    Object obj3 = arrayList.get(i);
                    ItemKey itemKey2 = (ItemKey) obj3;
                    // Each menu item carries a kind-2 DeferredAction bound to the home screen and
                    // that item.
                    arrayList2.add(new MenuItem(itemKey2.text, false, false, new DeferredAction(homeScreen3, itemKey2, (byte) 2), 14));
                }
                PopupManager.showOptions(popupManager, "Music", arrayList2, null, 12);
                return;
            case 5:
                SettingsActivity settingsActivity = (SettingsActivity) obj2;
                String str2 = (String) obj;
                if (UtilsKt.hapticsEnabled) {
                    view.performHapticFeedback(6);
                }
                // The page is set before the filter is applied so the filter works on the new
                // page; the scroll is then reset to the top.
                settingsActivity.page = str2;
                settingsActivity.applySearchFilter();
                ScrollView scrollView = settingsActivity.scroll;
                // If scroll was never assigned, throwUninitialized raises an error naming the
                // field.
                if (scrollView == null) {
                    UtilsKt.throwUninitialized("scroll");
                    throw null;
                }
                scrollView.scrollTo(0, 0);
                return;
            // Reached for any kind outside 0 to 5; constant 4 is the clock-tick haptic.
            default:
                ClickHandler clickHandler = (ClickHandler) obj2;
                view.performHapticFeedback(4);
                clickHandler.onClick(view);
                return;
        }
    }
}
