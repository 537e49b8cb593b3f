/*
 * Click listener whose kind byte picks one of six home-screen actions, each run on the host's
 * activity. Kinds 0 to 4 each have their own case, and any other value opens the Pomodoro popup.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.still.launcher.ui.HomeActivity;

public final class HomeShortcutClickListener implements View.OnClickListener {
    public final byte kind;
    public final HomeScreen host;

    public HomeShortcutClickListener(HomeScreen homeScreen, byte b) {
        this.kind = b;
        this.host = homeScreen;
    }

    @Override
    public final void onClick(View view) {
        byte b = kind;
        HomeScreen homeScreen = host;
        switch (b) {
            case 0:
                homeScreen.activity.showParachuteInfo();
                return;
            case 1:
                HomeActivity homeActivity = homeScreen.activity;
                // Builds a MAIN intent whose selector asks for the calendar app category, so the
                // system resolves whichever calendar app is installed.
                Intent makeMainSelectorActivity = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_CALENDAR");
                homeActivity.launchIntent(makeMainSelectorActivity);
                return;
            case 2:
                // Opens panel number 7 of the activity.
                HomeActivity.openPanel(homeScreen.activity, 7);
                return;
            case 3:
                HomeActivity homeActivity2 = homeScreen.activity;
                // Opens a prompt titled "Add to the dock" that uses a kind-2 SettingsLayoutAction
                // as its callback.
                homeActivity2.openPrompt(true, "Add to the dock", new SettingsLayoutAction(homeActivity2, (byte) 2));
                return;
            case 4:
                homeScreen.activity.showTower();
                return;
            default:
                HomeActivity homeActivity3 = homeScreen.activity;
                // Shows the Pomodoro popup with a "Done" button whose callback is a kind-0
                // SettingsLayoutAction.
                homeActivity3.getPopupManager().showWithCallback("Pomodoro", null, "Done", new SettingsLayoutAction(homeActivity3, (byte) 0));
                return;
        }
    }
}
