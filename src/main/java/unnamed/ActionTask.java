/*
 * Deferred action whose behaviour is picked by mode when execute runs. Modes 0 and 1 move a
 * HomeActivity selection one step back or forward through the items list, passing along the owning
 * action, formatter and label view. The SettingsActivity constructor fixes mode 2, whose execute
 * builds a popup of options from the items and shows it under the label.
 */
package unnamed;

import android.widget.TextView;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActionTask implements Task {
    public final byte mode;
    public final Object owner;
    public final String label;
    /**
     * Values to step through, or to offer as options in mode 2.
     */
    public final List items;
    public final KeyExtractor formatter;
    /**
     * A TextView in the stepping modes; in mode 2 the currently chosen value, used to mark the
     * matching option.
     */
    public final Object view;
    /**
     * HomeActivity in the stepping modes; in mode 2 the consumer that each option's LaunchAction
     * hands its value to.
     */
    public final Object target;

    public ActionTask(List list, Task action, KeyExtractor consumer, TextView textView, String str, HomeActivity homeActivity, byte b) {
        this.mode = b;
        this.items = list;
        this.owner = action;
        this.formatter = consumer;
        this.view = textView;
        this.label = str;
        this.target = homeActivity;
    }

    public ActionTask(SettingsActivity settingsActivity, String str, List list, KeyExtractor consumer, Object obj, KeyExtractor consumer2) {
        this.mode = (byte) 2;
        this.owner = settingsActivity;
        this.label = str;
        this.items = list;
        this.formatter = consumer;
        this.view = obj;
        this.target = consumer2;
    }

    @Override // unnamed.Task
    public final Object execute() {
        Object obj = ActionFunction.UNIT;
        byte b = this.mode;
        switch (b) {
            case 0:
                TextView textView = (TextView) this.view;
                HomeActivity.stepValue(this.items, (Task) this.owner, this.formatter, textView, this.label, (HomeActivity) this.target, -1);
                return obj;
            case 1:
                TextView textView2 = (TextView) this.view;
                HomeActivity.stepValue(this.items, (Task) this.owner, this.formatter, textView2, this.label, (HomeActivity) this.target, 1);
                return obj;
            default:
                BaseActivity baseActivity = (SettingsActivity) this.owner;
                KeyExtractor consumer = (KeyExtractor) this.target;
                PopupManager popupManager = baseActivity.popupManager();
                List list = this.items;
                // Presized through collectionSizeOrDefault, with 10 as the fallback size.
                List arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
                for (Object obj2 : list) {
                    // Each option's text comes from the formatter, and it is marked selected only
                    // when it equals the current value held in view.
                    arrayList.add(new MenuItem((String) this.formatter.extract(obj2), UtilsKt.areEqual(obj2, this.view), false, new LaunchAction(consumer, obj2, baseActivity, (byte) 4), 12));
                }
                PopupManager.showOptions(popupManager, this.label, arrayList, null, 12);
                return obj;
        }
    }
}
