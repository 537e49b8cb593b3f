/*
 * One tap target, with the work chosen by kind. Kind 0 is the toggle of a block-apps chooser row:
 * it hands the opposite of the value shown when the row was built to the row's Mapper. Kind 1 is a
 * card in the block-apps grid: an app card opens its app, and the "+" card (no item) opens the app
 * prompt to add an app to the open-during-block list, or says it is locked when adding is not
 * allowed. Kind 2 is a provider row in the widget picker: it closes the popup and, unless that
 * provider is already the chosen one, binds a new widget of it through DeferredAction.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import app.still.launcher.ui.HomeActivity;

public final class AppSlot implements Task, View.OnClickListener {
    public final Object target;
    public final boolean flag;
    public final Object owner;
    public final byte kind;

    // A card of the block-apps grid; item is null for the "+" card, and allowed says whether
    // adding is allowed.
    public AppSlot(ItemKey item, BlockAppsPanel panel, boolean allowed) {
        this(item, allowed, panel, (byte) 1);
    }

    /**
     * Kind 0 takes the row's Mapper, its shown value and the panel; kind 2 takes the activity,
     * whether the provider is the chosen one, and the provider's AppWidgetProviderInfo.
     */
    public AppSlot(Object target, boolean flag, Object owner, byte kind) {
        this.target = target;
        this.flag = flag;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 1) {
            openCard(view);
        } else {
            execute();
        }
    }

    // view is the tapped card, or null when the card runs as a task.
    private void openCard(View view) {
        HomeActivity activity = ((BlockAppsPanel) this.owner).activity;
        ItemKey item = (ItemKey) this.target;
        if (item != null) {
            // The card's place on screen lets the app open from it.
            Rect bounds = null;
            if (view != null) {
                bounds = new Rect();
                view.getGlobalVisibleRect(bounds);
            }
            activity.openApp(item, bounds);
        } else if (this.flag) {
            activity.openPrompt(true, "Allow during blocks", new SettingsLayoutAction(activity, (byte) 3));
        } else {
            Toast.makeText(activity, "Locked until the block ends", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                return ((Mapper) this.target).invoke(Boolean.valueOf(!this.flag));
            case 2: {
                HomeActivity activity = (HomeActivity) this.target;
                activity.popups().dismiss();
                if (!this.flag) {
                    new DeferredAction(activity.getWidgets(), (AppWidgetProviderInfo) this.owner, (byte) 13).execute();
                }
                return ActionFunction.UNIT;
            }
            default:
                openCard(null);
                return ActionFunction.UNIT;
        }
    }
}
