/*
 * The two pages of HomeActivity inside the scroll host: the home page (clock, date and battery,
 * the next calendar events, the dock and the search, dock, tower and focus buttons) and the session
 * page (a length ruler and the slide that starts a block, or the running block's timer, rounds,
 * pause, play and end controls and parachutes; the routines, the screen-time chart and the
 * block-apps panel, the first and last while their tabs are on). It also gives the panels their
 * layout helpers and the screen-size tests they lay out by.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.still.launcher.ui.HomeActivity;

public final class HomeScreen {
    public final HomeActivity activity;
    public final ViewStyler styler;
    public final ThemeColors palette;
    public final CalendarEventsLoader calendarLoader;
    public final ScrollHost scrollHost;
    // The page column inside the scroll host; render empties and refills it.
    public final LinearLayout page;
    public ScreenMode currentPage = ScreenMode.HOME;
    // True while the session page shows the compact landscape summary of a running block.
    public boolean compactSummary;
    // -1 until the first battery broadcast arrives.
    public int batteryPercent = -1;
    public GlyphView clockView;
    public GlyphView timerView;
    public TextView batteryView;
    // The length in minutes the ruler sets for a block without Pomodoro rounds.
    public int blockMinutes = 30;
    // Kept across renders, so the chart's period and the range it shows stay put.
    public final ScreenTimeChart chart;
    // Builds the routines part; its selectedRoutine is the routine slot being edited.
    public final SettingsRowBuilder routines;

    public HomeScreen(HomeActivity activity) {
        this.activity = activity;
        this.styler = activity.styler();
        this.palette = styler.palette;
        this.calendarLoader = activity.calendar;
        this.scrollHost = new ScrollHost(activity);
        LinearLayout column = styler.createLayout();
        column.setPadding(styler.smallSpacing(), styler.smallSpacing(), styler.smallSpacing(), styler.smallSpacing());
        // Double tap and long press anywhere on the page go to the gesture listener.
        GestureDetector detector = new GestureDetector(activity, new HomeGestureListener(column, this));
        column.setOnTouchListener(new GestureTouchListener(detector));
        this.page = column;
        scrollHost.addView(column, -1, -1);
        this.chart = new ScreenTimeChart(this);
        this.routines = new SettingsRowBuilder(this);
    }

    public final void setPage(ScreenMode mode) {
        currentPage = mode;
        render();
    }

    public final void render() {
        long now = System.currentTimeMillis();
        FocusSession active = activity.settings().focusAt(now);
        page.removeAllViews();
        clockView = null;
        timerView = null;
        batteryView = null;
        boolean compact = currentPage == ScreenMode.SESSION && active != null && isLandscape();
        if (currentPage == ScreenMode.HOME) renderHome(now);
        else renderSession(active, now);
        // The bars follow the compact summary only when it changes.
        if (compact != compactSummary) {
            compactSummary = compact;
            activity.applySystemBars();
        }
    }

    private void renderHome(long now) {
        SettingsStore settings = activity.settings();
        clockView = new GlyphView(activity, styler, settings.getClockStyle(), palette.text, isShortScreen() ? 72 : 96);
        clockView.setOnClickListener(new HomeShortcutClickListener(this, (byte) 1));
        page.addView(clockView, buildVerticalParams(isShortScreen() ? 96 : 128, 24));
        updateClock();
        LinearLayout info = newLinearLayout();
        info.setGravity(Gravity.CENTER);
        if (settings.getShowDate()) {
            String date = DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEMMMMd"), new Date(now)).toString();
            info.addView(makeText(this, date, 17.0F, palette.pressedFill, 8));
        }
        batteryView = makeText(this, "", 17.0F, palette.pressedFill, 8);
        batteryView.setPadding(UtilsKt.dpToPx(activity, 12), 0, 0, 0);
        info.addView(batteryView);
        page.addView(info, buildVerticalParams(32, 4));
        renderBattery();
        // Events that have not ended yet, three at most; the page renders again at the next start
        // or end among them.
        long refreshAt = Long.MAX_VALUE;
        // A chosen widget takes the place of the events ("Calendar or widget", one at a time).
        ExpressionParser widget = activity.getWidgets().findFirstWidget();
        List events = widget != null ? null : calendarLoader.events;
        if (widget != null) {
            WidgetManager widgets = activity.getWidgets();
            AppWidgetHostView view = (AppWidgetHostView) widgets.widgetCache.get(widget.widgetId);
            if (view == null) {
                view = widgets.widgetHost.createView(activity.getApplicationContext(), widget.widgetId, widget.info);
                view.addOnLayoutChangeListener(new WidgetResizeListener(new RegexPattern((byte) 0), view));
                widgets.widgetCache.put(widget.widgetId, view);
            }
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            page.addView(view, buildVerticalParams(isShortScreen() ? 120 : 180, 16));
        }
        int shown = 0;
        if (events != null) {
            for (Object o : events) {
                CalendarEvent event = (CalendarEvent) o;
                if (event.end <= now || shown >= 3) continue;
                refreshAt = Math.min(refreshAt, event.begin > now ? event.begin : event.end);
                String when = event.allDay ? "All day" : DateFormat.getTimeFormat(activity).format(new Date(event.begin));
                TextView row = makeText(this, when + "  " + event.title, 17.0F, palette.text, 8);
                row.setMaxLines(1);
                row.setEllipsize(TextUtils.TruncateAt.END);
                // A tap opens the event; an event with a meeting link gets a Join button.
                row.setOnClickListener(new ViewActionListener(this, event, (byte) 0));
                LinearLayout line = newLinearLayout();
                line.setGravity(Gravity.CENTER_VERTICAL);
                line.addView(row, new LinearLayout.LayoutParams(0, -2, 1.0F));
                if (event.link != null) {
                    TextView join = makeText(this, "Join", 17.0F, palette.accent, 8);
                    join.setFocusable(true);
                    join.setOnClickListener(new ViewActionListener(this, event.link, (byte) 1));
                    line.addView(join, UtilsKt.dpToPx(activity, 64), -2);
                }
                page.addView(line, buildVerticalParams(36, shown == 0 ? 16 : 0));
                shown++;
            }
        }
        calendarLoader.refreshAt = refreshAt;
        if (shown > 0) {
            TextView add = makeText(this, "+ Event", 12.0F, palette.pressedFill, 8);
            add.setFocusable(true);
            add.setOnClickListener(new ClickDispatcher(this, (byte) 0));
            page.addView(add, buildVerticalParams(32, 0));
        }
        page.addView(new View(activity), verticalWeightParams(1.0F, 0));
        // The dock: the first pinned app and then the favorites.
        LinearLayout dock = newLinearLayout();
        dock.setGravity(Gravity.CENTER);
        ArrayList<ItemKey> docked = new ArrayList<>();
        List pinned = activity.appLoader().pinnedApps;
        ItemKey first = pinned.isEmpty() ? null : (ItemKey) pinned.get(0);
        if (first != null) docked.add(first);
        List dockIds = activity.getDockIds();
        for (Object o : activity.appLoader().apps) {
            ItemKey app = (ItemKey) o;
            if (dockIds.contains(app.key)) docked.add(app);
        }
        int iconSize = UtilsKt.dpToPx(activity, isShortScreen() ? 40 : 48);
        int cell = UtilsKt.dpToPx(activity, isShortScreen() ? 52 : 64);
        for (ItemKey app : docked) dock.addView(makeAppIcon(app, iconSize), cell, cell);
        page.addView(dock, buildVerticalParams(isShortScreen() ? 56 : 72, 8));
        LinearLayout buttons = newLinearLayout();
        String[] labels = {"Search", "Dock", "Tower"};
        for (int i = 0; i < labels.length; i++) {
            // Kinds 2, 3 and 4 open the search prompt, the add-to-dock picker and the tower.
            TextView button = makeText(this, labels[i], 17.0F, palette.pressedFill, 8);
            button.setFocusable(true);
            button.setOnClickListener(new HomeShortcutClickListener(this, (byte) (i + 2)));
            buttons.addView(button, weightedRowParams(1.0F, buttons));
        }
        buttons.addView(iconButton(IconKind.TIMER, "Focus", new ViewActionListener(this, ScreenMode.SESSION, (byte) 2)), weightedRowParams(1.0F, buttons));
        page.addView(buttons, buildVerticalParams(48, 8));
    }

    // A 22 dp icon on a rounded button, as the settings' back button is drawn.
    private View iconButton(IconKind kind, String description, View.OnClickListener onClick) {
        View icon = new ColorDot(activity, kind, palette.text, 22);
        icon.setBackground(styler.createStateDrawable(UtilsKt.dpToPx(activity, 22), palette.surface));
        icon.setFocusable(true);
        icon.setContentDescription(description);
        icon.setOnClickListener(onClick);
        return icon;
    }

    private void renderSession(FocusSession active, long now) {
        SettingsStore settings = activity.settings();
        LinearLayout top = newLinearLayout();
        top.addView(iconButton(IconKind.HOME, "Home", new ViewActionListener(this, ScreenMode.HOME, (byte) 2)), UtilsKt.dpToPx(activity, 44), -1);
        page.addView(top, buildVerticalParams(44, 0));
        if (active != null) {
            timerView = new GlyphView(activity, styler, settings.getClockStyle(), palette.accent, isShortScreen() ? 56 : 72);
            page.addView(timerView, buildVerticalParams(isShortScreen() ? 72 : 96, 16));
            updateTimer(active, now);
            // A Pomodoro block's rounds: those whose work is over are filled.
            if (active.hasWorkAndRest()) {
                RoundsProgressView rounds = new RoundsProgressView(activity, palette);
                rounds.setProgress(active.getCycleCount(), active.currentCycle(now) - (active.isInRest(now) ? 0 : 1));
                page.addView(rounds, buildVerticalParams(24, 4));
            }
            // Pause stops the clock; while paused, play picks the block up and the cross ends it.
            LinearLayout controls = newLinearLayout();
            controls.setGravity(Gravity.CENTER);
            int size = UtilsKt.dpToPx(activity, 56);
            if (active.isPaused()) {
                controls.addView(iconButton(IconKind.PLAY, "Play", v -> setPaused(active, false)), size, size);
                controls.addView(iconButton(IconKind.CLOSE, "End the block", v -> activity.confirmEndBlock()), size, size);
            } else {
                controls.addView(iconButton(IconKind.PAUSE, "Pause", v -> setPaused(active, true)), size, size);
            }
            page.addView(controls, buildVerticalParams(56, 8));
            TextView parachutes = makeText(this, "Parachutes  \u00b7  " + settings.getParachutes().count, 12.0F, palette.pressedFill, 8);
            parachutes.setOnClickListener(new HomeShortcutClickListener(this, (byte) 0));
            page.addView(parachutes, buildVerticalParams(32, 0));
        } else {
            renderStart(settings);
        }
        if (settings.getRoutinesShown()) renderRoutines(settings);
        if (settings.getScreenTime()) renderScreenTime();
        if (!settings.allowedShown.readValue(settings, SettingsStore.settingDescriptors[55])) return;
        // The panel can be changed only while no block runs; during a block it is locked.
        LinearLayout panel = styler.createLayout();
        page.addView(panel, verticalWeightParams(1.0F, 8));
        new BlockAppsPanel(this).populate(panel, active == null);
    }

    // A pause saves the block stopped at now. Play moves the block, and the moment it is counted
    // from, on by the paused time, so the time left is what it was at the pause.
    private void setPaused(FocusSession active, boolean pause) {
        long now = System.currentTimeMillis();
        long paused = now - active.pausedAt;
        activity.settings().saveFocus(pause ? FocusSession.copy(active, 0L, 0L, now, 0L, 35)
                : FocusSession.copy(active.shiftBy(paused), 0L, 0L, 0L, active.countedFrom + paused, 3));
        activity.controller().update();
        activity.updater.run();
    }

    // The routines: a picker of the three slots, the picked routine's on/off and days, and its
    // start and end, each set on a ruler, over the day's half hours that it covers.
    private void renderRoutines(SettingsStore settings) {
        RoutineSchedule routine = settings.getRoutine(routines.selectedRoutine);
        page.addView(makeHeader(this, "Routines"), buildVerticalParams(26, 16));
        LinearLayout slots = newLinearLayout();
        for (int slot = 0; slot < 3; slot++) {
            int color = slot == routines.selectedRoutine ? palette.accent : palette.pressedFill;
            slots.addView(styler.createButton("Routine " + (slot + 1), 17.0F, color, new IndexUpdateAction(routines, slot)), weightedRowParams(1.0F, slots));
        }
        slots.addView(styler.createButton(routine.enabled ? "On" : "Off", 17.0F, routine.enabled ? palette.accent : palette.pressedFill,
                new DeferredAction(routines, routine, (byte) 4)), weightedRowParams(1.0F, slots));
        page.addView(slots, buildVerticalParams(48, 4));
        // Bit 0 is Sunday and bit 6 Saturday; the row runs Monday to Sunday.
        LinearLayout days = newLinearLayout();
        for (int day = 1; day <= 7; day++) {
            boolean on = (routine.days & 1 << day % 7) != 0;
            TextView toggle = makeText(this, DayOfWeek.of(day).getDisplayName(TextStyle.NARROW, Locale.getDefault()), 17.0F, on ? palette.accent : palette.pressedFill, 0);
            toggle.setContentDescription(DayOfWeek.of(day).getDisplayName(TextStyle.FULL, Locale.getDefault()) + ", " + (on ? "on" : "off"));
            toggle.setFocusable(true);
            toggle.setOnClickListener(new ToggleClickListener(routines, routine, day % 7));
            days.addView(toggle, weightedRowParams(1.0F, days));
        }
        page.addView(days, buildVerticalParams(44, 4));
        GlyphView slider = new GlyphView(activity, styler, settings.getClockStyle(), palette.text, 24);
        SettingsRowBuilder.updateSlider(slider, routine, routines, routine.start, routine.end);
        page.addView(slider, buildVerticalParams(16, 4));
        LinearLayout knobs = newLinearLayout();
        LinearLayout rulers = newLinearLayout();
        String[] labels = {"Start", "End"};
        int[] minutes = {routine.start, routine.end};
        for (int i = 0; i < 2; i++) {
            GlyphView knob = new GlyphView(activity, styler, settings.getClockStyle(), palette.text, 32);
            knob.setText(String.format(Locale.ROOT, "%02d:%02d", minutes[i] / 60, minutes[i] % 60));
            knobs.addView(knob, weightedRowParams(1.0F, knobs));
            SettingsRowBuilder.buildTimeRow(routines, rulers, slider, routine, labels[i], minutes[i], knob, new RoutineTimeSetter(routines, (byte) i));
        }
        page.addView(knobs, buildVerticalParams(48, 4));
        page.addView(rulers, buildVerticalParams(96, 4));
    }

    // The length of the next block in minutes: the ruler's minutes, or with Pomodoro on its
    // rounds of focus with a break between each two.
    private int blockLength(SettingsStore settings) {
        if (!settings.pomodoro.readValue(settings, SettingsStore.settingDescriptors[59])) return blockMinutes;
        return settings.getPomodoroCycles() * (settings.getPomodoroWork() + settings.getPomodoroRest()) - settings.getPomodoroRest();
    }

    // The next block's length as HH:MM.
    private String lengthText(SettingsStore settings) {
        int minutes = blockLength(settings);
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    // No block running: the length, a ruler that steps it (5 minutes, or one Pomodoro round a
    // step), the Pomodoro row (its label opens the Pomodoro popup, its switch turns rounds on)
    // and the slide that starts the block.
    private void renderStart(SettingsStore settings) {
        boolean pomodoro = settings.pomodoro.readValue(settings, SettingsStore.settingDescriptors[59]);
        GlyphView length = new GlyphView(activity, styler, settings.getClockStyle(), palette.text, isShortScreen() ? 56 : 72);
        length.setText(lengthText(settings));
        page.addView(length, buildVerticalParams(isShortScreen() ? 72 : 96, 16));
        page.addView(new RulerView(activity, palette, "Block length", steps -> {
            if (pomodoro) settings.pomodoroCycles.writeValue(settings, SettingsStore.settingDescriptors[64], UtilsKt.coerceInInt(settings.getPomodoroCycles() + steps, 1, 8));
            else blockMinutes = UtilsKt.coerceInInt(blockMinutes + steps * 5, 5, 720);
            length.setText(lengthText(settings));
        }), buildVerticalParams(48, 4));
        LinearLayout row = newLinearLayout();
        TextView label = makeText(this, "Pomodoro", 17.0F, palette.pressedFill, 8);
        label.setOnClickListener(new HomeShortcutClickListener(this, (byte) 5));
        row.addView(label, new LinearLayout.LayoutParams(0, -1, 1.0F));
        FrameLayout holder = new FrameLayout(activity);
        holder.addView(new ToggleSwitchView(activity, palette, pomodoro), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        holder.setContentDescription("Pomodoro, " + (pomodoro ? "on" : "off"));
        holder.setFocusable(true);
        holder.setOnClickListener(v -> {
            settings.pomodoro.writeValue(settings, SettingsStore.settingDescriptors[59], !pomodoro);
            render();
        });
        row.addView(holder, UtilsKt.dpToPx(activity, 76), -1);
        page.addView(row, buildVerticalParams(48, 4));
        // Bits 4 and 8 of the mask drop the focus and break minutes of a block without rounds.
        // The controller then applies the block, and the updater redraws and starts the timer.
        page.addView(new SlideToStartView(activity, styler, () -> {
            long start = System.currentTimeMillis();
            settings.startFocus(new FocusSession(start, start + blockLength(settings) * 60000L, settings.getPomodoroWork(), settings.getPomodoroRest(), pomodoro ? 0 : 12), false);
            activity.controller().update();
            activity.updater.run();
            return ActionFunction.UNIT;
        }), buildVerticalParams(72, 12));
    }

    // The screen-time chart, from the usage tracker's days: minutes per hour and per day. Its
    // button opens Settings, or the usage access step while that access is missing.
    private void renderScreenTime() {
        boolean granted = UtilsKt.hasUsageStatsPermission(activity);
        TextView button = makeText(this, granted ? "Screen time" : "Allow usage access for screen time", 12.0F, palette.pressedFill, 8);
        HomeTaskAction open = new HomeTaskAction(granted, chart);
        button.setOnClickListener(v -> open.execute());
        page.addView(button, buildVerticalParams(32, 8));
        if (!granted) return;
        Map days = ((AppUsageTracker) activity.services().dependencies.getValue()).loadCache();
        HashMap hourly = new HashMap();
        LinkedHashMap totals = new LinkedHashMap();
        for (Object o : new TreeMap(days).entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            LocalDate day = (LocalDate) entry.getKey();
            CountedTotals counts = (CountedTotals) entry.getValue();
            for (int hour = 0; hour < counts.values.length; hour++) hourly.put(day.atTime(hour, 0), counts.values[hour] / 60);
            totals.put(day, counts.total() / 60);
        }
        // The range is the day, week, month or year holding the chart's anchor date, today at first.
        LocalDate today = LocalDate.now();
        LocalDate anchor = chart.anchorDate != null ? chart.anchorDate : today;
        Period period = chart.period;
        LocalDate start = period == Period.DAY ? anchor : period == Period.WEEK
                ? anchor.with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).getFirstDayOfWeek()))
                : period == Period.MONTH ? anchor.withDayOfMonth(1) : anchor.withDayOfYear(1);
        LocalDate end = start.plus(1, period.unit).minusDays(1);
        page.addView(chart.createPeriodToggle(), buildVerticalParams(44, 4));
        page.addView(chart.createModeToggle(), buildVerticalParams(44, 4));
        page.addView(chart.buildChart(new DateRange(start, end, period), hourly, totals, today, true), chart.chartParams());
    }

    // Hours and minutes in the user's 12 or 24 hour preference.
    public final void updateClock() {
        if (clockView == null) return;
        LocalTime time = LocalTime.now();
        int hour = time.getHour();
        if (!DateFormat.is24HourFormat(activity)) hour = hour % 12 == 0 ? 12 : hour % 12;
        clockView.setText(String.format(Locale.ROOT, "%02d:%02d", hour, time.getMinute()));
    }

    // Minutes and seconds left in the block's current phase, rounded up to the whole second.
    public final void updateTimer(FocusSession session, long now) {
        if (timerView == null) return;
        long seconds = (session.timeUntilNextPhase(now) + 999L) / 1000L;
        timerView.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60L, seconds % 60L));
    }

    public final void renderBattery() {
        if (batteryView == null) return;
        boolean show = batteryPercent >= 0 && activity.settings().getShowBattery();
        batteryView.setText(show ? batteryPercent + "%" : "");
    }

    public final LinearLayout newLinearLayout() {
        return new LinearLayout(activity);
    }

    public static TextView makeHeader(HomeScreen screen, String text) {
        return screen.styler.createCaption(text, screen.palette.pressedFill);
    }

    // Bit 4 of mask leaves the color to the palette's primary text color.
    public static TextView makeText(HomeScreen screen, String text, float size, int color, int mask) {
        TextView view = screen.styler.createTextView(text, size, (mask & 4) != 0 ? screen.palette.text : color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public final LinearLayout.LayoutParams buildVerticalParams(int heightDp, int topMarginDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, UtilsKt.dpToPx(activity, heightDp));
        params.topMargin = UtilsKt.dpToPx(activity, topMarginDp);
        return params;
    }

    public final LinearLayout.LayoutParams verticalWeightParams(float weight, int topMarginDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, weight);
        params.topMargin = UtilsKt.dpToPx(activity, topMarginDp);
        return params;
    }

    // Equal-weight cells of a row, 6 dp apart.
    public final LinearLayout.LayoutParams weightedRowParams(float weight, ViewGroup row) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, weight);
        if (row.getChildCount() > 0) params.setMarginStart(UtilsKt.dpToPx(activity, 6));
        return params;
    }

    // Two columns side by side in landscape, else stacked; the weights share out the space.
    public final Pair splitColumns(LinearLayout content, float firstWeight, float secondWeight) {
        boolean wide = isLandscape();
        content.setOrientation(wide ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        LinearLayout first = styler.createLayout();
        LinearLayout second = styler.createLayout();
        LinearLayout.LayoutParams firstParams = wide ? new LinearLayout.LayoutParams(0, -1, firstWeight) : new LinearLayout.LayoutParams(-1, 0, firstWeight);
        LinearLayout.LayoutParams secondParams = wide ? new LinearLayout.LayoutParams(0, -1, secondWeight) : new LinearLayout.LayoutParams(-1, 0, secondWeight);
        if (wide) secondParams.setMarginStart(UtilsKt.dpToPx(activity, 16));
        else secondParams.topMargin = UtilsKt.dpToPx(activity, 12);
        content.addView(first, firstParams);
        content.addView(second, secondParams);
        return new Pair(first, second);
    }

    // A tap opens the app through the block and pause checks, a long press shows its menu.
    public final ImageView makeAppIcon(ItemKey item, int sizePx) {
        ImageView icon = new ImageView(activity);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.setContentDescription(item.text);
        icon.setFocusable(true);
        activity.loadIcon(icon, item, sizePx, null);
        icon.setOnClickListener(new ViewActionListener(this, item, (byte) 3));
        icon.setOnLongClickListener(new TaggedLongClickListener(this, item, (byte) 1));
        return icon;
    }

    public final LinearLayout makeCard(int color, View.OnClickListener onClick) {
        LinearLayout card = styler.createLayout();
        card.setGravity(Gravity.CENTER);
        card.setBackground(styler.createStateDrawable(UtilsKt.dpToPx(activity, 18), color));
        card.setFocusable(true);
        card.setOnClickListener(onClick);
        return card;
    }

    public final Configuration configuration() {
        return activity.getResources().getConfiguration();
    }

    public final boolean isLandscape() {
        return CommonUtils.isWideScreen(configuration());
    }

    public final boolean isTablet() {
        return configuration().smallestScreenWidthDp >= 600;
    }

    public final boolean isShortScreen() {
        return configuration().screenHeightDp < 700;
    }

    public final boolean isVerySmallScreen() {
        return configuration().screenHeightDp < 560;
    }
}
