/*
 * One entry of a popup option list: its label, whether it shows as selected (bulleted), whether it
 * sits in a compact card with smaller text, and the task it runs when tapped.
 */
package unnamed;

public final class MenuItem {
    public final String label;
    public final boolean selected;
    public final boolean compact;
    public final Task action;
    public final int flags;

    public MenuItem(String label, boolean selected, boolean compact, Task action, int flags) {
        this.label = label;
        this.selected = selected;
        this.compact = compact;
        this.action = action;
        this.flags = flags;
    }
}
