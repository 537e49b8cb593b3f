/*
 * Forwards a long press, with the stored ItemKey, to onLongPress of the activity reached through
 * target, cast to BlockAppsPanel for tag 0 and to HomeScreen for any other tag.
 */
package unnamed;

import android.view.View;

public final class TaggedLongClickListener implements View.OnLongClickListener {
    public final byte $tag;
    public final Object target;
    public final ItemKey callback;

    public TaggedLongClickListener(Object target, ItemKey item, byte tag) {
        this.$tag = tag;
        this.target = target;
        this.callback = item;
    }

    @Override
    public boolean onLongClick(View view) {
        byte tag = $tag;
        ItemKey keyCallback = callback;
        Object widget = target;
        switch (tag) {
            case 0:
                ((BlockAppsPanel) widget).activity.showAppMenu(keyCallback);
                break;
            default:
                ((HomeScreen) widget).activity.showAppMenu(keyCallback);
                break;
        }
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true;
    }
}
