/*
 * Task whose tag picks the result: tag 0 creates a new single-thread executor using
 * NamedThreadFactory kind 2, and every other tag returns ActionFunction.UNIT, with tags 3 and 4
 * reading SettingsActivity.UNUSED_INT first. refreshIfStale uses tag 2 as its replacement policy.
 */
package unnamed;

import app.still.launcher.ui.SettingsActivity;

import java.util.concurrent.Executors;

public final class SwitchProvider implements Task {
    public final byte $tag;

    public SwitchProvider(byte tag) {
        this.$tag = tag;
    }

    @Override
    public Object execute() {
        switch (this.$tag) {
            case 0:
                // Each call builds a separate executor with its own worker thread.
                return Executors.newSingleThreadExecutor(new NamedThreadFactory((byte) 2));
            case 1:
                return ActionFunction.UNIT;
            case 2:
                return ActionFunction.UNIT;
            case 3: {
                return ActionFunction.UNIT;
            }
            case 4: {
                return ActionFunction.UNIT;
            }
            case 5:
                return ActionFunction.UNIT;
            default:
                return ActionFunction.UNIT;
        }
    }
}
