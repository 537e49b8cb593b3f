/*
 * Orders items in one of two ways chosen by kind: kind 0 ranks shortcuts through the delegate
 * comparator and breaks ties by ShortcutInfo rank, while any other kind ranks ItemKey entries by
 * whether they are kept out of recent apps (SettingsStore.isAllowed), read from the delegate SettingsActivity's settings.
 */
package unnamed;

import android.content.pm.ShortcutInfo;

import app.still.launcher.ui.SettingsActivity;

import java.util.Comparator;

public final class ShortcutOrderComparator implements Comparator {
    public final byte kind;
    public final Object delegate;

    public ShortcutOrderComparator(Object obj, byte b) {
        this.kind = b;
        this.delegate = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                int compare = ((ByDateComparator) this.delegate).compare(obj, obj2);
                // A nonzero delegate result is returned as is; only on a tie are the two
                // shortcuts' ranks compared.
                return compare == 0 ? CommonUtils.compareNullable(Integer.valueOf(((ShortcutInfo) obj).getRank()), Integer.valueOf(((ShortcutInfo) obj2).getRank())) : compare;
            default:
                ItemKey appInfo = (ItemKey) obj;
                BaseActivity settingsActivity = (SettingsActivity) this.delegate;
                return CommonUtils.compareNullable(Boolean.valueOf(!settingsActivity.getSettings().isAllowed(appInfo.key)), Boolean.valueOf(!settingsActivity.getSettings().isAllowed(((ItemKey) obj2).key)));
        }
    }
}
