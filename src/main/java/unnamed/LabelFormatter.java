/*
 * Formats chart labels and applies chart changes for a ScreenTimeChart, with caseIndex picking the
 * job. Cases 0 and 2 and the default find an app's display name by a linear search of the state's
 * app list, matching on package, and fall back when none matches. Cases 1 and 3 change the chart's
 * period or average flag, clear its selection to -1 and redraw.
 */
package unnamed;

import java.util.Iterator;

public final class LabelFormatter implements KeyExtractor {
    public final byte caseIndex;
    public final ScreenTimeChart owner;

    public LabelFormatter(ScreenTimeChart m, byte b) {
        this.caseIndex = b;
        this.owner = m;
    }

    @Override
    public final Object extract(Object obj) {
        ItemKey item;
        Iterator it;
        switch (this.caseIndex) {
            case 0: {
                // The pair holds a package name and a minute count.
                Pair pair = (Pair) obj;
                pair.getClass();
                String pkg = (String) pair.first;
                int minutes = ((Number) pair.second).intValue();
                Iterator it_1 = this.owner.activity.state().apps.iterator();
                // Stops at the first app whose namespace equals the package; item stays null when
                // none matches.
                while (true) {
                    it = it_1;
                    if (it.hasNext()) {
                        item = (ItemKey) it.next();
                        if (item.namespace.equals(pkg)) {
                            break;
                        } else {
                            it_1 = it;
                        }
                    } else {
                        item = null;
                        break;
                    }
                }
                ItemKey item1 = item;
                String appName = item1 != null ? item1.text : null;
                if (appName == null) {
                    // An app not in the list falls back to the chart's own label lookup, and its
                    // minutes are formatted by CommonUtils.
                    appName = this.owner.appLabel(pkg);
                }
                return appName + ' ' + CommonUtils.formatMinutes(minutes);
            }
            case 1: {
                Period period = (Period) obj;
                period.getClass();
                this.owner.period = period;
                // A new period invalidates the old selection, so none stays selected.
                this.owner.selectedIndex = -1;
                this.owner.ui.render();
                return ActionFunction.UNIT;
            }
            case 2: {
                Visit visit = (Visit) obj;
                visit.getClass();
                String component = visit.component;
                component.getClass();
                // The package is the part of the component before the '/'.
                String pkg_1 = StringUtils.substringBefore(component, '/');
                Iterator it_2 = this.owner.activity.state().apps.iterator();
                while (true) {
                    it = it_2;
                    if (it.hasNext()) {
                        item = (ItemKey) it.next();
                        if (item.namespace.equals(pkg_1)) {
                            break;
                        } else {
                            it_2 = it;
                        }
                    } else {
                        item = null;
                        break;
                    }
                }
                ItemKey item2 = item;
                String appName = item2 != null ? item2.text : null;
                if (appName == null) {
                    // Fallback is the last dot-separated segment, so "com.example.notes" becomes
                    // "notes"; a name without dots is used whole.
                    appName = StringUtils.substringAfterLast(pkg_1, '.', pkg_1);
                }
                return appName + ": " + visit.title;
            }
            case 3: {
                // obj must be a Boolean; the cast fails otherwise.
                this.owner.showAverage = (Boolean) obj;
                this.owner.selectedIndex = -1;
                this.owner.ui.render();
                return ActionFunction.UNIT;
            }
            default: {
                Pair pair_1 = (Pair) obj;
                pair_1.getClass();
                String pkg_2 = (String) pair_1.first;
                int minutes_1 = ((Number) pair_1.second).intValue();
                Iterator it_3 = this.owner.activity.state().apps.iterator();
                while (true) {
                    it = it_3;
                    if (it.hasNext()) {
                        item = (ItemKey) it.next();
                        if (item.namespace.equals(pkg_2)) {
                            break;
                        } else {
                            it_3 = it;
                        }
                    } else {
                        item = null;
                        break;
                    }
                }
                ItemKey item3 = item;
                String appName = item3 != null ? item3.text : null;
                if (appName == null) {
                    appName = StringUtils.substringAfterLast(pkg_2, '.', pkg_2);
                }
                // Unlike case 0, the minute count is appended as a bare number.
                return appName + ' ' + minutes_1;
            }
        }
    }
}
