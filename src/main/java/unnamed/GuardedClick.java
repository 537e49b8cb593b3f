/*
 * Click listener for the block-apps panel's chooser rows: it runs its task only while the panel is
 * interactive. Otherwise the tap gives a light haptic tick and a short toast saying the choice is
 * locked until the block ends.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

public final class GuardedClick implements View.OnClickListener {
    public final boolean interactive;
    public final Task task;
    public final BlockAppsPanel panel;

    public GuardedClick(boolean interactive, Task task, BlockAppsPanel panel) {
        this.interactive = interactive;
        this.task = task;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (this.interactive) {
            this.task.execute();
            return;
        }
        UtilsKt.performHaptic(view);
        Toast.makeText(view.getContext(), "Locked until the block ends", Toast.LENGTH_SHORT).show();
    }
}
