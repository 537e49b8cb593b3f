/*
 * Fills views or records an app opening, with the work chosen by the mode byte set at
 * construction. The three constructor objects are cast to different types in each mode. Mode 0
 * builds a widget picker inside a container: a calendar row, then one card per provider group, and
 * a search field when there is at least one group. Mode 1 bumps today's open count for an app and,
 * for a nonempty query, appends to a capped query log, then runs a task. Any other mode lets an
 * inner extractor fill a group and appends an action button to it.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.still.launcher.ui.HomeActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WidgetPickerAction implements KeyExtractor {
    public final byte mode;
    public final Object host;
    public final Object arg;
    public final Object data;

    /**
     * The argument order differs from the field order: host, arg and data come first and the mode
     * byte comes last.
     */
    public WidgetPickerAction(Object o, Object o1, Object o2, byte b1) {
        this.mode = b1;
        this.host = o;
        this.arg = o1;
        this.data = o2;
    }

    @Override
    public final Object extract(Object o) {
        byte mode = this.mode;
        Object data = this.data;
        Object arg = this.arg;
        Object host = this.host;
        switch (mode) {
            case 0:
                {
                // In mode 0, host is the activity, arg is the selected widget entry (null means
                // the calendar is selected), data is the list of labelled provider groups, and the
                // argument is the container to fill.
                HomeActivity activity = (HomeActivity) host;
                ExpressionParser selected = (ExpressionParser) arg;
                Iterable groups = (List) data;
                ViewGroup container = (LinearLayout) o;
                // Throws NullPointerException on a null container before any view is built.
                container.getClass();
                LinearLayout row = activity.styler().createLayout();
                activity.styler().applyCardBackground(row, 8);
                // With no widget selected, the calendar row is the chosen one, so it gets bullet
                // text and the selected state.
                CharSequence title = selected == null ? activity.styler().createBulletText("Still's calendar") : "Still's calendar";
                TextView titleView = activity.styler().createButton(title, 23f, activity.styler().palette.text, new ActionSupplier(activity, (byte) 12));
                titleView.setSelected(selected == null);
                row.addView(titleView, -1, -2);
                container.addView(row, -1, -2);

                // Holds one (group view, search text) pair per group. Its capacity comes from the
                // group count, or 10 when that count is not known.
                ArrayList entries = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(groups, 10));
                for (LabeledItems labeled : (Iterable<LabeledItems>) groups) {
                    LinearLayout group = activity.styler().createLayout();
                    TextView header = activity.styler().createCaption(labeled.title, activity.styler().palette.pressedFill);
                    header.setPadding(activity.styler().mediumSpacing(), UtilsKt.dpToPx(activity, 14), activity.styler().mediumSpacing(), UtilsKt.dpToPx(activity, 6));
                    group.addView(header);
                    LinearLayout layout = activity.styler().createLayout();
                    activity.styler().applyCardBackground(layout, 8);
                    for (Object element : labeled.items) {
                        Pair item = (Pair) element;
                        AppWidgetProviderInfo info = (AppWidgetProviderInfo) (item.first);
                        String label = (String) (item.second);
                        // Both the provider component and the user profile must match, so the same
                        // provider installed under two profiles is marked chosen only in the
                        // matching profile.
                        boolean chosen = UtilsKt.areEqual(selected != null ? ((AppWidgetProviderInfo) selected.info).provider : null, info.provider)
                            && UtilsKt.areEqual(((AppWidgetProviderInfo) selected.info).getProfile(), info.getProfile());
                        TextView button = activity.styler().createButton(
                            chosen ? (CharSequence) activity.styler().createBulletText(label) : label,
                            23f, activity.styler().palette.text,
                            new AppSlot(activity, chosen, info, (byte) 2));
                        button.setSelected(chosen);
                        layout.addView(button, -1, -2);
                    }
                    group.addView(layout, -1, -2);
                    // The search text is the group title followed by the group's items joined by
                    // spaces through Expander.
                    String searchable = labeled.title + " " + ListUtils.joinToString(labeled.items, " ", new Expander((byte) 6), 30);
                    entries.add(new Pair(group, searchable));
                }

                // Every group adds exactly one entry, so this branch runs only when the group list
                // is empty. The search field appears only when there is something to search.
                if (entries.isEmpty()) {
                    TextView empty = activity.styler().createTextView("No work app on this phone has a widget.", 17f, activity.styler().palette.pressedFill);
                    empty.setPadding(activity.styler().mediumSpacing(), UtilsKt.dpToPx(activity, 14), activity.styler().mediumSpacing(), 0);
                    container.addView(empty);
                } else {
                    PopupManager popups = activity.popups();
                    SearchFilter filter = new SearchFilter(entries, (byte) 0);
                    // The filter is given the same pairs as entries, so it works on the group
                    // views added to the container below.
                    EditText search = UtilsKt.createHintEditText(popups.uiBuilder, "Search widgets", filter);
                    LinearLayout.LayoutParams sParams = new LinearLayout.LayoutParams(-1, -2);
                    sParams.topMargin = UtilsKt.dpToPx(activity, 14);
                    container.addView(search, sParams);
                }
                // Group views are added after the search field, so the field sits above all
                // groups.
                for (Object entry : entries) {
                    container.addView((LinearLayout) (((Pair) entry).first), -1, -2);
                }
                return ActionFunction.UNIT;
                }
            case 1:
                {
                // In mode 1, host is the activity, arg is the opened app's key, data is the task
                // to run afterwards, and the argument is the query text, which may be empty.
                BaseActivity activity = (HomeActivity) host;
                ItemKey item = (ItemKey) arg;
                Task task = (Task) data;
                String text = (String) o;
                text.getClass();
                SettingsStore settings = activity.settings();
                String key = item.key;
                ActionFunction shared = SettingsStore.defaultCodec;
                // An ISO-format date string, compared as plain text with the date field of each
                // stored line.
                String today = LocalDate.now().toString();
                today.getClass();
                List durations = DurationTable.durations;
                ChainSource openLines = settings.openLines;
                // Each stored line has the form key, date and count separated by tabs, matching
                // what this block writes further down.
                ArrayList lines = openLines.getValue(settings, SettingsStore.settingDescriptors[35]);
                // Keep only today's open counts, then store this app's
                // count again as one more than before.
                ArrayList todays = new ArrayList<>();
                for (Object line : lines) {
                    // Field 1 of the tab split is the date. A line with fewer than two fields
                    // gives null and is dropped, as is any line from an earlier day.
                    if (UtilsKt.areEqual(ListUtils.getOrNull(StringUtils.split((String) line, new char[]{'\t'}, 0, 6), 1), today)) {
                        todays.add(line);
                    }
                }
                // Adds one to the previous count for this key today. For example, a stored count
                // of 3 becomes 4, and a key with no line today presumably starts from the lookup's
                // result for no match.
                int count = DurationTable.lookupDuration(key, today, todays) + 1;
                ArrayList kept = new ArrayList<>();
                for (Object line : todays) {
                    // Removes this app's old line. The tab after the key keeps a key such as "a.b"
                    // from removing lines for "a.bc".
                    if (!StringUtils.startsWith((String) line, key + "\t", false)) {
                        kept.add(line);
                    }
                }
                ArrayList updated = ListUtils.plus(kept, key + "\t" + today + "\t" + count);
                ExtendedMarker[] descriptors = SettingsStore.settingDescriptors;
                // Writing back only today's lines also drops every earlier day's counts from
                // storage.
                openLines.setValue(settings, descriptors[35], updated);
                // Log the query locally when there was one (last 200 kept).
                if (text.length() > 0) {
                    SettingsStore settings1 = activity.settings();
                    ChainSource queryLines = settings1.reasonLines;
                    String key1 = item.key;
                    long currentTimeMillis = System.currentTimeMillis();
                    List durations1 = DurationTable.durations;
                    // Appends time in milliseconds, key and whitespace-collapsed query,
                    // tab-separated. takeLast then keeps only the newest 200 lines.
                    List newList = ListUtils.takeLast(ListUtils.plus(queryLines.getValue(settings1, descriptors[36]), currentTimeMillis + "\t" + key1 + "\t" + DurationTable.collapseWhitespace(text)), 200);
                    queryLines.setValue(settings1, descriptors[36], newList);
                }
                // Runs only after both settings writes, so the task sees the updated counts.
                task.execute();
                return ActionFunction.UNIT;
                }
            default:
                {
                // In the default mode, host is an inner extractor, arg is the popup manager, data
                // is the button label, and the argument is the group to fill.
                KeyExtractor inner = (KeyExtractor) host;
                PopupManager popups = (PopupManager) arg;
                String label = (String) data;
                ViewGroup group = (LinearLayout) o;
                group.getClass();
                // The inner extractor fills the group first, so the action button lands after its
                // content.
                inner.extract(group);
                ViewStyler styler = popups.uiBuilder;
                DispatchTask task = new DispatchTask(popups, (byte) 2);
                HashMap fonts = ViewStyler.fontCache;
                group.addView(styler.createActionButton(label, false, task), popups.createParams());
                return ActionFunction.UNIT;
                }
        }
    }
}
