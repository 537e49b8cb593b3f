/*
 * Builds a chart card that turns per-hour or per-day minute totals into one bar per hour, day or
 * month, depending on the range's period. buildChart fills the value array and adds a navigation
 * row, the total with smaller unit letters, a summary line and a BarPickerView, then calls
 * updateSummary to write the caption. The fields selectedIndex, period and showAverage hold state
 * across rebuilds, and an out-of-range selection falls back to the bar for today. The perActiveDay
 * flag switches the wording between recorded screen time and finished focus blocks.
 * createToggleRow draws both the period and mode toggles.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.still.launcher.ui.HomeActivity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

// A bar chart showing how much time a period contained, with its range and mode toggles.
public final class ScreenTimeChart {
    public LocalDate anchorDate;
    public final HomeScreen ui;
    public final HomeActivity activity;
    public final ThemeColors theme;
    public final ViewStyler widgets;
    /**
     * The selected value of the mode toggle, which is one of the two booleans offered by
     * createModeToggle; it starts as true.
     */
    public boolean showAverage;
    /**
     * The period marked in the period toggle; it starts at WEEK.
     */
    public Period period;
    // Bar picked by the user; -1 means none.
    public int selectedIndex;

    /**
     * Copies the activity and both style objects out of ui so the builders can reach them
     * directly; the palette comes from ui.palette and the widgets from ui.theme.
     */
    public ScreenTimeChart(HomeScreen ui) {
        this.ui = ui;
        activity = ui.activity;
        theme = ui.palette;
        widgets = ui.styler;
        showAverage = true;
        period = Period.WEEK;
        selectedIndex = -1;
    }

    // Adds a tile with a big number over a one-line caption to the row.
    public static final void addStat(ScreenTimeChart chart, LinearLayout row, int value, String label, View.OnClickListener action) {
        LinearLayout tile = chart.ui.makeCard(chart.theme.text, action);
        HomeScreen ui = chart.ui;
        tile.addView(HomeScreen.makeText(ui, String.valueOf(value), 23.0F, 0, 4));
        TextView caption = HomeScreen.makeHeader(ui, label);
        caption.setMaxLines(1);
        caption.setLetterSpacing(0.06F);
        caption.setPadding(0, UtilsKt.dpToPx(chart.activity, 4), 0, 0);
        tile.addView(caption);
        StringBuilder description;
        // A tile without an action is read aloud as its label followed by its value; a clickable
        // tile is always described as a streak whatever the label says, e.g. value 5 gives "Streak
        // 5, open the tower".
        if (action == null) {
            description = new StringBuilder(label);
            description.append(" ");
            description.append(value);
        } else {
            description = new StringBuilder("Streak ");
            description.append(value);
            description.append(", open the tower");
        }
        tile.setContentDescription(description.toString());
        row.addView(tile, ui.weightedRowParams(1.0F, row));
    }

    /**
     * Builds a new formatter on each call; ofPattern with no locale uses the default locale, so
     * day and month names follow the device.
     */
    public static String format(LocalDate date, String pattern) {
        return date.format(DateTimeFormatter.ofPattern(pattern));
    }

    // A button that moves the range by step; moving forward is disabled while the range holds today.
    public static final TextView createNavButton(ScreenTimeChart chart, DateRange range, LocalDate now, String glyph,
            long step, String description) {
        TextView button = ViewStyler.createPrimaryButton(chart.widgets, glyph, 23.0F,
                new ShiftRangeClick(step, chart, range, now));
        button.setGravity(Gravity.CENTER);
        button.setContentDescription(description);
        // Only the forward button is locked, and only while the range contains now; on the current
        // week "Later" is dimmed to a quarter opacity while "Earlier" stays active.
        if (step > 0L && range.contains(now)) {
            button.setEnabled(false);
            button.setAlpha(0.25F);
        }
        return button;
    }

    /**
     * Writes the caption under the total and the picker's spoken description, reading
     * chart.selectedIndex each time it runs. The branches are tried in order: a selected bar, no
     * data at all, a zero total, a day range, then an average per recorded day or per focus day.
     */
    public static final void updateSummary(int total, BarPickerView picker, DateRange range, ScreenTimeChart chart,
            TextView summary, LocalDate now, LinkedHashMap totals, boolean perActiveDay, int[] values) {
        LocalDate start = range.start;
        Period period = range.period;
        int length = values.length;
        int selected = chart.selectedIndex;
        String caption;
        // A selected bar takes priority over every other caption; e.g. in a day range, bar 9 reads
        // "9:00 to 10:00" followed by its minutes, while week and month ranges name the day at
        // that offset from start.
        if (selected >= 0 && selected < length) {
            String label;
            switch (period.ordinal()) {
                case 0:
                    label = selected + ":00 to " + (selected + 1) + ":00";
                    break;
                case 1:
                case 2:
                    label = format(start.plusDays(selected), "EEE d MMM");
                    break;
                case 3:
                    label = format(start.plusMonths(selected), "MMMM");
                    break;
                default:
                    throw new LauncherException();
            }
            String minutes = CommonUtils.formatMinutes(values[chart.selectedIndex]);
            caption = new StringBuilder(label).append("  \u00b7  ").append(minutes).toString();
            // Screen-time day and month bars then list their apps, most used first.
            if (perActiveDay && period != Period.DAY) {
                LocalDate first = period == Period.YEAR ? start.plusMonths(selected) : start.plusDays(selected);
                caption += chart.appsOf(new DateRange(first, period == Period.YEAR ? first.plusMonths(1).minusDays(1) : first, Period.DAY));
            }
        } else if (totals.isEmpty()) {
            // An empty totals map means no data has arrived at all, which is kept apart from a
            // range whose total is simply zero.
            caption = perActiveDay ? "Reading your screen time" : "Finish a block and it shows here.";
        } else if (total == 0) {
            String prefix = perActiveDay ? "Nothing recorded for this " : "No focus in this ";
            // Lower-cased with Locale.ROOT so the device locale cannot change the casing of the
            // period name.
            String periodName = period.label.toLowerCase(Locale.ROOT);
            caption = prefix.concat(periodName);
        } else if (period == Period.DAY) {
            caption = "Touch a bar to see its hour";
        } else if (perActiveDay) {
            // Recording started inside the range: say from when the average counts.
            if (((LocalDate) Collections.min(totals.keySet())).compareTo(start) > 0) {
                String average = CommonUtils.formatMinutes(range.averageOf(totals));
                String since = format((LocalDate) Collections.min(totals.keySet()), "d MMM");
                caption = new StringBuilder(average).append(" a day, recorded from ").append(since).toString();
            } else {
                caption = CommonUtils.formatMinutes(range.averageOf(totals)).concat(" a day");
            }
        } else {
            // Without perActiveDay, the same range average is worded as minutes on a focus day.
            caption = CommonUtils.formatMinutes(range.averageOf(totals)).concat(" on a focus day");
        }
        summary.setText(caption);
        // The description joins the period label, the formatted total and the caption just set,
        // e.g. "This week, " then the total, ". " and the caption.
        picker.setContentDescription(periodLabel(range, now) + ", " + CommonUtils.formatMinutes(total) + ". "
                + summary.getText());
    }

    // One line per app used in the range's recorded days, named by LabelFormatter case 0.
    public final String appsOf(DateRange range) {
        Map days = ((AppUsageTracker) activity.services().dependencies.getValue()).loadCache();
        Map<String, Integer> seconds = new HashMap<>();
        for (Object o : days.entrySet()) {
            Map.Entry day = (Map.Entry) o;
            if (range.contains((LocalDate) day.getKey())) {
                ((CountedTotals) day.getValue()).entries.forEach((pkg, value) -> seconds.merge((String) pkg, (Integer) value, Integer::sum));
            }
        }
        LabelFormatter name = new LabelFormatter(this, (byte) 0);
        StringBuilder lines = new StringBuilder();
        seconds.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(app -> lines.append('\n').append(name.extract(new Pair(app.getKey(), app.getValue() / 60))));
        return lines.toString();
    }

    // What the range control is labelled with: "Today", "This week", a month or a year.
    public static String periodLabel(DateRange range, LocalDate now) {
        Period period = range.period;
        LocalDate start = range.start;
        switch (period.ordinal()) {
            case 0:
                if (start.equals(now)) {
                    return "Today";
                }
                // Only the day right before now gets a name; any older day shows its weekday, day
                // and month.
                if (start.equals(now.minusDays(1L))) {
                    return "Yesterday";
                }
                return format(start, "EEE d MMM");
            case 1:
                if (range.contains(now)) {
                    return "This week";
                }
                // Week names test whether the range holds now or the date one week earlier; any
                // other week is shown as a start-to-end span.
                if (range.contains(now.minusWeeks(1L))) {
                    return "Last week";
                }
                return format(start, "d MMM") + " to " + format(range.end, "d MMM");
            case 2:
                return format(start, "MMMM yyyy");
            case 3:
                return String.valueOf(start.getYear());
            default:
                throw new LauncherException();
        }
    }

    // The app's label, or the last part of the package name when it cannot be read.
    public final String appLabel(String packageName) {
        Object label;
        try {
            PackageManager packageManager = activity.getPackageManager();
            label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Throwable e) {
            label = new FailureResult(e);
        }
        // E.g. "com.example.notes" with no readable label gives "notes".
        String fallback = StringUtils.substringAfterLast(packageName, '.', packageName);
        return (String) (label instanceof FailureResult ? fallback : label);
    }

    // Short portrait screens get a fixed height, everything else shares the space by weight.
    public final LinearLayout.LayoutParams chartParams() {
        HomeScreen ui = this.ui;
        // Landscape skips the height test, so even a short landscape screen gets weighted params.
        if (!ui.isLandscape() && ui.activity.getResources().getConfiguration().screenHeightDp < 600) {
            return ui.buildVerticalParams(240, 6);
        }
        return ui.verticalWeightParams(1.0F, 6);
    }

    // The whole chart card: range navigation, total, summary line and bars.
    public final LinearLayout buildChart(DateRange range, Map hourly, LinkedHashMap totals, LocalDate now,
            boolean perActiveDay) {
        LocalDate start = range.start;
        LocalDate end = range.end;
        Period period = range.period;
        int[] values;
        // One value per bar: 24 hours read from the hourly map keyed by the start date at each
        // hour, one value per day from start to end, or 12 months summed from totals. Missing keys
        // count as zero.
        switch (period.ordinal()) {
            case 0:
                values = new int[24];
                for (int hour = 0; hour < 24; hour++) {
                    Integer minutes = (Integer) hourly.get(start.atTime(hour, 0));
                    values[hour] = minutes != null ? minutes.intValue() : 0;
                }
                break;
            case 1:
            case 2: {
                // The day count is inclusive and based on epoch days, e.g. a range from the 1st to
                // the 7th gives 7 bars, even across a month end.
                int dayCount = (int) end.toEpochDay() - (int) start.toEpochDay() + 1;
                values = new int[dayCount];
                for (int index = 0; index < dayCount; index++) {
                    Integer minutes = (Integer) totals.get(start.plusDays(index));
                    values[index] = minutes != null ? minutes.intValue() : 0;
                }
                break;
            }
            case 3:
                values = new int[12];
                // Days outside the start year are skipped, so other years in totals do not spill
                // into these bars; e.g. 30 minutes on 3 March and 45 on 20 March make the third
                // bar 75.
                for (Map.Entry entry : (Set<Map.Entry>) totals.entrySet()) {
                    LocalDate day = (LocalDate) entry.getKey();
                    int minutes = ((Number) entry.getValue()).intValue();
                    if (day.getYear() == start.getYear()) {
                        values[day.getMonthValue() - 1] += minutes;
                    }
                }
                break;
            default:
                throw new LauncherException();
        }
        int total = range.totalOf(totals);
        // The current bar is worked out from the clock's own date and hour, not from the now
        // argument used for navigation and labels.
        LocalDateTime nowTime = LocalDateTime.now();
        LocalDate today = nowTime.toLocalDate();
        // The bar for the current moment, or -1 when the range does not hold it.
        int currentBar;
        if (!range.contains(today)) {
            currentBar = -1;
        } else {
            switch (period.ordinal()) {
                case 0:
                    currentBar = nowTime.getHour();
                    break;
                case 1:
                case 2:
                    // Days since the range start, e.g. today being the third day of the week gives
                    // bar 2.
                    currentBar = (int) (today.toEpochDay() - start.toEpochDay());
                    break;
                case 3:
                    currentBar = today.getMonthValue() - 1;
                    break;
                default:
                    throw new LauncherException();
            }
        }
        ThemeColors theme = this.theme;
        int background = theme.text;
        HomeScreen ui = this.ui;
        LinearLayout card = ui.makeCard(background, null);
        LinearLayout nav = ui.newLinearLayout();
        nav.setGravity(Gravity.CENTER_VERTICAL);
        // The Earlier and Later buttons are 56dp wide and fill the 44dp row height, and the period
        // label takes the remaining width by weight.
        TextView earlier = createNavButton(this, range, now, "\u2039", -1L, "Earlier");
        HomeActivity activity = this.activity;
        nav.addView(earlier, UtilsKt.dpToPx(activity, 56), -1);
        nav.addView(HomeScreen.makeHeader(ui, periodLabel(range, now)), new LinearLayout.LayoutParams(0, -2, 1.0F));
        nav.addView(createNavButton(this, range, now, "\u203a", 1L, "Later"), UtilsKt.dpToPx(activity, 56), -1);
        LinearLayout.LayoutParams navParams = new LinearLayout.LayoutParams(-1, UtilsKt.dpToPx(activity, 44));
        navParams.topMargin = UtilsKt.dpToPx(activity, 4);
        card.addView(nav, navParams);
        // The total, or with Average on the range's average per recorded day, with its unit
        // letters drawn at half size.
        SpannableString totalText = new SpannableString(CommonUtils.formatMinutes(showAverage ? range.averageOf(totals) : total));
        // Each run of lower-case letters in the formatted total gets a 0.5 RelativeSizeSpan, so
        // letters shrink while digits keep their full size.
        RegexPattern unitPattern = new RegexPattern("[a-z]+");
        if (totalText.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + totalText.length());
        }
        DeferredAction firstMatch = new DeferredAction(unitPattern, totalText, (byte) 3);
        MatchNextFunction nextMatch = MatchNextFunction.NEXT;
        MatchSequence matches = new MatchSequence(firstMatch, nextMatch);
        MatchIterator iterator = (MatchIterator) matches.iterator();
        while (iterator.hasNext()) {
            Matcher matcher = ((RegexMatch) iterator.next()).matcher;
            totalText.setSpan(new RelativeSizeSpan(0.5F), UtilsKt.untilIntRange(matcher.start(), matcher.end()).first,
                    UtilsKt.untilIntRange(matcher.start(), matcher.end()).last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Short screens use a 32sp title instead of 40sp.
        float titleSize = ui.isShortScreen() ? 32.0F : 40.0F;
        int index = 0;
        TextView title = HomeScreen.makeText(ui, "", titleSize, 0, 4);
        title.setText(totalText);
        title.setMaxLines(1);
        card.addView(title, -1, -2);
        int muted = theme.pressedFill;
        int shortPad = 8;
        TextView summary = HomeScreen.makeText(ui, "", 12.0F, muted, 8);
        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(-1, -2);
        summaryParams.topMargin = UtilsKt.dpToPx(activity, 2);
        card.addView(summary, summaryParams);
        BarPickerView picker = new BarPickerView(activity, theme);
        int length = values.length;
        int selected = selectedIndex;
        // A saved selection that does not fit the new bar count falls back to the current bar,
        // which is -1 when the range does not hold today, leaving nothing selected.
        if (selected < 0 || selected >= length) {
            selected = currentBar;
        }
        ArrayList labels;
        // Hour bars are labelled only at 0, 6, 12 and 18, and month-view day bars only on days 1,
        // 8, 15, 22 and 29. Week and year bars each get the narrow one-letter weekday or month
        // name from the five-letter pattern.
        switch (period.ordinal()) {
            case 0:
                labels = new ArrayList<>(24);
                for (; index < 24; index++) {
                    labels.add(index % 6 == 0 ? String.valueOf(index) : "");
                }
                break;
            case 1:
                labels = new ArrayList<>(7);
                for (; index < 7; index++) {
                    labels.add(format(start.plusDays(index), "EEEEE"));
                }
                break;
            case 2: {
                int dayOfMonth = end.getDayOfMonth();
                // The label count is the end's day of month, which equals the bar count when the
                // range starts on the 1st.
                labels = new ArrayList<>(dayOfMonth);
                for (; index < dayOfMonth; index++) {
                    labels.add(index % 7 == 0 ? String.valueOf(index + 1) : "");
                }
                break;
            }
            case 3:
                labels = new ArrayList<>(12);
                for (; index < 12; index++) {
                    labels.add(format(start.plusMonths(index), "MMMMM"));
                }
                break;
            default:
                throw new LauncherException();
        }
        // Values, labels and selection are set straight on the picker, and invalidate then
        // requests a redraw that uses them.
        picker.values = values;
        picker.labels = labels;
        picker.selected = selected;
        picker.setFocusable(true);
        picker.invalidate();
        // The listener is built with the same arguments as the first updateSummary call below, so
        // a pick works from the same data.
        picker.setOnPick(new SelectionHandler(total, picker, range, this, summary, now, totals, perActiveDay, values));
        updateSummary(total, picker, range, this, summary, now, totals, perActiveDay, values);
        // Short screens pass 8 instead of 18 as the second argument, and the 18dp side margins and
        // 14dp bottom margin inset the bars inside the card.
        LinearLayout.LayoutParams barParams = ui.verticalWeightParams(1.0F, !ui.isShortScreen() ? 18 : shortPad);
        barParams.setMarginStart(UtilsKt.dpToPx(activity, 18));
        barParams.setMarginEnd(UtilsKt.dpToPx(activity, 18));
        barParams.bottomMargin = UtilsKt.dpToPx(activity, 14);
        card.addView(picker, barParams);
        return card;
    }

    // One toggle row, used for both the period and the mode toggles.
    public final LinearLayout createToggleRow(List options, Object selected, KeyExtractor label,
            KeyExtractor onSelect) {
        HomeScreen ui = this.ui;
        LinearLayout row = ui.newLinearLayout();
        ThemeColors theme = this.theme;
        int background = theme.text;
        HomeActivity activity = this.activity;
        float radius = UtilsKt.dpToPx(activity, 24);
        ViewStyler widgets = this.widgets;
        row.setBackground(widgets.createStrokedDrawable(radius, background));
        int inset = UtilsKt.dpToPx(activity, 4);
        row.setPadding(inset, inset, inset, inset);
        for (Object option : options) {
            // An option is on when it equals selected, e.g. Boolean.TRUE when showAverage is true.
            // The on option gets primary-coloured text over an accent pill, and every other option
            // gets muted text and no background.
            boolean isOn = UtilsKt.areEqual(option, selected);
            TextView view = HomeScreen.makeText(ui, (String) label.extract(option), 17.0F,
                    isOn ? theme.text : theme.pressedFill, 0);
            if (isOn) {
                int accent = theme.accent;
                view.setBackground(widgets.createStrokedDrawable(UtilsKt.dpToPx(activity, 20), accent));
            }
            view.setSelected(isOn);
            view.setFocusable(true);
            // The handler is built with onSelect and this loop's own option, so each view reports
            // the choice it stands for.
            view.setOnClickListener(clicked -> onSelect.extract(option));
            // Zero width with weight 1 splits the row evenly between the options.
            row.addView(view, new LinearLayout.LayoutParams(0, -1, 1.0F));
        }
        return row;
    }

    /**
     * Offers every period in Period.ALL with the current one marked; each is labelled by its name
     * and a choice goes to LabelFormatter case 1.
     */
    public final LinearLayout createPeriodToggle() {
        Period period = this.period;
        KeyExtractor label = item -> ((Period) item).label;
        LabelFormatter onSelect = new LabelFormatter(this, (byte) 1);
        return createToggleRow(Period.ALL, period, label, onSelect);
    }

    /**
     * Offers true then false, with the one equal to showAverage marked as on.
     */
    public final LinearLayout createModeToggle() {
        return createToggleRow(ArrayUtils.asList(new Boolean[]{Boolean.TRUE, Boolean.FALSE}), showAverage,
                item -> (Boolean) item ? "Average" : "Total", new LabelFormatter(this, (byte) 3));
    }
}
