/*
 * Builds a vertical search pane for the home activity: a result list, a status line, a
 * horizontally scrolling chip row and a search field at the bottom. reloadApps filters the
 * activity's app list by block state and, outside picking mode, by the hidden-app setting, then
 * calls updateList. updateList chooses the rows (ranked query matches, the full list or recent
 * apps) and rebuilds the status text and every chip each time it runs. Back presses, closeSearch
 * and scrollToLetter either clear the query or call updateList directly. On the Go key the first
 * match goes to the callback when one is given, otherwise it is opened.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.still.launcher.ui.HomeActivity;

import java.text.Normalizer;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class AppSearchView extends LinearLayout {
    public final HomeActivity activity;
    /**
     * When non-null the view acts as a picker: the hidden-app setting is skipped, the Go key hands
     * the first match here, and the expression, shortcut and web chips are left out.
     */
    public final KeyExtractor callback;
    /**
     * Starts the view in the all-apps list and stops onBackPressed from leaving it.
     */
    public final boolean pickerMode;
    public final InputMethodManager inputMethodManager;
    public final ViewStyler uiFactory;
    /**
     * True when the accent equals the background; then rounded backgrounds are skipped and a
     * divider line is drawn above the search row instead.
     */
    public final boolean isPlainStyle;
    public final ThemeColors palette;
    public final SettingsStore settings;
    public final ListView resultList;
    public final EditText searchField;
    public final TextView statusText;
    public final LinearLayout recentRow;
    /**
     * Set by reloadApps from the search-icons preference, and always false while a block is
     * active.
     */
    public boolean hasPinnedApps;
    /**
     * Reset to false at the start of every updateList and set only when the recents branch yields
     * at least one entry.
     */
    public boolean showRecent;
    public boolean listScrolled;
    /**
     * Set by openPrompt when the keyboard should open; onWindowFocusChanged shows it once the
     * window has focus and clears the flag, and closePrompt clears it too.
     */
    public boolean keyboardPending;
    /**
     * Chooses the full list when hasQuery is true; toggled by closeSearch, cleared by
     * onBackPressed and forced on by scrollToLetter.
     */
    public boolean showingAllApps;
    public List allApps;
    /**
     * Shortcut lists keyed by ItemKey.key, filled on demand for the top match in updateList and
     * emptied on every reloadApps.
     */
    public final HashMap shortcutCache;
    /**
     * Rows chosen by updateList in final order; the Go key acts on the first entry.
     */
    public List visibleApps;
    /**
     * The list in the all-apps view, otherwise the reversed view of visibleApps; scrollToLetter
     * searches this one.
     */
    public List displayedApps;
    public final SearchAdapter adapter;
    /**
     * Holds the labels (ItemKey.text) that more than one app in allApps shares, recomputed by
     * reloadApps.
     */
    public Set hiddenPackages;

    /**
     * Reads colors and settings, builds the child views, wires listeners and ends with reloadApps,
     * so the list is filled as soon as the view exists. hint is read only when callback is
     * non-null.
     */
    public AppSearchView(HomeActivity activity, boolean pickerMode, KeyExtractor callback, String hint) {
        super(activity);
        this.activity = activity;
        this.showingAllApps = pickerMode;
        this.callback = callback;
        this.pickerMode = pickerMode;
        this.uiFactory = activity.getStyler();
        this.palette = this.uiFactory.palette;
        int accent = this.palette.accent;
        int highlight = this.palette.stroke;
        int tertiary = this.palette.text;
        int textHint = this.palette.pressedFill;
        int colorBg = this.palette.none;
        // Equal accent and background colors select the plain style checked throughout the
        // constructor and in addChipView.
        this.isPlainStyle = accent == colorBg;
        this.settings = activity.getSettings();
        Object service = activity.getSystemService("input_method");
        this.inputMethodManager = (InputMethodManager) service;
        this.adapter = new SearchAdapter(this);
        // All three lists share the empty list until reloadApps replaces them at the end of the
        // constructor.
        List empty = EmptyList.INSTANCE;
        this.allApps = empty;
        this.visibleApps = empty;
        this.displayedApps = empty;
        this.hiddenPackages = EmptySet.INSTANCE;
        this.shortcutCache = new HashMap<>();
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(colorBg);
        this.setClickable(true);
        if (Build.VERSION.SDK_INT >= 28) {
            AccessibilityHelpers.setSearchPaneTitle(this);
        }
        // Search field
        EditText editText = new EditText(activity);
        this.uiFactory.styleText(editText, 26.449999F, tertiary);
        // Without a callback the hint is always "Search"; in picking mode the caller's hint is
        // used, falling back to "Choose an app" when it is null.
        editText.setHint(callback == null ? "Search" : hint == null ? "Choose an app" : hint);
        editText.setHintTextColor(textHint);
        editText.setHighlightColor(highlight);
        editText.setBackground(null);
        editText.setPadding(0, UtilsKt.dpToPx(activity, 16), 0, UtilsKt.dpToPx(activity, 16));
        editText.setSingleLine(true);
        editText.setInputType(524289);
        editText.setImeOptions(285212674);
        if (Build.VERSION.SDK_INT >= 29) {
            LauncherUtils.setCursorDrawable(editText);
            Drawable cursor = editText.getTextCursorDrawable();
            if (cursor != null) {
                // mutate() gives the field its own drawable state, so tinting does not change a
                // cursor drawable shared with other views.
                Drawable mutable = cursor.mutate();
                if (mutable != null) {
                    mutable.setTint(this.palette.text);
                }
            }
        }
        // Editor action listener (Go key)
        editText.setOnEditorActionListener(new EditorActionHandler(this));
        searchField = editText;
        // Close button
        TextView closeBtn = this.uiFactory.createButton("✕", 17.0F, tertiary, new SearchViewTask(this, (byte) 2));
        closeBtn.setGravity(Gravity.CENTER);
        if (!this.isPlainStyle) {
            closeBtn.setBackground(this.uiFactory.createStateDrawable(UtilsKt.dpToPx(activity, 24), highlight));
        }
        closeBtn.setContentDescription("Close search and return home");
        // Search input row
        LinearLayout searchRow = new LinearLayout(activity);
        searchRow.setGravity(Gravity.CENTER_VERTICAL);
        if (!this.isPlainStyle) {
            searchRow.setBackground(ViewStyler.createRoundedDrawable(UtilsKt.dpToPx(activity, 34), this.palette.accent));
        }
        searchRow.setPadding(UtilsKt.dpToPx(activity, 22), 0, UtilsKt.dpToPx(activity, 10), 0);
        searchRow.addView(editText, new LinearLayout.LayoutParams(0, -2, 1.0F));
        searchRow.addView(closeBtn, new LinearLayout.LayoutParams(UtilsKt.dpToPx(activity, 48), UtilsKt.dpToPx(activity, 48)));
        // Recent row
        LinearLayout recentRowView = new LinearLayout(activity);
        recentRowView.setGravity(Gravity.CENTER_VERTICAL);
        this.recentRow = recentRowView;
        HorizontalScrollView recentScroll = new HorizontalScrollView(activity);
        recentScroll.setHorizontalScrollBarEnabled(false);
        recentScroll.setOverScrollMode(2);
        recentScroll.setClipToPadding(false);
        recentScroll.setPadding(this.uiFactory.smallSpacing(), UtilsKt.dpToPx(activity, 6), this.uiFactory.smallSpacing(), UtilsKt.dpToPx(activity, 10));
        // recentRow sits inside the horizontal scroll view so a long row of chips can scroll
        // sideways instead of being cut off.
        recentScroll.addView(this.recentRow, -2, -2);
        // Status text
        TextView statusView = this.uiFactory.createTextView("", 17.0F, textHint);
        statusView.setPadding(this.uiFactory.largeSpacing(), UtilsKt.dpToPx(activity, 16), this.uiFactory.largeSpacing(), UtilsKt.dpToPx(activity, 16));
        statusView.setVisibility(View.GONE);
        this.statusText = statusView;
        // Result list
        ListView listView = new ListView(activity);
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(0));
        listView.setVerticalScrollBarEnabled(false);
        listView.setClipToPadding(false);
        listView.setPadding(0, UtilsKt.dpToPx(activity, 24), 0, UtilsKt.dpToPx(activity, 8));
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new ResultClickListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickHandler(this));
        listView.setOnScrollListener(new ScrollIdleListener(this));
        this.resultList = listView;
        // Layout: search input at bottom, status above it, recent row above that, result list fills remaining space
        this.addView(this.resultList, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        this.addView(this.statusText, -1, -2);
        this.addView(recentScroll, -1, -2);
        if (this.isPlainStyle) {
            View divider = new View(activity);
            divider.setBackgroundColor(textHint);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, 1);
            dividerParams.setMarginStart(this.uiFactory.largeSpacing());
            dividerParams.setMarginEnd(this.uiFactory.largeSpacing());
            this.addView(divider, dividerParams);
        }
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(-1, -2);
        inputParams.setMarginStart(this.uiFactory.smallSpacing());
        inputParams.setMarginEnd(this.uiFactory.smallSpacing());
        inputParams.bottomMargin = this.uiFactory.smallSpacing();
        this.addView(searchRow, inputParams);
        this.searchField.addTextChangedListener(new TextChangeWatcher(this, (byte) 0));
        // Runs last because updateList touches the list, adapter, status text and chip row, which
        // must already be assigned.
        this.reloadApps();
    }

    /**
     * Exposes the private query text through a static call.
     */
    public static final String queryOf(AppSearchView view) {
        return view.getQuery();
    }

    /**
     * Acts on the Go action (actionId 2) or an Enter key-down; anything else returns false so
     * default handling runs, and every other path returns true. If the query is blank the
     * action is consumed with no effect. Otherwise the order is: copy an evaluated expression
     * (only without a callback), else hand the first visible app to the callback or open it, else
     * start a web search unless picking or blocked.
     */
    public static final boolean onEditorAction(AppSearchView view, int actionId, KeyEvent event) {
        KeyExtractor callback = view.callback;
        HomeActivity activity = view.activity;
        boolean isEnter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != 2 && !isEnter) {
            return false;
        }
        if (!isBlank(view.getQuery())) {
            ItemKey firstApp = (ItemKey) (view.visibleApps.isEmpty() ? null : view.visibleApps.get(0));
            String expression = CommonUtils.evaluateExpression(view.getQuery());
            // Checked before the first match, so a query that both evaluates and matches an app
            // copies the result instead of opening the app.
            if (expression != null && callback == null) {
                activity.copyToClipboard(expression);
                return true;
            }
            if (firstApp != null) {
                // The keyboard is hidden before either handing the app to the callback or
                // launching it.
                view.hideKeyboard();
                if (callback != null) {
                    callback.extract(firstApp);
                    return true;
                }
                activity.openApp(firstApp, null);
                return true;
            }
            if (callback == null && !HomeActivity.isBlockActive(activity)) {
                view.webSearch();
            }
        }
        return true;
    }

    private String getQuery() {
        return this.searchField.getText().toString();
    }

    /**
     * Gives each chip a 44 dp height, 16 dp side padding and an 8 dp end margin, then appends it
     * to recentRow. The rounded state background is added only to focusable views outside plain
     * style.
     */
    public static final void addChipView(AppSearchView view, TextView v) {
        v.setGravity(Gravity.CENTER);
        HomeActivity activity = view.activity;
        v.setPadding(UtilsKt.dpToPx(activity, 16), 0, UtilsKt.dpToPx(activity, 16), 0);
        if (!view.isPlainStyle && v.isFocusable()) {
            v.setBackground(view.uiFactory.createStateDrawable(UtilsKt.dpToPx(activity, 22), view.palette.accent));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, UtilsKt.dpToPx(activity, 44));
        params.setMarginEnd(UtilsKt.dpToPx(activity, 8));
        view.recentRow.addView(v, params);
    }

    /**
     * With text present showingAllApps becomes true and the text is cleared; with an empty query
     * the flag toggles. Example: empty query with showingAllApps false gives true and hides the
     * keyboard. updateList is called directly only when the query was already empty.
     */
    public static final void closeSearch(AppSearchView view) {
        view.showingAllApps = view.getQuery().length() > 0 || !view.showingAllApps;
        if (view.showingAllApps) {
            view.hideKeyboard();
        }
        if (view.getQuery().length() > 0) {
            view.searchField.getText().clear();
        } else {
            view.updateList();
        }
    }

    /**
     * Consumes back in two steps, first clearing a non-empty query, then leaving the all-apps
     * list; returns false once neither applies so the caller can handle the press.
     */
    public final boolean onBackPressed() {
        if (this.getQuery().length() > 0) {
            this.searchField.getText().clear();
            return true;
        }
        // Leave the all-apps list unless the view was opened in it
        if (this.showingAllApps && !this.pickerMode) {
            this.showingAllApps = false;
            this.updateList();
            return true;
        }
        return false;
    }

    /**
     * Hides the soft keyboard for this view's window and drops focus from the search field; called
     * before a launch, a web search or a letter jump.
     */
    public final void hideKeyboard() {
        IBinder token = this.getWindowToken();
        this.inputMethodManager.hideSoftInputFromWindow(token, 0);
        this.searchField.clearFocus();
    }

    /**
     * Jumps to the first app in displayedApps whose section letter equals c. The letter is the
     * upper-cased first letter-or-digit of slug.source, or '#' when that character is a digit or
     * none exists, so c must be upper case or '#' to match. Example: a source starting with "9"
     * maps to '#'. With no match the position is left as it was; a match is placed a quarter of
     * the list height below the top.
     */
    public final void scrollToLetter(char c) {
        // Switch to the all-apps list first
        if (!this.showingAllApps || this.getQuery().length() > 0) {
            this.showingAllApps = true;
            if (this.getQuery().length() > 0) {
                this.searchField.getText().clear();
            } else {
                this.updateList();
            }
        }
        this.hideKeyboard();
        
        int index = -1;
        int i = 0;
        for (Object obj : this.displayedApps) {
            ItemKey app = (ItemKey) obj;
            String slugSource = app.slug.source;
            Character firstChar = null;
            for (int j = 0; j < slugSource.length(); j++) {
                char ch = slugSource.charAt(j);
                if (Character.isLetterOrDigit(ch)) {
                    firstChar = Character.valueOf(ch);
                    break;
                }
            }
            char s = (firstChar == null || !Character.isLetter(firstChar.charValue())) ? '#' : Character.toUpperCase(firstChar.charValue());
            if (s == c) {
                index = i;
                break;
            }
            i++;
        }
        if (index >= 0) {
            int offset = this.resultList.getHeight() / 4;
            this.resultList.setSelectionFromTop(index, offset);
        }
    }

    /**
     * Returns one section letter per app in allApps, computed as in scrollToLetter, then passed
     * distinct and sorted; outside the all-apps view, or when the query is not blank, it
     * returns the empty list. Both methods must keep the same letter rule, or a header letter could fail to
     * find its row.
     */
    public final List computeLetterHeaders() {
        if (!this.showingAllApps || !isBlank(this.getQuery())) {
            return EmptyList.INSTANCE;
        }
        Iterable apps = this.allApps;
        ArrayList destination = new ArrayList(apps instanceof Collection ? ((Collection) apps).size() : 10);
        Iterator iterator = apps.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            ItemKey app = (ItemKey) next;
            String slugSource = app.slug.source;
            Character firstChar = null;
            for (int i = 0; i < slugSource.length(); i++) {
                char ch = slugSource.charAt(i);
                if (Character.isLetterOrDigit(ch)) {
                    firstChar = ch;
                    break;
                }
            }
            char s = (firstChar == null || !Character.isLetter(firstChar)) ? '#' : Character.toUpperCase(firstChar);
            destination.add(s);
        }
        return new ArrayList(new TreeSet(destination));
    }

    /**
     * Rebuilds allApps: filterByFlag applies the block state and blocked ids, then, outside
     * picking mode, apps whose key is in the hidden setting are dropped. It then empties
     * shortcutCache, finds labels used by more than one app, stores them in hiddenPackages and
     * refreshes with updateList.
     */
    public final void reloadApps() {
        boolean blocked = HomeActivity.isBlockActive(this.activity);
        List filtered = CommonUtils.filterByFlag(this.activity.getAppState().apps, blocked, this.activity.getUsableIds());
        // Hidden apps are not filtered out when picking
        Set hiddenKeys;
        if (this.callback == null) {
            ArrayList hidden = this.settings.getHidden();
            HashSet hiddenSet = new HashSet(hidden.size());
            hiddenKeys = hiddenSet;
            hiddenSet.addAll(hidden);
        } else {
            hiddenKeys = EmptySet.INSTANCE;
        }
        // An empty key set skips the copy, leaving the filtered list as returned.
        if (!hiddenKeys.isEmpty()) {
            ArrayList destination = new ArrayList();
            for (Object element : filtered) {
                if (!hiddenKeys.contains(((ItemKey) element).key)) {
                    destination.add(element);
                }
            }
            filtered = destination;
        }
        this.allApps = filtered;
        // Icons are off during a block whatever the preference says.
        this.hasPinnedApps = this.settings.searchIcons.readValue(this.settings, SettingsStore.settingDescriptors[11]) && !blocked;
        // Invalidate the shortcut cache
        this.shortcutCache.clear();
        // Collect labels shared by more than one app
        Iterator iterator = this.allApps.iterator();
        // Counts apps per label in first-seen order, incrementing field value of a Counter per label; the
        // next loop swaps each counter for its int value so the counts can be compared as Numbers.
        LinkedHashMap groupBy = new LinkedHashMap();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            ItemKey app = (ItemKey) element;
            String key = app.text;
            Object counter = groupBy.get(key);
            // containsKey tells a missing label apart from one that is present with a null value.
            if (counter == null && !groupBy.containsKey(key)) {
                counter = new Counter();
            }
            Counter count = (Counter) counter;
            count.value++;
            groupBy.put(key, count);
        }
        for (Object element : groupBy.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            entry.setValue(((Counter) entry.getValue()).value);
        }
        // Example: labels Mail, Mail and Maps give counts Mail=2 and Maps=1, so only Mail is kept.
        LinkedHashMap duplicates = new LinkedHashMap();
        for (Object element : groupBy.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            if (((Number) entry.getValue()).intValue() > 1) {
                duplicates.put(entry.getKey(), entry.getValue());
            }
        }
        Set duplicateKeys = duplicates.keySet();
        // The key set of a LinkedHashMap, so labels stay in the order they were first seen in
        // allApps.
        this.hiddenPackages = duplicateKeys;
        this.updateList();
    }

    /**
     * Sends the trimmed query as the "query" extra of a WEB_SEARCH intent; returns early on empty
     * text or during a block. Any Throwable from startActivity is caught, and the toast shows when
     * failureOf returns non-null for the recorded outcome.
     */
    public final void webSearch() {
        this.hideKeyboard();
        CharSequence security = this.getQuery().toString().trim();
        HomeActivity activity = this.activity;
        String query = security.toString();
        if (query.length() == 0 || HomeActivity.isBlockActive(activity)) {
            return;
        }
        Intent webSearchIntent = new Intent("android.intent.action.WEB_SEARCH").putExtra("query", query);
        Object result;
        try {
            activity.startActivity(webSearchIntent);
            result = ActionFunction.UNIT;
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        if (FailureUtil.failureOf(result) != null) {
            Toast.makeText(activity, "No app can search the web", 0).show();
        }
    }

    /**
     * Chooses visibleApps from one of four sources: ranked matches when hasQuery is false, allApps
     * in the all-apps view, nothing in picking mode, with recents off or during a block, and
     * otherwise stored recents found in allApps. It then sets displayedApps and list stacking,
     * scrolls, writes the status line, recreates every chip and asks the activity to refresh the
     * home screen.
     */
    public final void updateList() {
        List results;
        boolean hasQuery = isBlank(this.getQuery());
        this.showRecent = false;
        KeyExtractor selectionCallback = this.callback;
        boolean blocked = HomeActivity.isBlockActive(this.activity);
        if (!hasQuery) {
            List apps = this.allApps;
            String query = this.getQuery();
            // Match mode and sort order are read on each call, so a preference change applies at
            // the next update.
            MatchMode matchMode = (MatchMode) this.settings.matchMode.loadEnumPref(this.settings, SettingsStore.settingDescriptors[13]);
            ResultOrder sort = (ResultOrder) this.settings.resultOrder.loadEnumPref(this.settings, SettingsStore.settingDescriptors[12]);
            String trimmed = query.trim().toString();
            // NFD splits accented characters into base characters and combining marks before
            // the DIACRITICS pattern removes the marks; Locale.ROOT keeps lower-casing independent of the
            // device language.
            String normalized = Normalizer.normalize(trimmed, Normalizer.Form.NFD);
            String stripped = MappedText.DIACRITICS.replace(normalized, "");
            String prepared = stripped.toLowerCase(Locale.ROOT);
            results = EmptyList.INSTANCE;
            // An empty prepared query leaves results empty.
            if (prepared.length() != 0) {
                // One bucket per priority 0 to 4, each created on first use.
                ArrayList[] bucketLists = new ArrayList[5];
                ArrayList alphaResults = new ArrayList();
                for (Object element : apps) {
                    ItemKey app = (ItemKey) element;
                    MappedText slug = app.slug;
                    String source = slug.source;
                    int priority;
                    // Lower priority ranks higher, and the first rule that fits wins: 0 when
                    // source equals the query, 1 when source starts with the query, 2 when the query
                    // starts at one of slug.indices, 3 when slug.text starts with it for a query of
                    // two or more characters, 4 in ANYWHERE mode when source contains it. Any other app is
                    // skipped.
                    ranking: {
                        if (source.equals(prepared)) {
                            priority = 0;
                            break ranking;
                        }
                        if (source.startsWith(prepared)) {
                            priority = 1;
                            break ranking;
                        }
                        // Each index is used as an offset into source, so startsWith tests whether
                        // the query begins there.
                        for (int start : slug.indices) {
                            if (source.startsWith(prepared, start)) {
                                priority = 2;
                                break ranking;
                            }
                        }
                        if (prepared.length() >= 2 && slug.text.startsWith(prepared)) {
                            priority = 3;
                        } else if (matchMode == MatchMode.ANYWHERE && source.contains(prepared)) {
                            priority = 4;
                        } else {
                            priority = Integer.MAX_VALUE;
                        }
                    }
                    if (priority == Integer.MAX_VALUE) {
                        continue;
                    }
                    // With ALPHABETICAL the priority only filters, and matches keep their order in
                    // allApps.
                    if (sort == ResultOrder.ALPHABETICAL) {
                        alphaResults.add(element);
                    } else {
                        ArrayList bucket = bucketLists[priority];
                        if (bucket == null) {
                            bucket = new ArrayList();
                            bucketLists[priority] = bucket;
                        }
                        bucket.add(element);
                    }
                }
                // Buckets are appended from priority 0 up, each keeping allApps order. Example:
                // for query "cal", an app whose source is "cal" lands in bucket 0 and comes before
                // one matched only at priority 2.
                if (sort == ResultOrder.BEST_MATCH) {
                    for (int i = 0; i < 5; i++) {
                        ArrayList bucket = bucketLists[i];
                        if (bucket != null) {
                            alphaResults.addAll(bucket);
                        }
                    }
                }
                results = alphaResults;
            }
        } else if (this.showingAllApps) {
            results = this.allApps;
        } else if (selectionCallback != null || !this.settings.getRecentsEnabled() || blocked) {
            results = EmptyList.INSTANCE;
        } else {
            // Match stored recents against the current app list
            Iterable recentCandidates = CommonUtils.matchItems(this.settings.recents.getValue(this.settings, SettingsStore.settingDescriptors[16]), this.allApps);
            ArrayList recentEntries = new ArrayList();
            for (Object element : recentCandidates) {
                if (!this.settings.isAllowed(((ItemKey) element).key)) {
                    recentEntries.add(element);
                }
            }
            results = recentEntries;
            this.showRecent = !recentEntries.isEmpty();
        }
        this.visibleApps = results;
        // True only in the all-apps view with hasQuery true; that view scrolls to row 0, while
        // every other view stacks from the bottom and scrolls to the last index of displayedApps.
        boolean showingAll = this.showingAllApps && hasQuery;
        if (!showingAll) {
            results = reversedView(results);
        }
        this.displayedApps = results;
        this.resultList.setStackFromBottom(!showingAll);
        this.adapter.notifyDataSetChanged();
        int scrollPosition = showingAll ? 0 : this.displayedApps.size() - 1;
        this.resultList.setSelection(scrollPosition);
        
        String statusMessage;
        // Loading takes precedence; after that a message appears only when visibleApps is empty,
        // and a query that evaluates to an expression suppresses it.
        if (!this.activity.getAppState().initialized) {
            statusMessage = "Loading apps…";
        } else if (this.visibleApps.isEmpty()) {
            if (!hasQuery && CommonUtils.evaluateExpression(this.getQuery()) != null) {
                statusMessage = null;
            } else if ((!hasQuery || this.showingAllApps) && blocked) {
                statusMessage = "Nothing to show. Only allowed apps are listed during a block.";
            } else if (!hasQuery) {
                if (selectionCallback == null) {
                    statusMessage = "No apps match. The Go key searches the web.";
                } else {
                    statusMessage = "No apps match.";
                }
            } else {
                statusMessage = this.showingAllApps ? "No apps found." : null;
            }
        } else {
            statusMessage = null;
        }
        String status = statusMessage != null ? statusMessage : "";
        this.statusText.setText(status);
        // The status line is shown only when a message was chosen.
        this.statusText.setVisibility(statusMessage == null ? 8 : 0);
        // Chips are recreated in a fixed order: lock label, then the expression, shortcut and web
        // chips when searching without a callback, or else the Recent caption, and always the
        // all-apps toggle last.
        this.recentRow.removeAllViews();
        if (blocked) {
            TextView lockLabel = ViewStyler.createCaption(this.uiFactory, "Locked");
            lockLabel.setText(this.uiFactory.createBulletText("ALLOWED ONLY"));
            addChipView(this, lockLabel);
        }
        if (!hasQuery && selectionCallback == null) {
            String expression = CommonUtils.evaluateExpression(this.getQuery());
            if (expression != null) {
                TextView expressionButton = ViewStyler.createPrimaryButton(this.uiFactory, "=  " + expression, 23.0F,
                        new DeferredAction(this, expression, (byte) 5));
                expressionButton.setContentDescription("Copy " + expression);
                addChipView(this, expressionButton);
            }
            ItemKey topApp = (ItemKey) (this.visibleApps.isEmpty() ? null : this.visibleApps.get(0));
            if (topApp != null) {
                String cacheKey = topApp.key;
                // A cached list is reused for the same top app until reloadApps empties the cache,
                // even as the query changes.
                Object shortcuts = this.shortcutCache.get(cacheKey);
                if (shortcuts == null) {
                    shortcuts = this.activity.getAppShortcuts(topApp, 3);
                    this.shortcutCache.put(cacheKey, shortcuts);
                }
                Iterator iterator = ((List) shortcuts).iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    ShortcutInfo shortcut = (ShortcutInfo) element;
                    CharSequence shortLabel = shortcut.getShortLabel();
                    // Shortcuts without a short label get no chip.
                    if (shortLabel == null) { continue; }
                    String shortName = shortLabel.toString();
                    if (shortName == null) { continue; }
                    TextView shortcutButton = ViewStyler.createPrimaryButton(this.uiFactory, shortName, 17.0F,
                            new LaunchAction(this, topApp, shortcut, (byte) 3));
                    String itemText = topApp.text;
                    shortcutButton.setContentDescription(shortName + ", " + itemText);
                    addChipView(this, shortcutButton);
                }
            }
            if (!blocked) {
                TextView webSearchButton = this.uiFactory.createCapsButton("Web ↗", this.palette.pressedFill, new SearchViewTask(this, (byte) 0));
                webSearchButton.setContentDescription("Search the web");
                addChipView(this, webSearchButton);
            }
        } else {
            if (showRecent) {
                addChipView(this, ViewStyler.createCaption(this.uiFactory, "Recent"));
            }
        }
        // Toggle for the all-apps list
        boolean isBrowsing = this.showingAllApps && hasQuery;
        int browseColor = isBrowsing ? this.palette.text : this.palette.pressedFill;
        String browseLabel = isBrowsing ? "All apps  " + this.allApps.size() : "All apps";
        TextView browseToggle = this.uiFactory.createCapsButton(browseLabel, browseColor, new SearchViewTask(this, (byte) 1));
        if (isBrowsing) {
            browseToggle.setText(this.uiFactory.createBulletText("ALL APPS  " + this.allApps.size()));
        }
        browseToggle.setSelected(isBrowsing);
        browseToggle.setContentDescription(isBrowsing ?
                "All apps, " + this.allApps.size() + ", shown. Tap to hide." :
                "Show all apps");
        addChipView(this, browseToggle);
        // Runs after every list update, including the first one from the constructor.
        this.activity.updateRail();
    }


    private static boolean isBlank(CharSequence text) {
        return text.toString().trim().isEmpty();
    }

    // A read-only view of list in reverse order, so the best match sits at the bottom of the
    // list that stacks from the bottom.
    private static List reversedView(final List list) {
        return new AbstractList() {
            @Override
            public Object get(int index) {
                return list.get(list.size() - 1 - index);
            }

            @Override
            public int size() {
                return list.size();
            }
        };
    }
}
