/*
 * Wraps a PopupManager as a Task that dismisses its popup when executed. Every kind value takes
 * the same path, so the byte does not change behaviour, and execute always returns
 * ActionFunction.UNIT.
 */
package unnamed;

public final class DispatchTask implements Task {
    public final byte kind;
    public final PopupManager target;

    public DispatchTask(PopupManager popupManager, byte b) {
        this.kind = b;
        this.target = popupManager;
    }

    @Override
    public final Object execute() {
        int n = this.kind;
        PopupManager popups = this.target;
        switch (n) {
            case 0: {
                popups.dismiss();

                return ActionFunction.UNIT;
            }
            case 1: {
                popups.dismiss();

                return ActionFunction.UNIT;
            }
            default: {
                popups.dismiss();

                return ActionFunction.UNIT;
            }
        }
    }
}
