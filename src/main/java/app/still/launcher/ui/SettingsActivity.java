/*
 * Builds and runs a settings screen entirely in code. onCreate lays out a scrolling frame with a
 * back button, a title and a search field above one vertical column, and onResume calls
 * rebuildPage to refill that column. The column gets section captions, cards of rows, notes and
 * finally an index card listing each section. The fields page, query and section are shared state:
 * addRow appends to the current section card, addSection and addNote close it, and
 * applySearchFilter reads page and query to decide which children of the column show, using the
 * RowTag objects attached to captions and rows. onActivityResult handles two document results,
 * either writing a JSON backup of the stored settings or handing a chosen URI to a background
 * task.
 */
package app.still.launcher.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Accent;
import unnamed.ActionTask;
import unnamed.AppListLoader;
import unnamed.BaseActivity;
import unnamed.ChainSource;
import unnamed.Sound;
import unnamed.TaskClickListener;
import unnamed.ClickDispatcher;
import unnamed.ClockStyle;
import unnamed.ColorDot;
import unnamed.CommonUtils;
import unnamed.DeferredAction;
import unnamed.DispatchRunnable;
import unnamed.DurationTable;
import unnamed.EnumEntries;
import unnamed.ExitRule;
import unnamed.Expander;
import unnamed.FontStyle;
import unnamed.IconKind;
import unnamed.IndexedIterator;
import unnamed.ItemKey;
import unnamed.CollectionUtils;
import unnamed.KeyExtractor;
import unnamed.ListUtils;
import unnamed.MapHelpers;
import unnamed.MatchMode;
import unnamed.MultiTask;
import unnamed.Pair;
import unnamed.ParachuteAction;
import unnamed.ResultOrder;
import unnamed.RowTag;
import unnamed.ScrollToPosition;
import unnamed.ExtendedMarker;
import unnamed.SettingsAction;
import unnamed.SettingsChangeHandler;
import unnamed.SettingsClick;
import unnamed.SettingsFunction;
import unnamed.BuildableMap;
import unnamed.SettingsStore;
import unnamed.SetupStep;
import unnamed.ShortcutTarget;
import unnamed.StringUtils;
import unnamed.SwitchAction;
import unnamed.SwitchProvider;
import unnamed.Task;
import unnamed.ToggleTask;
import unnamed.TextSize;
import unnamed.Theme;
import unnamed.TitledItem;
import unnamed.ToggleSwitchView;
import unnamed.UtilsKt;
import unnamed.ViewActionListener;
import unnamed.ViewStyler;

public final class SettingsActivity extends BaseActivity {

    /**
     * Vertical container that rebuildPage empties and refills; each helper that adds to it first
     * checks that onCreate has set it and otherwise goes through throwUninitialized.
     */
    public LinearLayout column;

    public ScrollView scroll;

    /**
     * Card that addRow currently appends rows to; null means the next row creates a fresh card,
     * which is how addSection, addNote and rebuildPage start a new group.
     */
    public LinearLayout section;

    /**
     * Title of the section being shown on its own, or null for the index view; kept across
     * recreation through the instance-state bundle under "page".
     */
    public String page;

    public TextView title;

    public EditText searchField;

    /**
     * Search text that applySearchFilter matches against; an empty string means no search is
     * active.
     */
    public String query = "";

    /**
     * Section titles in the order addSection added them, read at the end of rebuildPage to build
     * the index card.
     */
    public final ArrayList sectionTitles = new ArrayList<>();

    /**
     * Registered with the app loader's pendingPackages only between onStart and onStop.
     */
    public final SettingsAction refreshListener = new SettingsAction(this, (byte) 0);

    /**
     * Action keys with a fixed meaning map straight to a label, for example "lock" gives "Turn
     * screen off". Any other value is treated as a shortcut target: if ShortcutTarget yields a
     * package and an app in the loader's list matches it, the label is "Open " followed by that
     * app's text; otherwise it is "Nothing".
     */
    public static final String labelFor(SettingsActivity activity, String actionKey) {
        switch (actionKey) {
            case "search":
                return "Search";
            case "lock":
                return "Turn screen off";
            case "focus":
                return "Go to the timer";
            case "notifications":
                return "Notifications";
            case "settings":
                return "Settings";
            case "all_apps":
                return "All apps";
            default:
                break;
        }
        String appPackage = ShortcutTarget.extractAppPackage(actionKey);
        ItemKey itemKey;
        if (appPackage != null) {
            // matchItems gets a one-element list built from the package, and only the first match,
            // if any, is used.
            itemKey = (ItemKey) ListUtils.firstOrNull(
                    CommonUtils.matchItems(UtilsKt.singletonList(appPackage), activity.appLoader().apps));
        } else {
            itemKey = null;
        }
        if (itemKey != null) {
            return "Open " + itemKey.text;
        }
        return "Nothing";
    }

    /**
     * Turns an enum constant's name into a display word by lowercasing it and uppercasing the
     * first letter, so a constant named DARK gives "Dark"; underscores and later letters are left
     * lowercased.
     */
    public static String capitalizedName(Enum someEnum) {
        String lowerCase = someEnum.name().toLowerCase(Locale.ROOT);
        if (lowerCase.length() > 0) {
            String first = String.valueOf(lowerCase.charAt(0)).toUpperCase(Locale.ROOT);
            lowerCase = first + lowerCase.substring(1);
        }
        return lowerCase;
    }

    /**
     * Builds one of the minus and plus buttons beside the parachute count. When z is false the
     * button is dimmed to 40% opacity and gets no focus or click listener, so it does nothing;
     * when true, a tap runs ParachuteAction with the step i, which rebuildPage passes as -1 or 1.
     */
    public static final TextView parachuteButton(SettingsActivity activity, boolean z, String str, int i, String str2) {
        ViewStyler styler = activity.styler();
        TextView createTextView = styler.createTextView(str, 23.0f, styler.palette.text);
        // 17 is Gravity.CENTER.
        createTextView.setGravity(Gravity.CENTER);
        ViewStyler styler2 = activity.styler();
        int i2 = activity.styler().palette.none;
        createTextView.setBackground(styler2.createStateDrawable(UtilsKt.dpToPx(activity, 18), i2));
        createTextView.setContentDescription(str2);
        createTextView.setAlpha(z ? 1.0f : 0.4f);
        if (z) {
            createTextView.setFocusable(true);
            createTextView.setOnClickListener(new ParachuteAction(activity, i));
        }
        return createTextView;
    }

