/*
 * Runs the action selected by kind against the receiver given to the FunctionReference
 * constructor, casting it to the type that action needs; every branch returns ActionFunction.UNIT.
 * Kinds 0 and 1 open the music and banking app pickers in a popup, kinds 2 to 4 act on a
 * HomeActivity, kinds 5 and 6 re-render a HomeScreen, and kind 7 or any other value schedules a
 * FocusController check.
 */
package unnamed;

import app.still.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class MethodReferenceTask extends FunctionReference implements Task {
    /**
     * Picks the branch in execute; the receiver must be of the type that branch casts to, or
     * execute throws ClassCastException.
     */
    public final byte kind;

    public MethodReferenceTask(int arity, Object receiver, Class owner, String name, String signature, byte kind) {
        super(arity, receiver, owner, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        String msg;
        byte kind = this.kind;
        Object object = this.receiver;
        switch (kind) {
            case 0: {
                BlockAppsPanel blockAppsPanel = (BlockAppsPanel) object;
                BaseActivity activity = blockAppsPanel.activity;
                Iterable audioApps = activity.getAppState().musicCandidates;

                // keeps only the first entry for each package
                HashSet hashSet = new HashSet();
                ArrayList destination = new ArrayList();
                for (Object element : audioApps) {
                    if (hashSet.add(((ItemKey) element).namespace)) {
                        destination.add(element);
                    }
                }
                // The message is chosen from the deduplicated list, and that same list goes to the
                // ViewRenderer, so the popup lists each package once.
                if (destination.isEmpty()) {

                    msg = "No audio apps found on this phone.";
                } else {
                    msg = "Ticked apps open during a block.";
                }
                activity.getPopups().showWithCallback("Music", msg, "Done", new ViewRenderer(blockAppsPanel, destination, (byte) 0));
                return ActionFunction.UNIT;
            }
            case 1: {
                BlockAppsPanel blockAppsPanel2 = (BlockAppsPanel) object;
                BaseActivity activity2 = blockAppsPanel2.activity;
                // Banking apps are passed on as they are, without the per-package filtering
                // applied to audio apps.
                List bankingApps = activity2.getAppState().bankingApps;
                if (bankingApps.isEmpty()) {

                    msg = "No banking apps found on this phone.";
                } else {
                    msg = "Ticked apps open during a block.";
                }
                activity2.getPopups().showWithCallback("Banking apps", msg, "Done", new ViewRenderer(blockAppsPanel2, bankingApps, (byte) 1));
                return ActionFunction.UNIT;
            }
            case 2: {
                HomeActivity homeActivity = (HomeActivity) object;
                homeActivity.closeTower();
                return ActionFunction.UNIT;
            }
            case 3: {
                HomeActivity homeActivity2 = (HomeActivity) object;
                homeActivity2.getClass();
                // Kinds 3 and 4 differ only in which SetupStep entry they open for the home
                // activity.
                SetupStep.HOME.open(homeActivity2);
                return ActionFunction.UNIT;
            }
            case 4: {
                HomeActivity homeActivity3 = (HomeActivity) object;
                homeActivity3.getClass();
                SetupStep.USAGE.open(homeActivity3);
                return ActionFunction.UNIT;
            }
            // Kinds 5 and 6 do the same thing: they re-render the HomeScreen receiver.
            case 5: {
                ((HomeScreen) object).render();
                return ActionFunction.UNIT;
            }
            case 6: {
                ((HomeScreen) object).render();
                return ActionFunction.UNIT;
            }
            // Kind 7 schedules a focus check, and any kind outside 0 to 7 reaches the same call
            // after the switch.
            case 7: {
                ((FocusController) object).scheduleCheck();
                return ActionFunction.UNIT;
            }
        }
        ((FocusController) object).scheduleCheck();
        return ActionFunction.UNIT;
    }

}
