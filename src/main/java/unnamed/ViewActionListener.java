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
        byte kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                HomeScreen eventScreen = (HomeScreen) target;
                CalendarEvent calendarEvent = (CalendarEvent) payload;
                HomeActivity homeActivity = eventScreen.activity;
                // Builds the events/<id> content URI and adds the occurrence's begin and end times
                // as the beginTime and endTime extras that calendar viewers read.
                Intent putExtra = new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calendarEvent.eventId)).putExtra("beginTime", calendarEvent.begin).putExtra("endTime", calendarEvent.end);
                homeActivity.startActivitySafely(putExtra);
                return;
            case 1:
                HomeScreen linkScreen = (HomeScreen) target;
                String link = (String) payload;
                HomeActivity linkActivity = linkScreen.activity;
                Uri uri = Uri.parse(link);
                String scheme = uri.getScheme();
                // Only https links are opened, compared case-insensitively; http, other schemes or
                // a URI without a scheme do nothing.
                if (scheme != null && scheme.equalsIgnoreCase("https")) {
                    linkActivity.startActivitySafely(new Intent("android.intent.action.VIEW", uri));
                    return;
                }
                return;
            case 2:
                HomeScreen homeScreen = (HomeScreen) target;
                ScreenMode screenMode = (ScreenMode) payload;
                // Feedback constant 1 is the platform's virtual-key haptic.
                view.performHapticFeedback(1);
                homeScreen.setPage(screenMode);
                return;
            case 3:
                HomeScreen appScreen = (HomeScreen) target;
                ItemKey itemKey = (ItemKey) payload;
                view.performHapticFeedback(1);
                Rect rect = new Rect();
                // The tapped view's on-screen bounds are passed to openApp along with the item.
                view.getGlobalVisibleRect(rect);
                appScreen.activity.openApp(itemKey, rect);
                return;
            case 4:
                HomeScreen musicScreen = (HomeScreen) target;
                ArrayList musicApps = (ArrayList) payload;
                if (UtilsKt.hapticsEnabled) {
                    // Constant 6 is the context-click haptic, played only when haptics are
                    // enabled.
                    view.performHapticFeedback(6);
                }
                PopupManager popupManager = musicScreen.activity.getPopupManager();
                ArrayList menuItems = new ArrayList(CollectionUtils.collectionSizeOrDefault(musicApps, 10));
                int size = musicApps.size();
                for (int i = 0; i < size; i++) {
                    ItemKey musicApp = (ItemKey) musicApps.get(i);
                    // Each menu item carries a kind-2 DeferredAction bound to the home screen and
                    // that item.
                    menuItems.add(new MenuItem(musicApp.text, false, false, new DeferredAction(musicScreen, musicApp, (byte) 2), 14));
                }
                PopupManager.showOptions(popupManager, "Music", menuItems, null, 12);
                return;
            case 5:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                String page = (String) payload;
                if (UtilsKt.hapticsEnabled) {
                    view.performHapticFeedback(6);
                }
                // The page is set before the filter is applied so the filter works on the new
                // page; the scroll is then reset to the top.
                settingsActivity.page = page;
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
                ClickHandler clickHandler = (ClickHandler) target;
                view.performHapticFeedback(4);
                clickHandler.onClick(view);
                return;
        }
    }
}