    /**
     * Appends one settings row to the current card, creating that card and attaching it to column
     * when section is null. Bits of flags override arguments: 4 forces the row clickable, 8
     * replaces titleColor with the palette text colour, 16 drops the trailing view, 32 drops extra,
     * and 64 swaps task for a default SwitchProvider. For example 56 sets 8, 16 and 32, so a choice
     * row gets the text colour, no trailing view and no extra detail, but keeps task and clickable.
     */
    public static void addRow(SettingsActivity activity, String title, String value, boolean clickable, int titleColor, View view, String extra, Task task, int flags) {
        if ((flags & 4) != 0) {
            clickable = true;
        }
        int color = (flags & 8) != 0 ? activity.styler().palette.text : titleColor;
        View trailing = (flags & 16) != 0 ? null : view;
        String extraLine = (flags & 32) != 0 ? null : extra;
        Task action = (flags & 64) != 0 ? new SwitchProvider((byte) 3) : task;
        ViewStyler styler = activity.styler();
        TextView titleView = styler.createTextView(title, 17.0f, styler.palette.text);
        // A row that is neither clickable nor carries a trailing view gets a muted title instead
        // of color; a link row is forced clickable by bit 4, so its title keeps the normal colour.
        titleView.setTextColor(activity.styler().createColorStateList(!clickable && trailing == null ? activity.styler().palette.pressedFill : color));
        titleView.setDuplicateParentStateEnabled(true);
        // The line under the title is extra when given; otherwise it is value, but only when there
        // is no trailing view and value is not empty, because a switch row already shows its state
        // in the view.
        String detail;
        if (extraLine == null) {
            if (trailing == null && value.length() > 0) {
                detail = value;
            } else {
                detail = null;
            }
        } else {
            detail = extraLine;
        }
        LinearLayout textColumn = new LinearLayout(activity);
        // 1 is LinearLayout.VERTICAL: title above detail.
        textColumn.setOrientation(LinearLayout.VERTICAL);
        textColumn.addView(titleView);
        if (detail != null) {
            TextView detailView = activity.styler().createTextView(detail, 12.0f, activity.styler().palette.pressedFill);
            detailView.setLineSpacing(0.0f, 1.25f);
            detailView.setPadding(0, UtilsKt.dpToPx(activity, 3), 0, 0);
            textColumn.addView(detailView);
        }
        LinearLayout row = new LinearLayout(activity);
        // 16 is Gravity.CENTER_VERTICAL; rows are at least 56dp tall with 8dp above and below.
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(UtilsKt.dpToPx(activity, 56));
        row.setPadding(0, UtilsKt.dpToPx(activity, 8), 0, UtilsKt.dpToPx(activity, 8));
        // The text column takes all width left over through weight 1, with a 16dp gap before any
        // trailing view, which is added at its wrapped size.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        layoutParams.setMarginEnd(UtilsKt.dpToPx(activity, 16));
        row.addView(textColumn, layoutParams);
        if (trailing != null) {
            row.addView(trailing, -2, -2);
        }
        // For the accessibility label only, value is used after all even when a trailing view kept
        // it off screen, so a switch row still announces "On" or "Off".
        if (detail == null) {
            if (value.length() > 0) {
                detail = value;
            } else {
                detail = null;
            }
        }
        String[] parts = {title, detail};
        ArrayList spoken = new ArrayList<>();
        for (int index = 0; index < 2; index++) {
            String part = parts[index];
            if (part != null) {
                spoken.add(part);
            }
        }
        // Title and detail, skipping nulls, joined with ", ".
        row.setContentDescription(ListUtils.joinToString(spoken, ", ", null, 62));
        String extraText = extraLine == null ? "" : extraLine;
        // The tag's description is the text applySearchFilter searches; it joins title, value and
        // extra (empty when absent) with spaces, so a row can match on its value, for example
        // "Theme Dark" matches a query of "dark".
        row.setTag(new RowTag(null, new StringBuilder(title).append(" ").append(value).append(" ").append(extraText).toString()));
        // Only clickable rows get focus and a click listener, which wraps the chosen task; other
        // rows are inert text.
        if (clickable) {
            row.setFocusable(true);
            row.setOnClickListener(new TaskClickListener(action, (byte) 4));
        }
        // The card is created lazily so that consecutive rows after one addSection share it; it
        // stays in section until addSection, addNote or rebuildPage clear the field.
        LinearLayout section = activity.section;
        if (section == null) {
            section = activity.styler().createLayout();
            activity.styler().applyCardBackground(section, 6);
            ViewGroup column = activity.column;
            if (column == null) {
                UtilsKt.throwUninitialized("column");
                throw null;
            }
            column.addView(section, -1, -2);
            activity.section = section;
        }
        section.addView(row, -1, -2);
    }

    /**
     * Passes checked through as the current state and always enables the switch; bit 8 of flags
     * discards description, so callers passing 12 get none and callers passing 4 keep theirs.
     */
    public static void addToggleRow(SettingsActivity activity, String title, boolean checked, String description, KeyExtractor keyExtractor, int flags) {
        activity.addSwitchRow(title, checked, true, (flags & 8) != 0 ? null : description, keyExtractor);
    }

    /**
     * Back first clears an active search, then leaves a single section for the index, and only
     * finishes the activity from the unsearched index.
     */
    @Override
    public final void goBack() {
        if (this.query.length() > 0) {
            TextView editText = this.searchField;
            if (editText == null) {
                UtilsKt.throwUninitialized("field");
                throw null;
            }
            // Only the field text is cleared here; page is left unchanged.
            editText.setText("");
            return;
        }
        // Returning to the index needs a refilter, since page is an input of applySearchFilter,
        // and a scroll to the top because the old offset belonged to the section view.
        if (this.page != null) {
            this.page = null;
            applySearchFilter();
            ScrollView scrollView = this.scroll;
            if (scrollView == null) {
                UtilsKt.throwUninitialized("scroll");
                throw null;
            }
            scrollView.scrollTo(0, 0);
            return;
        }
        finish();
    }

    /**
     * A choice row shows the current value's label, produced by labeler from current, as its
     * detail. Flag 56 keeps clickable and the ActionTask, which receives the title, the choices,
     * the label function, the current value and onChoice.
     */
    public final void addChoiceRow(String title, Object current, List choices, KeyExtractor labeler, boolean clickable, KeyExtractor onChoice) {
        addRow(this, title, (String) labeler.extract(current), clickable, 0, null, null, new ActionTask(this, title, choices, labeler, current, onChoice), 56);
    }

