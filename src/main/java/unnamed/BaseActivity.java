/*
 * Base of the launcher's Activities: builds an inset-padded root frame holding the content frame,
 * and gives the subclasses the app's settings, app list and focus controller, a ViewStyler and a
 * PopupManager. Back first closes an open popup and then goes to goBack.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.window.OnBackInvokedDispatcher;

import app.still.launcher.StillApp;

public abstract class BaseActivity extends Activity {
    public FrameLayout rootFrame;
    public FrameLayout contentRoot;
    public ViewStyler styler;
    public PopupManager popups;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        styler = new ViewStyler(this, settings());
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(styler.palette.none);
        // The root takes the system bar, cutout and keyboard insets as padding, so the content
        // frame inside it never sits under a bar.
        root.setOnApplyWindowInsetsListener(new SystemBarPaddingListener());
        FrameLayout content = new FrameLayout(this);
        root.addView(content, -1, -1);
        rootFrame = root;
        contentRoot = content;
        popups = new PopupManager(styler, content, root);
        setContentView(root);
        if (Build.VERSION.SDK_INT >= 33) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this::handleBackPress);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    // An open popup takes the back press; otherwise the screen's own goBack runs.
    public final void handleBackPress() {
        if (popups != null && popups.dismiss()) return;
        goBack();
    }

    // Leaves the screen; screens with inner pages or overlays override it.
    public void goBack() {
        finish();
    }

    public final StillApp services() {
        return (StillApp) getApplication();
    }

    public final SettingsStore settings() {
        return services().getPrefs();
    }

    public final SettingsStore getSettings() {
        return settings();
    }

    public final SettingsStore blockSettings() {
        return settings();
    }

    public final AppListLoader appLoader() {
        return services().getApps();
    }

    public final AppListLoader appManager() {
        return appLoader();
    }

    public final AppListLoader getAppManager() {
        return appLoader();
    }

    public final AppListLoader state() {
        return appLoader();
    }

    public final AppListLoader getState() {
        return appLoader();
    }

    public final AppListLoader getAppState() {
        return appLoader();
    }

    public final FocusController controller() {
        return services().getBlocks();
    }

    public final ViewStyler styler() {
        return styler;
    }

    public final ViewStyler getStyler() {
        return styler;
    }

    public final ViewStyler styles() {
        return styler;
    }

    public final PopupManager popups() {
        return popups;
    }

    public final PopupManager getPopups() {
        return popups;
    }

    public final PopupManager getPopupManager() {
        return popups;
    }

    public final PopupManager popupManager() {
        return popups;
    }

    public final PopupManager getRootView() {
        return popups;
    }

    public final FrameLayout contentRoot() {
        return contentRoot;
    }

    public final FrameLayout getContentRoot() {
        return contentRoot;
    }
}
