/*
 * Click listener that runs a Task. The kind says which builder set it: 4 is a clickable settings
 * row, 5 an action button and 6 a plain button from ViewStyler.createButton. Plain buttons have
 * haptic feedback enabled, so kind 6 gives UtilsKt.performHaptic's tick, which follows the tap
 * feedback setting, before the task runs.
 */
package unnamed;

import android.view.View;

public final class TaskClickListener implements View.OnClickListener {
    public final Task action;
    public final byte kind;

    public TaskClickListener(Task action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 6) {
            UtilsKt.performHaptic(view);
        }
        this.action.execute();
    }
}