    /**
     * Returns favourite apps found in the loader's app list, dropping any whose key equals the key
     * of the first pinned app. With no pinned apps the comparison is against null, so every
     * matched favourite is kept; the size feeds the "Dock apps" row.
     */
    public final ArrayList filteredApps() {
        Iterable iterable = CommonUtils.matchItems(settings().getFavorites(), appLoader().apps);
        ArrayList arrayList = new ArrayList<>();
        for (Object next : iterable) {
            String key = ((ItemKey) next).key;
            // The first pinned app is looked up again for each item; the result is the same every
            // time.
            ItemKey itemKey = (ItemKey) ListUtils.firstOrNull(appLoader().pinnedApps);
            if (!key.equals(itemKey != null ? itemKey.key : null)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Shows or hides each child of column according to page and query. The index card shows only
     * on the unsearched index. A section caption is hidden first and marks where its section
     * starts. A card shows if any of its rows shows. Any other view, such as a note, shows only
     * when not searching and its section is the open page.
     */
    public final void applySearchFilter() {
        boolean searching = this.query.length() > 0;
        EditText editText = this.searchField;
        if (editText == null) {
            UtilsKt.throwUninitialized("field");
            throw null;
        }
        // The search field stays visible while searching even on a section page, so the user can
        // still clear it; otherwise it shows only on the index.
        UtilsKt.setVisible(editText, searching || this.page == null);
        TextView titleView = this.title;
        if (titleView == null) {
            UtilsKt.throwUninitialized("title");
            throw null;
        }
        String heading = this.page;
        // While searching, the title reverts to "Settings" because results can come from several
        // sections.
        if (searching) {
            heading = null;
        }
        titleView.setText(heading == null ? "Settings" : heading);
        ViewGroup column = this.column;
        if (column == null) {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
        int childCount = column.getChildCount();
        // Title of the latest caption seen; children before the first caption compare against "".
        String sectionTitle = "";
        View header = null;
        for (int i = 0; i < childCount; i++) {
            ViewGroup column2 = this.column;
            if (column2 == null) {
                UtilsKt.throwUninitialized("column");
                throw null;
            }
            View childAt = column2.getChildAt(i);
            Object tag = childAt.getTag();
            RowTag rowTag = tag instanceof RowTag ? (RowTag) tag : null;
            // The index card is recognised by its string tag before any RowTag check.
            if (UtilsKt.areEqual(childAt.getTag(), "index")) {
                UtilsKt.setVisible(childAt, !searching && this.page == null);
            } else if ((rowTag != null ? rowTag.title : null) != null) {
                sectionTitle = rowTag.title;
                // 8 is View.GONE; header remembers this caption so a matching card further down
                // can bring it back.
                childAt.setVisibility(View.GONE);
                header = childAt;
            } else if (childAt instanceof LinearLayout) {
                ViewGroup linearLayout = (LinearLayout) childAt;
                int childCount2 = linearLayout.getChildCount();
                boolean visible = false;
                for (int j = 0; j < childCount2; j++) {
                    View childAt2 = linearLayout.getChildAt(j);
                    boolean rowVisible;
                    // During a search a row matches if its tag description or its section's title
                    // contains the query, so typing a section name reveals that whole section;
                    // rows without a RowTag are searched as "".
                    if (searching) {
                        Object rowTagObject = childAt2.getTag();
                        RowTag rowTag2 = rowTagObject instanceof RowTag ? (RowTag) rowTagObject : null;
                        String description = rowTag2 != null ? rowTag2.description : null;
                        if (description == null) {
                            description = "";
                        }
                        rowVisible = StringUtils.contains(description, this.query, true)
                                || StringUtils.contains(sectionTitle, this.query, true);
                    } else {
                        // Without a search, rows show only inside the open section; on the index,
                        // page is null and never equals a title, so every card is hidden there.
                        rowVisible = UtilsKt.areEqual(sectionTitle, this.page);
                    }
                    UtilsKt.setVisible(childAt2, rowVisible);
                    // The card shows if at least one of its rows does.
                    visible = visible || rowVisible;
                }
                UtilsKt.setVisible(childAt, visible);
                // A caption returns only during a search; on a section page it stays hidden, since
                // the title view already names the section.
                if (visible && searching && header != null) {
                    UtilsKt.setVisible(header, true);
                }
            } else {
                UtilsKt.setVisible(childAt, !searching && UtilsKt.areEqual(sectionTitle, this.page));
            }
        }
    }

    /**
     * The detail is the label that labelFor gives actionKey. Flag 60 adds bit 4 to 56, so
     * the row is always clickable, and ToggleTask receives the key, the title and
     * keyExtractor.
     */
    public final void addLinkRow(String title, String actionKey, KeyExtractor keyExtractor) {
        addRow(this, title, labelFor(this, actionKey), false, 0, null, null, new ToggleTask(actionKey, this, title, keyExtractor, (byte) 2), 60);
    }

    /**
     * Ends the current card so the note sits between cards and the next row opens a new one; notes
     * carry no tag, so applySearchFilter treats them as plain views and hides them during a
     * search.
     */
    public final void addNote(String str) {
        this.section = null;
        ViewGroup column = this.column;
        if (column == null) {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
        TextView createTextView = styler().createTextView(str, 12.0f, styler().palette.pressedFill);
        createTextView.setLineSpacing(0.0f, 1.35f);
        createTextView.setPadding(styler().mediumSpacing(), UtilsKt.dpToPx(this, 10), styler().mediumSpacing(), UtilsKt.dpToPx(this, 10));
        column.addView(createTextView);
    }

    /**
     * Acts only when the result carries a URI and resultCode is -1, RESULT_OK. Request 2 passes
     * the URI to a DispatchRunnable on a new thread. Request 1 snapshots the stored settings into
     * a map, serialises them to JSON and writes them through MultiTask on a new thread. Any
     * throwable, including the checked JSONException from the JSON calls, is rethrown unchanged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null && resultCode == -1) {
                    if (requestCode != 1) {
                        if (requestCode == 2) {
                            new Thread(new DispatchRunnable(this, data, (byte) 2)).start();
                            return;
                        }
                    } else {
                        SettingsStore settings = settings();
                        ChainSource chainSource = settings.bankingOffLines;
                        SharedPreferences sharedPreferences = settings.prefs;
                        List settingsSchema = SettingsStore.settingsSchema;
                        // Values are gathered under backup keys here; whether a key reaches the
                        // file is decided later by the schema loop.
                        BuildableMap values = MapHelpers.createDefault();
                        values.put("show_date", settings.getShowDate());
                        values.put("show_battery", settings.getShowBattery());
                        values.put("text_size", settings.getTextSize().name());
                        values.put("typeface", settings.getTypeface().name());
                        values.put("theme", settings.getTheme().name());
                        ExtendedMarker[] descriptors = SettingsStore.settingDescriptors;
                        // Each descriptor index selects the property metadata that a delegate read
                        // needs, so the indices must stay in step with
                        // SettingsStore.settingDescriptors.
                        values.put("dark_from", settings.darkFrom.readValue(settings, descriptors[7]));
                        values.put("light_from", settings.lightFrom.readValue(settings, descriptors[8]));
                        values.put("schema", 2);
                        values.put("music", settings.getMusic());
                        values.put("pause_opens", settings.pauseOpens.readValue(settings, descriptors[41]));
                        values.put("wait_after_break", settings.waitAfterBreak.readValue(settings, descriptors[42]));
                        values.put("chime", settings.chime.readValue(settings, descriptors[43]));
                        values.put("vibrate", settings.vibrate.readValue(settings, descriptors[45]));
                        values.put("haptics", settings.haptics.readValue(settings, descriptors[46]));
                        values.put("recents_gate", settings.recentsGate.readValue(settings, descriptors[44]));
                        // banking_off is stored only when non-empty, and music_apps and favorites
                        // only when the preferences already hold those keys, so unset lists are
                        // left out of the file.
                        if (!chainSource.read(settings, descriptors[49]).isEmpty()) {
                            values.put("banking_off", chainSource.read(settings, descriptors[49]));
                        }
                        if (sharedPreferences.contains("music_apps")) {
                            values.put("music_apps", settings.musicLines.read(settings, descriptors[47]));
                        }
                        values.put("banking", settings.getBanking());
                        values.put("plain_icons", settings.plainIcons.readValue(settings, descriptors[53]));
                        values.put("routines_shown", settings.getRoutinesShown());
                        values.put("allowed_shown", settings.allowedShown.readValue(settings, descriptors[55]));
                        values.put("desk_charging", settings.deskCharging.readValue(settings, descriptors[56]));
                        values.put("tally", settings.tally.read(settings, descriptors[70]));
                        values.put("accent", settings.getAccent().name());
                        values.put("clock_style", settings.getClockStyle().name());
                        values.put("letter_rail", settings.letterRail.readValue(settings, descriptors[9]));
                        values.put("recents_enabled", settings.getRecentsEnabled());
                        values.put("search_icons", settings.searchIcons.readValue(settings, descriptors[11]));
                        values.put("result_order", ((ResultOrder) settings.resultOrder.readValue(settings, descriptors[12])).name());
                        values.put("match_mode", ((MatchMode) settings.matchMode.readValue(settings, descriptors[13])).name());
                        values.put("auto_keyboard", settings.autoKeyboard.readValue(settings, descriptors[14]));
                        values.put("auto_open_single", settings.autoOpenSingle.readValue(settings, descriptors[15]));
                        values.put("gesture_swipe_up", settings.swipeUp.readValue(settings, descriptors[17]));
                        values.put("gesture_swipe_left", settings.swipeLeft.readValue(settings, descriptors[18]));
                        values.put("gesture_swipe_right", settings.swipeRight.readValue(settings, descriptors[19]));
                        values.put("gesture_double_tap", settings.doubleTap.readValue(settings, descriptors[20]));
                        values.put("bag_0", settings.getAllowedLines());
                        if (sharedPreferences.contains("favorites")) {
                            values.put("favorites", settings.getFavorites());
                        }
                        values.put("hidden", settings.getHidden());
                        values.put("paused", settings.getPaused());
                        values.put("names", settings.nameLines.read(settings, descriptors[26]));
                        values.put("off_recents", settings.getAddedOffRecents());
                        values.put("kept_recents", settings.getKeptInRecents());
                        values.put("friction_distracting", settings.frictionOnDistracting.readValue(settings, descriptors[27]));
                        values.put("rising_pause", settings.risingPause.readValue(settings, descriptors[28]));
                        values.put("ask_why", settings.askWhy.readValue(settings, descriptors[29]));
                        values.put("gray_blocks", settings.getGrayBlocks());
                        values.put("screen_time", settings.getScreenTime());
                        values.put("daily_limit", settings.getDailyLimit());
                        // These two ints are read raw from the preferences and clamped. minutes
                        // defaults to 15 and is kept in 1..720, so a stored 0 is written as 1.
                        // custom_end defaults to 720 and is kept in 0..1439.
                        values.put("minutes", UtilsKt.coerceInInt(sharedPreferences.getInt("minutes", 15), 1, 720));
                        values.put("until", settings.until.readValue(settings, descriptors[60]));
                        values.put("custom_end", UtilsKt.coerceInInt(sharedPreferences.getInt("custom_end", 720), 0, 1439));
                        values.put("pomodoro", settings.pomodoro.readValue(settings, descriptors[59]));
                        values.put("exit_rule", settings.getExitRule().name());
                        values.put("pomo_work", settings.getPomodoroWork());
                        values.put("pomo_rest", settings.getPomodoroRest());
                        values.put("pomo_cycles", settings.getPomodoroCycles());
                        values.put("silence", settings.getSilence());
                        values.put("sound", settings.getSound().name());
                        // Three routines, indices 0 to 2, each written in encoded form under
                        // routine_0 to routine_2.
                        for (int routine = 0; routine < 3; routine++) {
                            values.put("routine_" + routine, settings.getRoutine(routine).serialize());
                        }
                        values.put("history", settings.history.read(settings, SettingsStore.settingDescriptors[69]));
                        // The parachute pair is split into two keys.
                        values.put("parachutes", settings.getParachutes().count);
                        values.put("parachute_weeks", settings.getParachutes().weeksRewarded);
                        BuildableMap built = MapHelpers.build(values);
                        JSONObject jSONObject = new JSONObject();
                        // Only keys named by the schema's titles are written, in schema order.
                        // Null values are skipped and List values become JSONArray, so a key
                        // gathered above but absent from the schema never reaches the file.
                        for (TitledItem titledItem : (List<TitledItem>) settingsSchema) {
                            Object value = built.get(titledItem.title);
                            if (value != null) {
                                String key = titledItem.title;
                                if (value instanceof List) {
                                    value = new JSONArray((Collection) value);
                                }
                                jSONObject.put(key, value);
                            }
                        }
                        // The settings object is wrapped with a format marker and version 1 and
                        // printed with an indent of 2 spaces.
                        String json = new JSONObject().put("format", "still-launcher-backup").put("version", 1)
                                .put("settings", jSONObject).toString(2);
                        // The finished JSON string is written off the main thread, together with
                        // the chosen URI.
                        new Thread(new MultiTask(this, data, json, (byte) 2)).start();
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the static frame once: a back button, the title, the search field and the empty
     * column, stacked in a padded layout inside a ScrollView under contentRoot. No rows are added
     * here; onResume fills the column through rebuildPage.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A restored page reopens the same section after recreation.
        this.page = bundle != null ? bundle.getString("page") : null;
        this.column = styler().createLayout();
        LinearLayout createLayout = styler().createLayout();
        createLayout.setPadding(styler().smallSpacing(), UtilsKt.dpToPx(this, 24), styler().smallSpacing(), UtilsKt.dpToPx(this, 48));
        Context context = createLayout.getContext();
        int textColor = styler().palette.text;
        View colorDot = new ColorDot(context, IconKind.BACK, textColor, 22);
        ViewStyler styler = styler();
        int cardColor = styler().palette.surface;
        colorDot.setBackground(styler.createStateDrawable(UtilsKt.dpToPx(this, 22), cardColor));
        colorDot.setFocusable(true);
        colorDot.setContentDescription("Back");
        colorDot.setOnClickListener(new ClickDispatcher(this, (byte) 1));
        // The back button is a 44dp square; its click goes to ClickDispatcher.
        createLayout.addView(colorDot, UtilsKt.dpToPx(this, 44), UtilsKt.dpToPx(this, 44));
        ViewStyler styler2 = styler();
        TextView createTextView = styler2.createTextView("Settings", 32.0f, styler2.palette.text);
        createTextView.setTypeface(styler().boldTypeface);
        createTextView.setPadding(styler().mediumSpacing(), UtilsKt.dpToPx(this, 20), styler().mediumSpacing(), 0);
        this.title = createTextView;
        createLayout.addView(createTextView);
        // The field is kept in searchField for goBack and applySearchFilter; its text changes
        // go to a SettingsChangeHandler.
        EditText edit = this.searchField = UtilsKt.createHintEditText(styler(), "Search settings", new SettingsChangeHandler(this, (byte) 11));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = UtilsKt.dpToPx(this, 16);
        createLayout.addView(edit, layoutParams);
        LinearLayout column = this.column;
        if (column == null) {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = UtilsKt.dpToPx(this, 16);
        createLayout.addView(column, layoutParams2);
        ScrollView scrollView = new ScrollView(this);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(createLayout, -1, -2);
        this.scroll = scrollView;
        ViewGroup contentRoot = contentRoot();
        ScrollView scroll = this.scroll;
        if (scroll == null) {
            UtilsKt.throwUninitialized("scroll");
            throw null;
        }
        contentRoot.addView(scroll, -1, -1);
        // The saved offset is applied through post instead of at once, because the column is still
        // empty until rebuildPage runs; an offset of 0 needs no scroll.
        int position = 0;
        if (bundle != null) {
            position = bundle.getInt("scroll");
        }
        if (position > 0) {
            View scroll2 = this.scroll;
            if (scroll2 == null) {
                UtilsKt.throwUninitialized("scroll");
                throw null;
            }
            scroll2.post(new ScrollToPosition(this, position));
        }
    }

    /**
     * Updates the focus controller and then rebuilds every row, so values changed elsewhere
     * appear whenever the screen returns to the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        controller().update();
        rebuildPage();
    }

    /**
     * Stores the scroll offset and the open page, which onCreate reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        View scroll = this.scroll;
        if (scroll == null) {
            UtilsKt.throwUninitialized("scroll");
            throw null;
        }
        bundle.putInt("scroll", scroll.getScrollY());
        bundle.putString("page", this.page);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registers refreshListener only while started; onStop removes it before calling super.
        appLoader().pendingPackages.add(this.refreshListener);
    }

    @Override
    public final void onStop() {
        appLoader().pendingPackages.remove(this.refreshListener);
        super.onStop();
    }

    /**
     * Loader apps for which loader.isVisible returns true, in list order.
     */
    public final ArrayList visibleApps() {
        Iterable iterable = appLoader().apps;
        AppListLoader loader = appLoader();
        ArrayList arrayList = new ArrayList<>();
        for (Object next : iterable) {
            if (loader.isVisible((ItemKey) next)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Rebuilds the whole column from the stored settings. It first clears the column, the current
     * card and sectionTitles. It then adds each section in order, starting with addSection so that
     * its caption marks the rows that follow. Finally it builds the index card from the recorded
     * titles and reapplies the filter. While currentFocus is non-null, every row passed unlocked is
     * disabled.
     */
    public final void rebuildPage() {
        ViewGroup column = this.column;
        if (column == null) {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
        column.removeAllViews();
        this.section = null;
        ArrayList titles = this.sectionTitles;
        titles.clear();
        // unlocked below is the negation of this flag; rows given it become inert while focusing.
        boolean focusing = SettingsStore.currentFocus(settings()) != null;
        addSection("Focus timer");
        Integer pomodoroWork = settings().getPomodoroWork();
        List workMinutes = SettingsStore.workMinutes;
        Expander expander = new Expander((byte) 20);
        boolean unlocked = !focusing;
        addChoiceRow("Pomodoro focus", pomodoroWork, workMinutes, expander, unlocked, new SettingsClick(this, (byte) 4));
        addChoiceRow("Pomodoro break", settings().getPomodoroRest(), SettingsStore.restMinutes, new Expander((byte) 17), unlocked, new SettingsClick(this, (byte) 18));
        addChoiceRow("Pomodoro rounds", settings().getPomodoroCycles(), SettingsStore.cycleCounts, new Expander((byte) 22), unlocked, new SettingsChangeHandler(this, (byte) 4));
        SettingsStore store = settings();
        ExtendedMarker[] descriptors = SettingsStore.settingDescriptors;
        addSwitchRow("Wait for play after a break", store.waitAfterBreak.readValue(store, descriptors[42]), unlocked, "The next focus time starts paused, until you tap play.",
                new SettingsChangeHandler(this, (byte) 6));
        Sound sound = settings().getSound();
        // The label function refers to a name(Enum) method, identified by name and signature.
        SettingsFunction soundName = new SettingsFunction(1, this, SettingsActivity.class, "name", "name(Ljava/lang/Enum;)Ljava/lang/String;", (byte) 9);
        SettingsChangeHandler soundHandler = new SettingsChangeHandler(this, (byte) 7);
        addChoiceRow("Sound", sound, Sound.ENTRIES, soundName, true, soundHandler);
        store = settings();
        addToggleRow(this, "Chime when a round ends", store.chime.readValue(store, descriptors[43]), "Two soft notes at the media volume.",
                new SettingsChangeHandler(this, (byte) 8), 4);
        store = settings();
        addToggleRow(this, "Buzz when a round ends", store.vibrate.readValue(store, descriptors[45]), "A short vibration. Silent phones stay silent.",
                new SettingsChangeHandler(this, (byte) 9), 4);
        ExitRule exitRule = settings().getExitRule();
        Expander exitExpander = new Expander((byte) 24);
        SettingsChangeHandler exitHandler = new SettingsChangeHandler(this, (byte) 5);
        addChoiceRow("Ending early", exitRule, ExitRule.ENTRIES, exitExpander, unlocked, exitHandler);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The parachute control is a minus button, the current count and a plus button; both
        // buttons are disabled while focusing.
        linearLayout.addView(parachuteButton(this, unlocked, "\u2212", -1, "One parachute fewer"), UtilsKt.dpToPx(this, 48), UtilsKt.dpToPx(this, 36));
        ViewStyler styler = styler();
        TextView createTextView = styler.createTextView(String.valueOf(settings().getParachutes().count), 17.0f, styler.palette.text);
        createTextView.setGravity(Gravity.CENTER);
        linearLayout.addView(createTextView, UtilsKt.dpToPx(this, 48), -2);
        linearLayout.addView(parachuteButton(this, unlocked, "+", 1, "One parachute more"), UtilsKt.dpToPx(this, 48), UtilsKt.dpToPx(this, 36));
        // Flag 96 keeps the trailing control and the passed text colour, drops any extra detail
        // and uses the default task. With clickable false and a view, the title keeps the text
        // colour but the row itself is not clickable.
        addRow(this, "Parachutes", "", false, styler().palette.text, linearLayout, null, null, 96);
        store = settings();
        addSwitchRow("Pausing opens the phone", store.pauseOpens.readValue(store, descriptors[41]), unlocked, "Pause a block to use any app, then come back and play.",
                new SettingsChangeHandler(this, (byte) 10));
        store = settings();
        addToggleRow(this, "Desk clock on a charger", store.deskCharging.readValue(store, descriptors[56]),
                "During a block on a charger, sideways, the screen stays on as a clock.", new SettingsChangeHandler(this, (byte) 12), 4);
        // The grayscale toggle is added only on API level 35 and above.
        if (Build.VERSION.SDK_INT >= 35) {
            addToggleRow(this, "Grayscale during blocks", settings().getGrayBlocks(), null, new SettingsChangeHandler(this, (byte) 13), 12);
        }
        addSection("During a block");
        addSwitchRow("Music apps stay open", settings().getMusic(), unlocked, "Players you choose on the Allowed tab.", new SettingsChangeHandler(this, (byte) 14));
        addSwitchRow("Banking apps stay open", settings().getBanking(), unlocked, "Apps that take payments, so you can still pay.",
                new SettingsClick(this, (byte) 0));
        addSwitchRow("Only allowed apps may notify", settings().getSilence(), unlocked, "Hides notifications from other apps, and pauses their sound.",
                new SettingsClick(this, (byte) 1));
        store = settings();
        addToggleRow(this, "Allowed apps tab", store.allowedShown.readValue(store, descriptors[55]), null, new SettingsClick(this, (byte) 2), 12);
        addSwitchRow("Routines tab", settings().getRoutinesShown(), unlocked, "With a tab off, touch and hold an app to allow it, and routines do not start.",
                new SettingsClick(this, (byte) 3));
        addNote("With the phone lock, a block returns you to Still from anything not allowed. Calls, alarms and keyboards always work.");
        addSection("Permissions");
        addNote("Every one is optional, and Still says why before it asks. Allowed ones can only be taken back in Android's settings.");
        // One row per setup step, whose detail states whether the step is granted before giving
        // its description.
        EnumEntries steps = SetupStep.ENTRIES;
        IndexedIterator elements = new IndexedIterator(steps);
        while (elements.hasNext()) {
            SetupStep setupStep = (SetupStep) elements.next();
            boolean isGranted = setupStep.isGranted(this);
            String stepTitle = setupStep.title;
            String detail = (isGranted ? "Allowed. " : "Not allowed. ").concat(setupStep.description);
            boolean enabled;
            // While focusing, a granted step is disabled, but an ungranted one stays clickable.
            if (focusing && isGranted) {
                enabled = false;
            } else {
                enabled = true;
            }
            addRow(this, stepTitle, detail, enabled, 0, null, null, new DeferredAction(setupStep, this, (byte) 6), 56);
        }
        addSection("Friction and screen time");
        addToggleRow(this, "Screen time in Stats", settings().getScreenTime(),
                "Kept on this phone. Android holds only about a week, so longer views fill in over time.",
                new SettingsClick(this, (byte) 5), 4);
        store = settings();
        addToggleRow(this, "Slow down distracting apps", store.frictionOnDistracting.readValue(store, descriptors[27]), "A short wait before they open.",
                new SettingsClick(this, (byte) 6), 4);
        store = settings();
        addToggleRow(this, "Longer wait with each open", store.risingPause.readValue(store, descriptors[28]), null, new SettingsClick(this, (byte) 7), 12);
        store = settings();
        addToggleRow(this, "Ask what for", store.askWhy.readValue(store, descriptors[29]), null, new SettingsClick(this, (byte) 8), 12);
        addChoiceRow("Daily limit", settings().getDailyLimit(), DurationTable.durations, new Expander((byte) 15), true, new SettingsClick(this, (byte) 9));
        store = settings();
        addToggleRow(this, "Ask again from recent apps", store.recentsGate.readValue(store, descriptors[44]),
                "An app with a wait, opened from recent apps, sends you back to its wait. A launcher cannot remove an app's card from that list.",
                new SettingsClick(this, (byte) 10), 4);
        addSection("Appearance");
        Theme theme = settings().getTheme();
        Expander themeExpander = new Expander(this, (byte) 16);
        SettingsClick themeClick = new SettingsClick(this, (byte) 11);
        addChoiceRow("Theme", theme, Theme.ENTRIES, themeExpander, true, themeClick);
        // Dark and light start times appear only in the AUTO theme; both choose from
        // halfHourMinutes and are labelled through a clock(int) reference.
        if (settings().getTheme() == Theme.AUTO) {
            SettingsStore darkStore = settings();
            Integer darkFrom = darkStore.darkFrom.readValue(darkStore, descriptors[7]);
            List halfHourMinutes = SettingsStore.halfHourMinutes;
            addChoiceRow("Dark from", darkFrom, halfHourMinutes,
                    new SettingsFunction(1, this, SettingsActivity.class, "clock", "clock(I)Ljava/lang/String;", (byte) 5), true,
                    new SettingsClick(this, (byte) 12));
            SettingsStore lightStore = settings();
            addChoiceRow("Light from", lightStore.lightFrom.readValue(lightStore, descriptors[8]), halfHourMinutes,
                    new SettingsFunction(1, this, SettingsActivity.class, "clock", "clock(I)Ljava/lang/String;", (byte) 6), true,
                    new SettingsClick(this, (byte) 13));
        }
        if (settings().getTheme() == Theme.SYSTEM) {
            addNote("Follows the phone's dark theme, which Android can switch at sunset and sunrise (Display settings).");
        }
        Accent accent = settings().getAccent();
        SettingsFunction accentName = new SettingsFunction(1, this, SettingsActivity.class, "name", "name(Ljava/lang/Enum;)Ljava/lang/String;",
                (byte) 7);
        SettingsClick accentClick = new SettingsClick(this, (byte) 14);
        addChoiceRow("Accent colour", accent, Accent.ENTRIES, accentName, true, accentClick);
        FontStyle typeface = settings().getTypeface();
        Expander typefaceExpander = new Expander(this, (byte) 18);
        SettingsClick typefaceClick = new SettingsClick(this, (byte) 15);
        addChoiceRow("Typeface", typeface, FontStyle.ENTRIES, typefaceExpander, true, typefaceClick);
        TextSize textSize = settings().getTextSize();
        SettingsFunction textSizeName = new SettingsFunction(1, this, SettingsActivity.class, "name", "name(Ljava/lang/Enum;)Ljava/lang/String;", (byte) 8);
        SettingsClick textSizeClick = new SettingsClick(this, (byte) 16);
        addChoiceRow("Text size", textSize, TextSize.ENTRIES, textSizeName, true, textSizeClick);
        // Flag 60 forces the row clickable with a fixed "Set" detail.
        addRow(this, "Plain wallpaper in the theme colour", "Set", false, 0, null, null, new SettingsAction(this, (byte) 1), 60);
        store = settings();
        addToggleRow(this, "Tap feedback", store.haptics.readValue(store, descriptors[46]), "A light tick on buttons and switches.", new SettingsClick(this, (byte) 17),
                4);
        addSection("Home screen");
        addRow(this, "Calendar or widget", "", false, 0, null, null, new SettingsAction(this, (byte) 2), 60);
        addRow(this, "Dock apps", String.valueOf(filteredApps().size()), false, 0, null, null, new SettingsAction(this, (byte) 3), 60);
        store = settings();
        addToggleRow(this, "Plain dock icons", store.plainIcons.readValue(store, descriptors[53]), null, new SettingsClick(this, (byte) 19), 12);
        // Counts visible apps for which settings().isAllowed returns true; the count becomes the
        // detail of the "Kept out of recent apps" row. The increment sits after the && so only
        // counted apps step it, and a wrap below zero throws.
        ArrayList apps = visibleApps();
        int keptOut;
        if (apps.isEmpty()) {
            keptOut = 0;
        } else {
            int appCount = apps.size();
            keptOut = 0;
            int appIndex = 0;
            while (appIndex < appCount) {
                Object next = apps.get(appIndex);
                appIndex++;
                ItemKey itemKey = (ItemKey) next;
                if (settings().isAllowed(itemKey.key) && ++keptOut < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        addRow(this, "Kept out of recent apps", String.valueOf(keptOut), false, 0, null, null, new SettingsAction(this, (byte) 4), 60);
        ClockStyle clockStyle = settings().getClockStyle();
        Expander clockExpander = new Expander(this, (byte) 19);
        SettingsClick clockClick = new SettingsClick(this, (byte) 20);
        addChoiceRow("Figures", clockStyle, ClockStyle.ENTRIES, clockExpander, true, clockClick);
        addToggleRow(this, "Date and time line", settings().getShowDate(), null, new SettingsClick(this, (byte) 21), 12);
        addToggleRow(this, "Battery percentage", settings().getShowBattery(), null, new SettingsClick(this, (byte) 22), 12);
        store = settings();
        addToggleRow(this, "Letter rail in All apps", store.letterRail.readValue(store, descriptors[9]), null, new SettingsClick(this, (byte) 23), 12);
        addSection("Search and gestures");
        addToggleRow(this, "Recently used apps", settings().getRecentsEnabled(), null, new SettingsClick(this, (byte) 24), 12);
        store = settings();
        addToggleRow(this, "App icons", store.searchIcons.readValue(store, descriptors[11]), null, new SettingsClick(this, (byte) 25), 12);
        store = settings();
        ResultOrder resultOrder = (ResultOrder) store.resultOrder.readValue(store, descriptors[12]);
        Expander orderExpander = new Expander((byte) 21);
        SettingsClick orderClick = new SettingsClick(this, (byte) 26);
        addChoiceRow("Result order", resultOrder, ResultOrder.ENTRIES, orderExpander, true, orderClick);
        store = settings();
        MatchMode matchMode = (MatchMode) store.matchMode.readValue(store, descriptors[13]);
        Expander matchExpander = new Expander((byte) 23);
        SettingsClick matchClick = new SettingsClick(this, (byte) 27);
        addChoiceRow("Matching", matchMode, MatchMode.ENTRIES, matchExpander, true, matchClick);
        store = settings();
        addToggleRow(this, "Open keyboard automatically", store.autoKeyboard.readValue(store, descriptors[14]), null, new SettingsClick(this, (byte) 28), 12);
        store = settings();
        addToggleRow(this, "Open a single match at once", store.autoOpenSingle.readValue(store, descriptors[15]), null, new SettingsClick(this, (byte) 29), 12);
        // The hidden-apps row is clickable only when the hidden list is non-empty; flag 56 does
        // not force it.
        addRow(this, "Hidden apps", String.valueOf(settings().getHidden().size()), !settings().getHidden().isEmpty(), 0, null, null,
                new SettingsAction(this, (byte) 5), 56);
        // Flag 120 adds bit 64 to 56, so these rows get the default SwitchProvider task. With
        // clickable false they are not clickable and show their fixed text with a muted title.
        addRow(this, "Swipe down", "Search", false, 0, null, null, null, 120);
        addRow(this, "Touch and hold", "Menu", false, 0, null, null, null, 120);
        store = settings();
        addLinkRow("Double tap", store.doubleTap.readValue(store, descriptors[20]), new SettingsChangeHandler(this, (byte) 0));
        store = settings();
        addLinkRow("Swipe up", store.swipeUp.readValue(store, descriptors[17]), new SettingsChangeHandler(this, (byte) 1));
        store = settings();
        addLinkRow("Swipe left", store.swipeLeft.readValue(store, descriptors[18]), new SettingsChangeHandler(this, (byte) 2));
        store = settings();
        addLinkRow("Swipe right", store.swipeRight.readValue(store, descriptors[19]), new SettingsChangeHandler(this, (byte) 3));
        addSection("Backup and reset");
        addRow(this, "Back up settings", "Save a file you can restore later", false, 0, null, null, new SettingsAction(this, (byte) 6),
                60);
        // Restore and reset are disabled while focusing, and their detail says so.
        addRow(this, "Restore settings", focusing ? "Locked during a block" : "Load a saved file", unlocked, 0, null, null,
                new SettingsAction(this, (byte) 7), 56);
        addRow(this, "Set up Still", "Go through the first-run screen again", false, 0, null, null, new SettingsAction(this, (byte) 8),
                60);
        // Flag 48 leaves bit 8 clear, so the danger colour passed here colours the title; while
        // focusing the row is not clickable and the title is muted instead.
        addRow(this, "Reset preferences", !focusing ? "Clear every setting" : "Locked during a block", unlocked, styler().palette.accent, null, null,
                new SettingsAction(this, (byte) 9), 48);
        addSection("About");
        addRow(this, "Privacy policy", "What Still reads and keeps", false, 0, null, null, new SettingsAction(this, (byte) 10), 60);
        addRow(this, "About", "Licences and what Still is", false, 0, null, null, new SettingsAction(this, (byte) 11), 60);
        addRow(this, "Version", "2.11.0 (29)", false, 0, null, null, null, 120);
        // Clearing section stops the last "About" card from taking more rows; the index card below
        // is built and attached by hand.
        this.section = null;
        LinearLayout createLayout = styler().createLayout();
        styler().applyCardBackground(createLayout, 6);
        // This string tag is how applySearchFilter recognises the index card.
        createLayout.setTag("index");
        int size = titles.size();
        int index = 0;
        while (index < size) {
            Object next = titles.get(index);
            index++;
            String str = (String) next;
            Pair entry;
            // Each title gets an icon and a one-line summary of current values, for example 4
            // rounds of 25 and 5 minutes give "4 rounds of 25 min, 5 min breaks". Any title not
            // listed, here "About", falls to the default entry.
            switch (str) {
                case "Friction and screen time": {
                    String summary = settings().getDailyLimit() == 0 ? "Waits before distracting apps"
                            : "Daily limit " + settings().getDailyLimit() + " min";
                    entry = new Pair(IconKind.STATS, summary);
                    break;
                }
                case "Permissions": {
                    int granted;
                    // Counts granted steps against the total, giving for example "2 of 5 allowed,
                    // all optional" when two of five steps are granted; the overflow check matches
                    // the one above.
                    if (steps.isEmpty()) {
                        granted = 0;
                    } else {
                        IndexedIterator stepIterator = new IndexedIterator(steps);
                        granted = 0;
                        while (stepIterator.hasNext()) {
                            if (((SetupStep) stepIterator.next()).isGranted(this) && ++granted < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    String summary = granted + " of " + steps.values.length + " allowed, all optional";
                    entry = new Pair(IconKind.SHIELD, summary);
                    break;
                }
                case "Search and gestures":
                    entry = new Pair(IconKind.SEARCH, "Result order, matching, swipes");
                    break;
                case "Appearance": {
                    String themeName = capitalizedName(settings().getTheme());
                    // The accent name is lowercased again, so DARK and BLUE give "Dark theme, blue
                    // accent".
                    String accentName2 = capitalizedName(settings().getAccent()).toLowerCase(Locale.ROOT);
                    String summary = new StringBuilder(themeName).append(" theme, ").append(accentName2).append(" accent")
                            .toString();
                    entry = new Pair(IconKind.SUN, summary);
                    break;
                }
                case "Backup and reset":
                    entry = new Pair(IconKind.SAVE, "Back up, restore, reset");
                    break;
                case "Home screen":
                    entry = new Pair(IconKind.HOME, "Dock, clock, widget, recent apps");
                    break;
                case "During a block": {
                    boolean music = settings().getMusic();
                    String banking = "off";
                    String musicState = music ? "on" : "off";
                    if (settings().getBanking()) {
                        banking = "on";
                    }
                    String summary = "Music " + musicState + ", banking " + banking + ", notifications "
                            + (settings().getSilence() ? "hidden" : "shown");
                    entry = new Pair(IconKind.BAG, summary);
                    break;
                }
                case "Focus timer": {
                    String summary = settings().getPomodoroCycles() + " rounds of " + settings().getPomodoroWork() + " min, "
                            + settings().getPomodoroRest() + " min breaks";
                    entry = new Pair(IconKind.TIMER, summary);
                    break;
                }
                default:
                    entry = new Pair(IconKind.INFO, "Privacy policy, licences, version 2.11.0");
                    break;
            }
            IconKind iconKind = (IconKind) entry.first;
            String str2 = (String) entry.second;
            LinearLayout linearLayout2 = new LinearLayout(this);
            linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout2.setMinimumHeight(UtilsKt.dpToPx(this, 64));
            linearLayout2.setFocusable(true);
            // Each index row is at least 64dp tall, focusable, and uses a state drawable with no
            // corner radius.
            linearLayout2.setBackground(styler().createStateDrawable(0.0f, 0));
            linearLayout2.setContentDescription(new StringBuilder(str).append(", ").append(str2).toString());
            // Tapping an index row passes its section title to ViewActionListener.
            linearLayout2.setOnClickListener(new ViewActionListener(this, str, (byte) 5));
            linearLayout2.addView(new ColorDot(Objects.requireNonNull(linearLayout2.getContext()), iconKind, styler().palette.text, 22), UtilsKt.dpToPx(this, 40),
                    UtilsKt.dpToPx(this, 40));
            LinearLayout linearLayout3 = new LinearLayout(linearLayout2.getContext());
            linearLayout3.setOrientation(LinearLayout.VERTICAL);
            ViewStyler styler2 = styler();
            TextView nameView = styler2.createTextView(str, 17.0f, styler2.palette.text);
            nameView.setTypeface(styler().boldTypeface);
            linearLayout3.addView(nameView);
            TextView summaryView = styler().createTextView(str2, 12.0f, styler().palette.pressedFill);
            // The summary is kept to one line and ellipsised at the end.
            summaryView.setMaxLines(1);
            summaryView.setEllipsize(TextUtils.TruncateAt.END);
            summaryView.setPadding(0, UtilsKt.dpToPx(this, 3), 0, 0);
            linearLayout3.addView(summaryView);
            ViewGroup.MarginLayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2, 1.0f);
            layoutParams2.setMarginStart(UtilsKt.dpToPx(this, 8));
            linearLayout2.addView(linearLayout3, layoutParams2);
            createLayout.addView(linearLayout2, -1, -2);
        }
        ViewGroup column2 = this.column;
        if (column2 == null) {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
        column2.addView(createLayout, new LinearLayout.LayoutParams(-1, -2));
        // Runs last, so a restored page or an active query is honoured as soon as the new rows
        // exist.
        applySearchFilter();
    }

    /**
     * Collects the key of each given item and stores the list through setFavorites, then recreates
     * the activity so that the screen is rebuilt from the new value.
     */
    public final void updateHiddenApps(ArrayList arrayList) {
        SettingsStore store = settings();
        ArrayList keys = new ArrayList<>(CollectionUtils.sizeHint(arrayList, 10));
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            Object next = arrayList.get(index);
            index++;
            keys.add(((ItemKey) next).key);
        }
        store.setFavorites(keys);
        recreate();
    }

    /**
     * Starts a section: it closes the current card, records the title for the index, and adds a
     * caption whose RowTag title tells applySearchFilter where this section begins.
     */
    public final void addSection(String str) {
        this.section = null;
        this.sectionTitles.add(str);
        ViewGroup column = this.column;
        if (column == null) {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
        ViewStyler styler = styler();
        TextView createCaption = styler.createCaption(str, styler.palette.pressedFill);
        createCaption.setPadding(styler().mediumSpacing(), UtilsKt.dpToPx(this, 28), styler().mediumSpacing(), UtilsKt.dpToPx(this, 10));
        createCaption.setTag(new RowTag(str, ""));
        column.addView(createCaption);
    }

    /**
     * Shows message as a short toast on the application context; a duration of 0 is
     * Toast.LENGTH_SHORT.
     */
    public final void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, 0).show();
    }

    /**
     * The state text "On" or "Off" goes into value, so it is searchable and spoken but not shown as
     * a detail, since the switch view is present. Bit 8 gives the title the text colour, enabled
     * decides whether the row responds, and SwitchAction receives the current state checked.
     */
    public final void addSwitchRow(String title, boolean checked, boolean enabled, String description, KeyExtractor keyExtractor) {
        addRow(this, title, checked ? "On" : "Off", enabled, 0, new ToggleSwitchView(this, styler().palette, checked), description, new SwitchAction(keyExtractor, checked, this, (byte) 3), 8);
    }

    // Lets checked exceptions from the JSON calls pass without a throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred type is erased at runtime, so the original throwable
        // propagates as it is. The return type lets callers write throw rethrow(...), which ends
        // the path for the compiler.
        throw (T) thrown;
    }
}
