package unnamed;

import android.content.SharedPreferences;
import android.media.AudioManager;

import app.still.launcher.StillApp;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsStore {
  public final SharedPreferences prefs;

  public Task changeListener;

  public SettingsStore(StillApp app) {
    SharedPreferences prefs = app.getSharedPreferences("still", 0);
    prefs.getClass();
    this.prefs = prefs;
    this.changeListener = new SwitchProvider((byte) 1);
    this.showDate = new BoolPreference(this, "show_date", true);
    this.showBattery = new BoolPreference(this, "show_battery", true);
    this.textSize =
        new IconLoader(this, "text_size", TextSize.NORMAL, TextSize.ENTRIES);
    this.typeface = new IconLoader(this, "typeface", FontStyle.OUTFIT, FontStyle.ENTRIES);
    this.clockStyle = new IconLoader(this, "clock_style", ClockStyle.BLOCKS, ClockStyle.ENTRIES);
    this.theme = new IconLoader(this, "theme", Theme.PAPER, Theme.ENTRIES);
    this.accent = new IconLoader(this, "accent", Accent.EMBER, Accent.ENTRIES);
    this.darkFrom = new IntPreference(this, "dark_from", 1200, halfHourMinutes);
    this.lightFrom = new IntPreference(this, "light_from", 420, halfHourMinutes);
    this.letterRail = new BoolPreference(this, "letter_rail", true);
    this.recentsEnabled = new BoolPreference(this, "recents_enabled", true);
    this.searchIcons = new BoolPreference(this, "search_icons", false);
    this.resultOrder = new IconLoader(this, "result_order", ResultOrder.BEST_MATCH, ResultOrder.ENTRIES);
    this.matchMode = new IconLoader(this, "match_mode", MatchMode.ANYWHERE, MatchMode.ENTRIES);
    this.autoKeyboard = new BoolPreference(this, "auto_keyboard", true);
    this.autoOpenSingle = new BoolPreference(this, "auto_open_single", false);
    this.recents = new ChainSource(this, "recents");
    this.swipeUp = new PreferenceSetting(this, "gesture_swipe_up", "all_apps");
    this.swipeLeft = new PreferenceSetting(this, "gesture_swipe_left", "none");
    this.swipeRight = new PreferenceSetting(this, "gesture_swipe_right", "none");
    this.doubleTap = new PreferenceSetting(this, "gesture_double_tap", "none");
    this.favorites = new ChainSource(this, "favorites");
    this.widgets = new ChainSource(this, "widgets");
    this.askedCalendar = new BoolPreference(this, "asked_calendar", false);
    this.hidden = new ChainSource(this, "hidden");
    this.paused = new ChainSource(this, "paused");
    this.nameLines = new ChainSource(this, "names");
    this.frictionOnDistracting = new BoolPreference(this, "friction_distracting", true);
    this.risingPause = new BoolPreference(this, "rising_pause", true);
    this.askWhy = new BoolPreference(this, "", true);
    this.dailyLimit = new IntPreference(this, "daily_limit", 0, DurationTable.durations);
    this.grayBlocks = new BoolPreference(this, "gray_blocks", false);
    this.grayOn = new BoolPreference(this, "gray_on", false);
    this.grayRule = new PreferenceSetting(this, "gray_rule", "");
    this.screenTime = new BoolPreference(this, "screen_time", true);
    this.openLines = new ChainSource(this, "opens");
    this.reasonLines = new ChainSource(this, "reasons");
    this.addedOffRecents = new ChainSource(this, "off_recents");
    this.keptInRecents = new ChainSource(this, "kept_recents");
    this.allowedLines = new ChainSource(this, "");
    this.music = new BoolPreference(this, "music", true);
    this.pauseOpens = new BoolPreference(this, "pause_opens", true);
    this.waitAfterBreak = new BoolPreference(this, "wait_after_break", false);
    this.chime = new BoolPreference(this, "chime", true);
    this.recentsGate = new BoolPreference(this, "recents_gate", true);
    this.vibrate = new BoolPreference(this, "vibrate", true);
    this.haptics = new BoolPreference(this, "haptics", true);
    this.musicLines = new ChainSource(this, "music_apps");
    this.banking = new BoolPreference(this, "banking", true);
    this.bankingOffLines = new ChainSource(this, "banking_off");
    this.essentialsAdded = new BoolPreference(this, "essentials_added", false);
    this.setupDone = new BoolPreference(this, "setup_done", false);
    this.setupResume = new BoolPreference(this, "setup_resume", false);
    this.plainIcons = new BoolPreference(this, "plain_icons", true);
    this.routinesShown = new BoolPreference(this, "routines_shown", false);
    this.allowedShown = new BoolPreference(this, "allowed_shown", true);
    this.deskCharging = new BoolPreference(this, "desk_charging", true);
    this.pinnedApps = new ChainSource(this, "pinned");
    this.essentialApps = new ChainSource(this, "essentials");
    this.pomodoro = new BoolPreference(this, "pomodoro", false);
    this.until = new BoolPreference(this, "until", false);
    this.exitRule = new IconLoader(this, "exit_rule", ExitRule.PARACHUTE, ExitRule.ENTRIES);
    this.pomodoroWork = new IntPreference(this, "pomo_work", 25, workMinutes);
    this.pomodoroRest = new IntPreference(this, "pomo_rest", 5, restMinutes);
    this.pomodoroCycles = new IntPreference(this, "pomo_cycles", 4, cycleCounts);
    this.silence = new BoolPreference(this, "silence", true);
    this.sound = new IconLoader(this, "sound", Sound.OFF, Sound.ENTRIES);
    this.silencing = new BoolPreference(this, "silencing", false);
    this.savedPolicy = new ChainSource(this, "saved_policy");
    this.history = new ChainSource(this, "history");
    this.historyCache = EmptyMap.INSTANCE;
    this.tally = new ChainSource(this, "tally");
    this.completedNotice = new BoolPreference(this, "completed_notice", false);
    migrate();
  }

  public final BoolPreference showDate;

  public final boolean getShowDate() {
    ExtendedMarker prop = settingDescriptors[0];
    return showDate.readValue(this, prop);
  }

  public final BoolPreference showBattery;

  public final boolean getShowBattery() {
    ExtendedMarker prop = settingDescriptors[1];
    return showBattery.readValue(this, prop);
  }

  public final BoolPreference silence;

  public final boolean getSilence() {
    ExtendedMarker prop = settingDescriptors[65];
    return silence.readValue(this, prop);
  }

  public final BoolPreference silencing;

  public final boolean getSilencing() {
    ExtendedMarker prop = settingDescriptors[67];
    return silencing.readValue(this, prop);
  }

  public final IconLoader sound;

  public final Sound getSound() {
    ExtendedMarker prop = settingDescriptors[66];
    return (Sound) sound.loadEnumPref(this, prop);
  }

  public final IconLoader textSize;

  public final TextSize getTextSize() {
    ExtendedMarker prop = settingDescriptors[2];
    return (TextSize) textSize.loadEnumPref(this, prop);
  }

  public final IconLoader theme;

  public final Theme getTheme() {
    ExtendedMarker prop = settingDescriptors[5];
    return (Theme) theme.loadEnumPref(this, prop);
  }

  public final IconLoader typeface;

  public final FontStyle getTypeface() {
    ExtendedMarker prop = settingDescriptors[3];
    return (FontStyle) typeface.loadEnumPref(this, prop);
  }

  public final boolean isPaused(String packageName) {
    if (!getPaused().contains(packageName)) {
      ExtendedMarker prop = settingDescriptors[27];
      if (!frictionOnDistracting.readValue(this, prop) || !isAllowed(packageName)) {
        return false;
      }
    }
    return true;
  }

  public String historyRaw;

  public Map historyCache;

  public final Map getHistory() {
    String raw = prefs.getString("history", "");
    raw.getClass();
    if (!raw.equals(historyRaw)) {
      ExtendedMarker prop = settingDescriptors[69];
      ArrayList list = history.get(this, prop);
      BuildableMap parsed = MapHelpers.createDefault();
      for (Object line : list) {
        String entry = (String) line;
        String value;
        entry.getClass();
        // Lines look like "<date> <time>=<value>".
        int indexOf = entry.indexOf(61, 0);
        if (indexOf == -1) {
          value = "";
        } else {
          value = entry.substring(indexOf + 1, entry.length());
        }
        Integer secs = NumberParser.parseInteger(value);
        if (secs != null) {
          LocalDateTime time;
          try {
            String timestamp = StringUtils.substringBefore(entry, '=').replace(' ', 'T');
            timestamp.getClass();
            time = LocalDateTime.parse(timestamp + ":00");
          } catch (DateTimeParseException e) {
            continue;
          }
          time.getClass();
          parsed.put(time, secs);
        }
      }
      historyCache = MapHelpers.orDefault(parsed);
      historyRaw = raw;
    }
    return historyCache;
  }

  public final void importBackup(String json) throws InvalidBackupException {
    json.getClass();
    List list = settingsSchema;
    list.getClass();
    JSONObject backup;
    try {
      backup = new JSONObject(json);
      boolean correctFormat = UtilsKt.areEqual(backup.optString("format"), "still-launcher-backup");
      if (!correctFormat) {
        throw new InvalidBackupException("Not a Still backup file");
      }
      if (!(backup.getInt("version") <= 1)) {
        throw new InvalidBackupException("Backup is from a newer version");
      }
      JSONObject settings = backup.getJSONObject("settings");
      LinkedHashMap<String, Object> map = new LinkedHashMap<>();
      for (Object object : list) {
        ValueSpec descriptor = (ValueSpec) object;
        if (settings.has(descriptor.title)) {
          String title = descriptor.title;
          Object value = settings.get(title);
          value.getClass();
          map.put(title, CommonUtils.parseValue(descriptor, value));
        }
      }
      if (map.isEmpty()) {
        throw new InvalidBackupException("Backup contains no settings");
      }
      // Widgets, an active silencing with the sound state saved for it, and the routine arming
      // times survive the restore.
      ExtendedMarker prop = settingDescriptors[22];
      ArrayList list1 = widgets.get(this, prop);
      android.content.SharedPreferences.Editor editor = prefs.edit().clear();
      if (getSilencing()) {
        editor.putBoolean("silencing", true).putString("saved_policy", prefs.getString("saved_policy", ""))
            .putInt("ringer_at_start", prefs.getInt("ringer_at_start", AudioManager.RINGER_MODE_NORMAL));
      }
      SharedPreferences.Editor writer = editor.putString("widgets", ListUtils.joinToText(list1, "\n", null, 62));
      for (int slot = 0; slot < 3; slot++) {
        writer.putLong("routine_armed_" + slot, System.currentTimeMillis());
      }
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        String key = entry.getKey();
        Object value = entry.getValue();
        if (value instanceof Boolean) {
          writer.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
          writer.putInt(key, ((Number) value).intValue());
        } else if (value instanceof String) {
          writer.putString(key, (String) value);
        } else if (value instanceof List) {
          writer.putString(key, ListUtils.joinToText((Iterable) value, "\n", null, 62));
        }
      }
      writer.apply();
      migrate();
    } catch (JSONException e) {
      throw new InvalidBackupException("File is damaged or not a backup");
    }
  }

  public final void saveFocus(FocusSession focus) {
    prefs.edit()
        .putLong("focus_start", focus.startAt)
        .putLong("focus_end", focus.endAt)
        .putLong("focus_paused", focus.pausedAt)
        .putLong("focus_counted", focus.countedFrom)
        .apply();
    changeListener.execute();
  }

  public final boolean isAllowed(String key) {
    key.getClass();
    ArrayList add = getAddedOffRecents();
    return !getKeptInRecents().contains(key)
        && (add.contains(key) || SocialAppPackages.socialApps.contains(StringUtils.substringBefore(key, '/')));
  }

  public final Theme resolveTheme(boolean systemIsDark) {
    LocalTime time = LocalTime.now();
    Theme current = getTheme();
    int currentMinutes = time.getHour() * 60 + time.getMinute();
    ExtendedMarker prop = settingDescriptors[7];
    int darkStartTime = darkFrom.readValue(this, prop);
    ExtendedMarker prop1 = settingDescriptors[8];
    int lightStartTime = lightFrom.readValue(this, prop1);
    int ordinal = current.ordinal();
    // The fourth theme follows the dark/light schedule, the fifth follows the system.
    if (ordinal != 3) {
      if (ordinal != 4) {
        return current;
      }
      return systemIsDark ? Theme.GRAPHITE : Theme.PAPER;
    }
    boolean isDark = false;
    if (darkStartTime != lightStartTime) {
      if (darkStartTime < lightStartTime) {
        if (currentMinutes >= darkStartTime && currentMinutes < lightStartTime) {
          isDark = true;
        }
      } else {
        if (currentMinutes >= darkStartTime || currentMinutes < lightStartTime) {
          isDark = true;
        }
      }
    }
    if (isDark) {
      return Theme.GRAPHITE;
    }
    return Theme.PAPER;
  }

  public final Map getNameMap() {
    ExtendedMarker prop = settingDescriptors[26];
    ArrayList list = nameLines.get(this, prop);
    ArrayList entries = new ArrayList();
    for (Object line : list) {
      List parts = StringUtils.split((String) line, new char[]{'\t'}, 2, 2);
      Pair pair = null;
      if (parts.size() == 2) {
        Pair pair2 = new Pair(parts.get(0), parts.get(1));
        pair = pair2;
      } else {
        pair = null;
      }
      if (pair != null) {
        entries.add(pair);
      }
    }
    return MapHelpers.toMap(entries);
  }

  public final ParachuteReward getParachutes() {
    SharedPreferences prefs = this.prefs;
    int weeks;
    return new ParachuteReward(UtilsKt.coerceInInt(prefs.getInt("parachutes", 3), 0, 99),
        (weeks = prefs.getInt("parachute_weeks", 0)) >= 0 ? weeks : 0);
  }

  public final void setHistory(List workIntervals) {
    Map existing = getHistory();
    ZoneId zone = ZoneId.systemDefault();
    zone.getClass();
    ArrayList formatted = UtilsKt.formatEntries(UtilsKt.countByHour(existing, workIntervals, zone));
    ExtendedMarker prop = settingDescriptors[69];
    history.set(this, prop, formatted);
  }

  public final RoutineSchedule getRoutine(int slot) {
    String raw = prefs.getString("routine_" + slot, null);
    if (raw != null) {
      RoutineSchedule parsed = CommonUtils.parseTimeRange(raw);
      if (parsed != null) {
        return parsed;
      }
    }
    return RoutineSchedule.DEFAULT;
  }

  public final FocusSession focusAt(long now) {
    SharedPreferences prefs = this.prefs;
    if (prefs.getBoolean("focus_active", false)) {
      long startAt = prefs.getLong("focus_start", now);
      long endAt = prefs.getLong("focus_end", 0);
      int workMinutes = prefs.getInt("focus_work", 0);
      int restMinutes = prefs.getInt("focus_rest", 0);
      long pausedAt = prefs.getLong("focus_paused", 0);
      long countedFrom = prefs.getLong("focus_counted", startAt);
      ExtendedMarker prop = settingDescriptors[41];
      boolean appsUnlocked = pauseOpens.readValue(this, prop);
      FocusSession session = new FocusSession(startAt, endAt, workMinutes, restMinutes, pausedAt, countedFrom, appsUnlocked);
      // A session paused for more than 12 hours is ended.
      if (session.isPaused() && now - pausedAt > 43200000L) {
        endFocus(session, pausedAt);
        return nextRoutineFocus(now);
      } else {
        Long crossedBreakAt = null;
        ExtendedMarker prop2 = settingDescriptors[42];
        boolean canBreak = waitAfterBreak.readValue(this, prop2);
        if (canBreak && session.hasWorkAndRest() && !session.isPaused()) {
          // End of the first work/rest cycle after the last counted moment.
          long cycleMillis = (workMinutes + restMinutes) * 60000L;
          long sinceCounted = countedFrom - startAt;
          if (sinceCounted < 0) {
            sinceCounted = 0;
          }
          long intervalsDone = sinceCounted / cycleMillis + 1;
          Long lastBreakAt = startAt + intervalsDone * cycleMillis;
          if (lastBreakAt <= now && lastBreakAt < endAt) {
            crossedBreakAt = lastBreakAt;
          }
        }
        if (crossedBreakAt != null) {
          setHistory(session.getWorkIntervals(crossedBreakAt));
          long breakAt = crossedBreakAt;
          if (!session.isPaused()) {
            session = FocusSession.copy(session, 0, 0, breakAt, breakAt, 79);
          }
          saveFocus(session);
          return session;
        }
        if (!session.isFinished(now)) {
          return session;
        }
        endFocus(session, endAt);
        boolean finishedASession = endAt > startAt;
        ExtendedMarker prop3 = settingDescriptors[71];
        completedNotice.writeValue(this, prop3, finishedASession);
      }
    }
    return nextRoutineFocus(now);
  }

  public static FocusSession currentFocus(SettingsStore store) {
    return store.focusAt(System.currentTimeMillis());
  }

  public final void setAllowedLines(ArrayList newLines) {
    List deduped = ListUtils.toList(ListUtils.distinct(newLines));
    List fewer = ListUtils.takeLast(deduped, 40);
    ExtendedMarker prop = settingDescriptors[39];
    allowedLines.set(this, prop, fewer);
    changeListener.execute();
  }

  public final void setFavorites(List favoriteApps) {
    ExtendedMarker prop = settingDescriptors[21];
    favorites.set(this, prop, favoriteApps);
  }

  public final void setAllowed(String packageName, boolean allowed) {
    ArrayList informed = ListUtils.withItem(getAddedOffRecents(), packageName);
    ArrayList after = allowed
        ? informed
        : ListUtils.withoutItem(informed, packageName);
    ExtendedMarker prop = settingDescriptors[37];
    addedOffRecents.set(this, prop, after);
    ArrayList after1 = allowed
        ? ListUtils.withoutItem(ListUtils.withItem(getKeptInRecents(), packageName), packageName)
        : ListUtils.withItem(getKeptInRecents(), packageName);
    ExtendedMarker prop1 = settingDescriptors[38];
    keptInRecents.set(this, prop1, after1);
  }

  public final void setRoutine(int slot, RoutineSchedule routine) {
    prefs.edit().putString("routine_" + slot, routine.serialize())
        .putLong("routine_armed_" + slot, System.currentTimeMillis()).apply();
    changeListener.execute();
  }

  public final void migrate() {
    SharedPreferences prefs = this.prefs;
    if (prefs.getInt("schema", 1) >= 2) {
      return;
    }
    // Schema 1 to 2: merge the legacy lists into one and drop old keys.
    android.content.SharedPreferences.Editor editor = prefs.edit().putInt("schema", 2);
    if (prefs.contains("") || prefs.contains("") || prefs.contains("")) {
      List legacyKeys = ArrayUtils.asList(new String[]{"", "", ""});
      ArrayList packages = new ArrayList();
      for (Object raw : legacyKeys) {
        String key = (String) raw;
        String string = prefs.getString(key, "");
        string.getClass();
        CollectionUtils.addAllTo(packages, StringUtils.split(string, new char[]{}, 0, 6));
      }
      ArrayList sane = new ArrayList();
      for (Object line : packages) {
        if (((String) line).length() > 0) {
          sane.add(line);
        }
      }
      List distinct = ListUtils.toList(ListUtils.distinct(sane));
      List fewer = ListUtils.takeLast(distinct, 40);
      editor.putString("", ListUtils.joinToText(fewer, "\n", null, 62));
    }
    editor.remove("");
    editor.remove("");
    editor.remove("active_bag");
    editor.remove("silence");
    if (hasRoutines()) {
      editor.putBoolean("routines_shown", true);
    }
    editor.apply();
  }

  public final void startFocus(FocusSession session, boolean fromRoutine) {
    prefs.edit()
        .putBoolean("focus_active", true)
        .putLong("focus_start", session.startAt)
        .putLong("focus_end", session.endAt)
        .putInt("focus_work", session.workMinutes)
        .putInt("focus_rest", session.restMinutes)
        .putBoolean("focus_routine", fromRoutine)
        .remove("focus_paused").remove("focus_counted").remove("extensions")
        .putBoolean("completed_notice", false)
        .apply();
    changeListener.execute();
  }

  public final void recordTally(String outcome) {
    ExtendedMarker prop = settingDescriptors[70];
    ChainSource source = tally;
    ArrayList existing = source.get(this, prop);
    LocalDate today = LocalDate.now();
    today.getClass();
    BuildableMap parsed = MapHelpers.createDefault();
    for (Object line : existing) {
      String entry = (String) line;
      Integer count = NumberParser.parseInteger(StringUtils.substringAfter(entry, '=', ""));
      if (count == null) {
        continue;
      }
      int separator = StringUtils.lastIndexOf(entry, '=');
      String day;
      if (separator == -1) {
        day = entry;
      } else {
        day = entry.substring(0, separator);
      }
      parsed.put(day, count);
    }
    BuildableMap counts = MapHelpers.orDefault(parsed);
    HashMap mutable = new HashMap(counts);
    String key = today + " " + outcome;
    Integer before = (Integer) mutable.get(key);
    int newCount = (before != null ? before : 0) + 1;
    mutable.put(key, newCount);
    Set entries = mutable.entrySet();
    entries.getClass();
    Iterable sorted = ListUtils.take(ListUtils.sortedWith(entries, new ByDateComparator((byte) 8)), 2000);
    ArrayList result = new ArrayList(CollectionUtils.collectionSizeOrDefault(sorted, 10));
    for (Object pair : sorted) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) pair;
      Object day = entry.getKey();
      Object value = entry.getValue();
      result.add(day + "=" + value);
    }
    source.set(this, prop, result);
  }

  public final FocusSession nextRoutineFocus(long now) {
    if (getExitRule() == ExitRule.PARACHUTE && getParachutes().count == 0) {
      return null;
    } else if (!getRoutinesShown()) {
      return null;
    } else if (now < prefs.getLong("routine_dismissed", 0)) {
      return null;
    } else {
      ZoneId zone = ZoneId.systemDefault();
      LocalDateTime now1 = Instant.ofEpochMilli(now).atZone(zone).toLocalDateTime();
      IntRangeValue range = UtilsKt.untilIntRange(0, 3);
      ArrayList results = new ArrayList();
      Iterator iterator = range.iterator();
      while (iterator.hasNext()) {
        int slot = ((IntRangeIterator) iterator).nextInt();
        RoutineSchedule schedule = getRoutine(slot);
        now1.getClass();
        int endMinute = schedule.end;
        int startMinute = schedule.start;
        Pair activeSpan = null;
        if (schedule.enabled && startMinute != endMinute) {
          // The running span may have started today or, past midnight, yesterday.
          for (long day = 0; day < 2; day++) {
            LocalDate date = now1.toLocalDate().minusDays(day);
            int dayBit = 1 << (date.getDayOfWeek().getValue() % 7);
            if ((schedule.days & dayBit) != 0) {
              LocalDateTime start = date.atStartOfDay().plusMinutes(startMinute);
              LocalDateTime end = (endMinute <= startMinute
                  ? date.plusDays(1) : date).atStartOfDay().plusMinutes(endMinute);
              if (!now1.isBefore(start) && now1.isBefore(end)) {
                activeSpan = new Pair(start, end);
                break;
              }
            }
          }
        }
        Long endMillis = null;
        if (activeSpan != null) {
          long end = ((LocalDateTime) activeSpan.second).atZone(zone).toInstant().toEpochMilli();
          // Spans that started before the routine was last armed are skipped.
          if (((LocalDateTime) activeSpan.first).atZone(zone).toInstant().toEpochMilli() >= prefs.getLong("routine_armed_" + slot, 0)) {
            endMillis = end;
          }
        }
        if (endMillis != null) {
          results.add(endMillis);
        }
      }
      Long earliestEnd = results.isEmpty() ? null : (Long) Collections.min(results);
      if (earliestEnd == null) {
        return null;
      }
      FocusSession session = new FocusSession(now, earliestEnd, 0, 0, 124);
      if (session.isFinished(now)) {
        return null;
      }
      startFocus(session, true);
      return session;
    }
  }

  public final void endFocus(FocusSession session, long at) {
    ZoneId zone = ZoneId.systemDefault();
    Map existing = getHistory();
    List intervals = session.getWorkIntervals(at);
    zone.getClass();
    HashMap counted = UtilsKt.countByHour(existing, intervals, zone);
    ArrayList formatted = UtilsKt.formatEntries(counted);
    ExtendedMarker prop = settingDescriptors[69];
    history.set(this, prop, formatted);
    recordTally(at < session.endAt ? "left" : "done");
    LocalDate day = Instant.ofEpochMilli(at).atZone(zone).toLocalDate();
    ParachuteReward reward = getParachutes();
    LinkedHashMap byDay = UtilsKt.sumByDate(counted);
    day.getClass();
    // Each new block of seven counted days earns a parachute, at most 99 are held.
    int weeks = UtilsKt.countStreakDays(byDay, day) / 7;
    int newWeeks = weeks - reward.weeksRewarded;
    int earned = newWeeks < 0 ? 0 : newWeeks;
    int total = reward.count + earned;
    int capped = total > 99 ? 99 : total;
    SharedPreferences prefs = this.prefs;
    prefs.edit().putInt("parachutes", capped).putInt("parachute_weeks", weeks).apply();
    prefs.edit().remove("focus_active").remove("focus_start").remove("focus_end").remove("focus_work")
        .remove("focus_rest").remove("focus_routine").remove("extensions").remove("focus_paused")
        .remove("focus_counted").apply();
    changeListener.execute();
  }

  public static final String resolveGesture(KeyExtractor check, String action) {
    String target = ShortcutTarget.extractAppPackage(action);
    if (target != null && (Boolean) check.extract(target)) {
      return "none";
    }
    return action;
  }

  public final ChainSource tally;

  public final ChainSource keptInRecents;

  public final ChainSource addedOffRecents;

  public final ChainSource openLines;

  public final PreferenceSetting grayRule;

  public final IntPreference dailyLimit;

  public final BoolPreference setupResume;

  public final BoolPreference setupDone;

  public final PreferenceSetting doubleTap;

  public final PreferenceSetting swipeRight;

  public final PreferenceSetting swipeLeft;

  public final PreferenceSetting swipeUp;

  public final ChainSource recents;

  public final BoolPreference autoOpenSingle;

  public final BoolPreference autoKeyboard;

  public final IconLoader matchMode;

  public final IconLoader resultOrder;

  public final BoolPreference searchIcons;

  public final BoolPreference recentsEnabled;

  public final BoolPreference letterRail;

  public final IconLoader clockStyle;

  public final IconLoader accent;

  public final IntPreference lightFrom;

  public final IntPreference darkFrom;

  public final IntPreference pomodoroCycles;

  public final IntPreference pomodoroRest;

  public final IntPreference pomodoroWork;

  public final IconLoader exitRule;

  public final BoolPreference until;

  public final BoolPreference pomodoro;

  public final ChainSource essentialApps;

  public final ChainSource pinnedApps;

  public final BoolPreference deskCharging;

  public final BoolPreference allowedShown;

  public final BoolPreference routinesShown;

  public final BoolPreference plainIcons;

  public final BoolPreference essentialsAdded;

  public final ChainSource bankingOffLines;

  public final BoolPreference banking;

  public final ChainSource musicLines;

  public final BoolPreference haptics;

  public final BoolPreference vibrate;

  public final BoolPreference recentsGate;

  public final BoolPreference chime;

  public final BoolPreference waitAfterBreak;

  public final BoolPreference pauseOpens;

  public final BoolPreference music;

  public final ChainSource allowedLines;

  public final ChainSource reasonLines;

  public final BoolPreference screenTime;

  public final BoolPreference grayOn;

  public final BoolPreference grayBlocks;

  public final BoolPreference risingPause;

  public final BoolPreference frictionOnDistracting;

  public final ChainSource nameLines;

  public final ChainSource paused;

  public final ChainSource hidden;

  public final BoolPreference askWhy;

  public final BoolPreference askedCalendar;

  public final ChainSource widgets;

  public final ChainSource favorites;

  public final ChainSource savedPolicy;

  public final ChainSource history;

  public final BoolPreference completedNotice;

  public final ArrayList getAddedOffRecents() {
    ExtendedMarker prop = settingDescriptors[37];
    return addedOffRecents.get(this, prop);
  }

  public final ArrayList getAllowedLines() {
    ExtendedMarker prop = settingDescriptors[39];
    return allowedLines.get(this, prop);
  }

  public final Accent getAccent() {
    ExtendedMarker prop = settingDescriptors[6];
    return (Accent) accent.loadEnumPref(this, prop);
  }

  public final boolean hasRoutines() {
    boolean z = false;
    Iterable iterable = UtilsKt.untilIntRange(0, 3);
    if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
      return z;
    }
    Iterator iterator = iterable.iterator();
    while (iterator.hasNext()) {
      RoutineSchedule schedule = getRoutine(((IntRangeIterator) iterator).nextInt());
      if (schedule.enabled) {
        z = true;
        break;
      }
    }
    return z;
  }

  public final boolean getBanking() {
    ExtendedMarker prop = settingDescriptors[48];
    return banking.readValue(this, prop);
  }

  public final ClockStyle getClockStyle() {
    ExtendedMarker prop = settingDescriptors[4];
    return (ClockStyle) clockStyle.loadEnumPref(this, prop);
  }

  public final int getDailyLimit() {
    ExtendedMarker prop = settingDescriptors[30];
    return dailyLimit.readValue(this, prop);
  }

  public final ExitRule getExitRule() {
    ExtendedMarker prop = settingDescriptors[61];
    return (ExitRule) exitRule.loadEnumPref(this, prop);
  }

  public final ArrayList getFavorites() {
    ExtendedMarker prop = settingDescriptors[21];
    return favorites.get(this, prop);
  }

  public final boolean getGrayBlocks() {
    ExtendedMarker prop = settingDescriptors[31];
    return grayBlocks.readValue(this, prop);
  }

  public final ArrayList getHidden() {
    ExtendedMarker prop = settingDescriptors[24];
    return hidden.get(this, prop);
  }

  public final ArrayList getKeptInRecents() {
    ExtendedMarker prop = settingDescriptors[38];
    return keptInRecents.get(this, prop);
  }

  public final boolean getMusic() {
    ExtendedMarker prop = settingDescriptors[40];
    return music.readValue(this, prop);
  }

  public final ArrayList getPaused() {
    ExtendedMarker prop = settingDescriptors[25];
    return paused.get(this, prop);
  }

  public final int getPomodoroCycles() {
    ExtendedMarker prop = settingDescriptors[64];
    return pomodoroCycles.readValue(this, prop);
  }

  public final int getPomodoroRest() {
    ExtendedMarker prop = settingDescriptors[63];
    return pomodoroRest.readValue(this, prop);
  }

  public final int getPomodoroWork() {
    ExtendedMarker prop = settingDescriptors[62];
    return pomodoroWork.readValue(this, prop);
  }

  public final boolean getRecentsEnabled() {
    ExtendedMarker prop = settingDescriptors[10];
    return recentsEnabled.readValue(this, prop);
  }

  public final boolean getRoutinesShown() {
    ExtendedMarker prop = settingDescriptors[54];
    return routinesShown.readValue(this, prop);
  }

  public final boolean getScreenTime() {
    ExtendedMarker prop = settingDescriptors[34];
    return screenTime.readValue(this, prop);
  }

  public static final SettingDescriptor[] settingDescriptors = new SettingDescriptor[72];

  public static final ActionFunction defaultCodec;

  static {
    SyntheticPropertyReference showDateRef = new SyntheticPropertyReference("showDate", "getShowDate()Z");
    SyntheticPropertyReference showBatteryRef = new SyntheticPropertyReference("showBattery", "getShowBattery()Z");
    SyntheticPropertyReference textSizeRef = new SyntheticPropertyReference("textSize", "getTextSize()Lapp/still/launcher/core/TextSize;");
    SyntheticPropertyReference typefaceRef = new SyntheticPropertyReference("typeface", "getTypeface()Lapp/still/launcher/core/Typeface;");
    SyntheticPropertyReference clockStyleRef = new SyntheticPropertyReference("clockStyle", "getClockStyle()Lapp/still/launcher/core/ClockStyle;");
    SyntheticPropertyReference themeRef = new SyntheticPropertyReference("theme", "getTheme()Lapp/still/launcher/core/Theme;");
    SyntheticPropertyReference accentRef = new SyntheticPropertyReference("accent", "getAccent()Lapp/still/launcher/core/Accent;");
    SyntheticPropertyReference darkFromRef = new SyntheticPropertyReference("darkFrom", "getDarkFrom()I");
    SyntheticPropertyReference lightFromRef = new SyntheticPropertyReference("lightFrom", "getLightFrom()I");
    SyntheticPropertyReference letterRailRef = new SyntheticPropertyReference("letterRail", "getLetterRail()Z");
    SyntheticPropertyReference recentsEnabledRef = new SyntheticPropertyReference("recentsEnabled", "getRecentsEnabled()Z");
    SyntheticPropertyReference searchIconsRef = new SyntheticPropertyReference("searchIcons", "getSearchIcons()Z");
    SyntheticPropertyReference resultOrderRef = new SyntheticPropertyReference("resultOrder", "getResultOrder()Lapp/still/launcher/core/ResultOrder;");
    SyntheticPropertyReference matchModeRef = new SyntheticPropertyReference("matchMode", "getMatchMode()Lapp/still/launcher/core/MatchMode;");
    SyntheticPropertyReference autoKeyboardRef = new SyntheticPropertyReference("autoKeyboard", "getAutoKeyboard()Z");
    SyntheticPropertyReference autoOpenSingleRef = new SyntheticPropertyReference("autoOpenSingle", "getAutoOpenSingle()Z");
    SyntheticPropertyReference recentsRef = new SyntheticPropertyReference("recents", "getRecents()Ljava/util/List;");
    SyntheticPropertyReference swipeUpRef = new SyntheticPropertyReference("swipeUp", "getSwipeUp()Ljava/lang/String;");
    SyntheticPropertyReference swipeLeftRef = new SyntheticPropertyReference("swipeLeft", "getSwipeLeft()Ljava/lang/String;");
    SyntheticPropertyReference swipeRightRef = new SyntheticPropertyReference("swipeRight", "getSwipeRight()Ljava/lang/String;");
    SyntheticPropertyReference doubleTapRef = new SyntheticPropertyReference("doubleTap", "getDoubleTap()Ljava/lang/String;");
    SyntheticPropertyReference favoritesRef = new SyntheticPropertyReference("favorites", "getFavorites()Ljava/util/List;");
    SyntheticPropertyReference widgetsRef = new SyntheticPropertyReference("widgets", "getWidgets()Ljava/util/List;");
    SyntheticPropertyReference askedCalendarRef = new SyntheticPropertyReference("askedCalendar", "getAskedCalendar()Z");
    SyntheticPropertyReference hiddenRef = new SyntheticPropertyReference("hidden", "getHidden()Ljava/util/List;");
    SyntheticPropertyReference pausedRef = new SyntheticPropertyReference("paused", "getPaused()Ljava/util/List;");
    SyntheticPropertyReference nameLinesRef = new SyntheticPropertyReference("nameLines", "getNameLines()Ljava/util/List;");
    SyntheticPropertyReference frictionRef = new SyntheticPropertyReference("frictionOnDistracting", "getFrictionOnDistracting()Z");
    SyntheticPropertyReference risingPauseRef = new SyntheticPropertyReference("risingPause", "getRisingPause()Z");
    SyntheticPropertyReference askWhyRef = new SyntheticPropertyReference("", "getAskWhy()Z");
    SyntheticPropertyReference dailyLimitRef = new SyntheticPropertyReference("dailyLimit", "getDailyLimit()I");
    SyntheticPropertyReference grayBlocksRef = new SyntheticPropertyReference("grayBlocks", "getGrayBlocks()Z");
    SyntheticPropertyReference grayOnRef = new SyntheticPropertyReference("grayOn", "getGrayOn()Z");
    SyntheticPropertyReference grayRuleRef = new SyntheticPropertyReference("grayRule", "getGrayRule()Ljava/lang/String;");
    SyntheticPropertyReference screenTimeRef = new SyntheticPropertyReference("screenTime", "getScreenTime()Z");
    SyntheticPropertyReference openLinesRef = new SyntheticPropertyReference("openLines", "getOpenLines()Ljava/util/List;");
    SyntheticPropertyReference reasonLinesRef = new SyntheticPropertyReference("reasonLines", "getReasonLines()Ljava/util/List;");
    SyntheticPropertyReference addedOffRef = new SyntheticPropertyReference("addedOffRecents", "getAddedOffRecents()Ljava/util/List;");
    SyntheticPropertyReference keptRef = new SyntheticPropertyReference("keptInRecents", "getKeptInRecents()Ljava/util/List;");
    SyntheticPropertyReference allowedLinesRef = new SyntheticPropertyReference("allowedLines", "getAllowedLines()Ljava/util/List;");
    SyntheticPropertyReference musicRef = new SyntheticPropertyReference("music", "getMusic()Z");
    SyntheticPropertyReference pauseOpensRef = new SyntheticPropertyReference("pauseOpens", "getPauseOpens()Z");
    SyntheticPropertyReference waitRef = new SyntheticPropertyReference("waitAfterBreak", "getWaitAfterBreak()Z");
    SyntheticPropertyReference chimeRef = new SyntheticPropertyReference("chime", "getChime()Z");
    SyntheticPropertyReference recentsGateRef = new SyntheticPropertyReference("recentsGate", "getRecentsGate()Z");
    SyntheticPropertyReference vibrateRef = new SyntheticPropertyReference("vibrate", "getVibrate()Z");
    SyntheticPropertyReference hapticsRef = new SyntheticPropertyReference("haptics", "getHaptics()Z");
    SyntheticPropertyReference musicLinesRef = new SyntheticPropertyReference("musicLines", "getMusicLines()Ljava/util/List;");
    SyntheticPropertyReference bankingRef = new SyntheticPropertyReference("banking", "getBanking()Z");
    SyntheticPropertyReference bankingOffRef = new SyntheticPropertyReference("bankingOffLines", "getBankingOffLines()Ljava/util/List;");
    SyntheticPropertyReference essentialsAddedRef = new SyntheticPropertyReference("essentialsAdded", "getEssentialsAdded()Z");
    SyntheticPropertyReference setupDoneRef = new SyntheticPropertyReference("setupDone", "getSetupDone()Z");
    SyntheticPropertyReference setupResumeRef = new SyntheticPropertyReference("setupResume", "getSetupResume()Z");
    SyntheticPropertyReference plainIconsRef = new SyntheticPropertyReference("plainIcons", "getPlainIcons()Z");
    SyntheticPropertyReference routinesShownRef = new SyntheticPropertyReference("routinesShown", "getRoutinesShown()Z");
    SyntheticPropertyReference allowedShownRef = new SyntheticPropertyReference("allowedShown", "getAllowedShown()Z");
    SyntheticPropertyReference deskChargingRef = new SyntheticPropertyReference("deskCharging", "getDeskCharging()Z");
    SyntheticPropertyReference legacyAppsRef = new SyntheticPropertyReference("legacyApps", "getLegacyApps()Ljava/util/List;");
    SyntheticPropertyReference legacyEssentialsRef = new SyntheticPropertyReference("legacyEssentials", "getLegacyEssentials()Ljava/util/List;");
    SyntheticPropertyReference pomodoroRef = new SyntheticPropertyReference("pomodoro", "getPomodoro()Z");
    SyntheticPropertyReference untilRef = new SyntheticPropertyReference("until", "getUntil()Z");
    SyntheticPropertyReference exitRuleRef = new SyntheticPropertyReference("exitRule", "getExitRule()Lapp/still/launcher/core/ExitRule;");
    SyntheticPropertyReference pomoWorkRef = new SyntheticPropertyReference("pomodoroWork", "getPomodoroWork()I");
    SyntheticPropertyReference pomoRestRef = new SyntheticPropertyReference("pomodoroRest", "getPomodoroRest()I");
    SyntheticPropertyReference pomoCyclesRef = new SyntheticPropertyReference("pomodoroCycles", "getPomodoroCycles()I");
    SyntheticPropertyReference silenceRef = new SyntheticPropertyReference("silence", "getSilence()Z");
    SyntheticPropertyReference soundRef = new SyntheticPropertyReference("sound", "getSound()Lapp/still/launcher/core/Sound;");
    SyntheticPropertyReference silencingRef = new SyntheticPropertyReference("silencing", "getSilencing()Z");
    SyntheticPropertyReference policyLinesRef = new SyntheticPropertyReference("policyLines", "getPolicyLines()Ljava/util/List;");
    SyntheticPropertyReference historyLinesRef = new SyntheticPropertyReference("historyLines", "getHistoryLines()Ljava/util/List;");
    SyntheticPropertyReference tallyLinesRef = new SyntheticPropertyReference("tallyLines", "getTallyLines()Ljava/util/List;");
    SyntheticPropertyReference completedNoticeRef = new SyntheticPropertyReference("completedNotice", "getCompletedNotice()Z");
    settingDescriptors[0] = showDateRef;
    settingDescriptors[1] = showBatteryRef;
    settingDescriptors[2] = textSizeRef;
    settingDescriptors[3] = typefaceRef;
    settingDescriptors[4] = clockStyleRef;
    settingDescriptors[5] = themeRef;
    settingDescriptors[6] = accentRef;
    settingDescriptors[7] = darkFromRef;
    settingDescriptors[8] = lightFromRef;
    settingDescriptors[9] = letterRailRef;
    settingDescriptors[10] = recentsEnabledRef;
    settingDescriptors[11] = searchIconsRef;
    settingDescriptors[12] = resultOrderRef;
    settingDescriptors[13] = matchModeRef;
    settingDescriptors[14] = autoKeyboardRef;
    settingDescriptors[15] = autoOpenSingleRef;
    settingDescriptors[16] = recentsRef;
    settingDescriptors[17] = swipeUpRef;
    settingDescriptors[18] = swipeLeftRef;
    settingDescriptors[19] = swipeRightRef;
    settingDescriptors[20] = doubleTapRef;
    settingDescriptors[21] = favoritesRef;
    settingDescriptors[22] = widgetsRef;
    settingDescriptors[23] = askedCalendarRef;
    settingDescriptors[24] = hiddenRef;
    settingDescriptors[25] = pausedRef;
    settingDescriptors[26] = nameLinesRef;
    settingDescriptors[27] = frictionRef;
    settingDescriptors[28] = risingPauseRef;
    settingDescriptors[29] = askWhyRef;
    settingDescriptors[30] = dailyLimitRef;
    settingDescriptors[31] = grayBlocksRef;
    settingDescriptors[32] = grayOnRef;
    settingDescriptors[33] = grayRuleRef;
    settingDescriptors[34] = screenTimeRef;
    settingDescriptors[35] = openLinesRef;
    settingDescriptors[36] = reasonLinesRef;
    settingDescriptors[37] = addedOffRef;
    settingDescriptors[38] = keptRef;
    settingDescriptors[39] = allowedLinesRef;
    settingDescriptors[40] = musicRef;
    settingDescriptors[41] = pauseOpensRef;
    settingDescriptors[42] = waitRef;
    settingDescriptors[43] = chimeRef;
    settingDescriptors[44] = recentsGateRef;
    settingDescriptors[45] = vibrateRef;
    settingDescriptors[46] = hapticsRef;
    settingDescriptors[47] = musicLinesRef;
    settingDescriptors[48] = bankingRef;
    settingDescriptors[49] = bankingOffRef;
    settingDescriptors[50] = essentialsAddedRef;
    settingDescriptors[51] = setupDoneRef;
    settingDescriptors[52] = setupResumeRef;
    settingDescriptors[53] = plainIconsRef;
    settingDescriptors[54] = routinesShownRef;
    settingDescriptors[55] = allowedShownRef;
    settingDescriptors[56] = deskChargingRef;
    settingDescriptors[57] = legacyAppsRef;
    settingDescriptors[58] = legacyEssentialsRef;
    settingDescriptors[59] = pomodoroRef;
    settingDescriptors[60] = untilRef;
    settingDescriptors[61] = exitRuleRef;
    settingDescriptors[62] = pomoWorkRef;
    settingDescriptors[63] = pomoRestRef;
    settingDescriptors[64] = pomoCyclesRef;
    settingDescriptors[65] = silenceRef;
    settingDescriptors[66] = soundRef;
    settingDescriptors[67] = silencingRef;
    settingDescriptors[68] = policyLinesRef;
    settingDescriptors[69] = historyLinesRef;
    settingDescriptors[70] = tallyLinesRef;
    settingDescriptors[71] = completedNoticeRef;
    defaultCodec = new ActionFunction((byte) 12);
    IntRangeValue minutesRange = UtilsKt.untilIntRange(0, 1440);
    halfHourMinutes = ListUtils.toList(UtilsKt.toProgression(minutesRange, 30));
  }

  public static final List halfHourMinutes;

  public static final List workMinutes = ArrayUtils.asList(new Integer[]{10, 15, 20, 25, 30, 40, 45, 50, 60, 75, 90});

  public static final List restMinutes = ArrayUtils.asList(new Integer[]{3, 5, 10, 15, 20, 30});

  public static final List cycleCounts = ListUtils.toList(new IntRangeValue(1, 8, 1));

  public static final List settingsSchema = ArrayUtils.asList(new TitledItem[]{
      new BooleanSpec("show_date"),
      new BooleanSpec("show_battery"),
      new StringSpec("text_size", ActionFunction.MATCH_ACCENT_KEY),
      new StringSpec("typeface", ActionFunction.MATCH_FONT_STYLE),
      new StringSpec("theme", ActionFunction.MATCH_CHANGE_TYPE),
      new StringSpec("accent", ActionFunction.MATCH_PALETTE),
      new StringSpec("clock_style", ActionFunction.MATCH_DISPLAY_MODE),
      new BooleanSpec("letter_rail"),
      new BooleanSpec("recents_enabled"),
      new BooleanSpec("search_icons"),
      new StringSpec("result_order", ActionFunction.MATCH_DENSITY),
      new StringSpec("match_mode", ActionFunction.MATCH_LAYOUT),
      new BooleanSpec("auto_keyboard"),
      new BooleanSpec("auto_open_single"),
      new StringSpec("gesture_swipe_up", new SettingsFunction(1, ShortcutTarget.INSTANCE, ShortcutTarget.class, "isValid", "isValid(Ljava/lang/String;)Z", (byte) 1)),
      new StringSpec("gesture_swipe_left", new SettingsFunction(1, ShortcutTarget.INSTANCE, ShortcutTarget.class, "isValid", "isValid(Ljava/lang/String;)Z", (byte) 2)),
      new StringSpec("gesture_swipe_right", new SettingsFunction(1, ShortcutTarget.INSTANCE, ShortcutTarget.class, "isValid", "isValid(Ljava/lang/String;)Z", (byte) 3)),
      new StringSpec("gesture_double_tap", new SettingsFunction(1, ShortcutTarget.INSTANCE, ShortcutTarget.class, "isValid", "isValid(Ljava/lang/String;)Z", (byte) 4)),
      new ArraySpec("pinned", 2000),
      new ArraySpec("essentials", 2000),
      new ArraySpec("", 40),
      new ArraySpec("", 40),
      new ArraySpec("", 40),
      new AllowedValuesSpec("schema", ListUtils.toList(new IntRangeValue(1, 2, 1))),
      new AllowedValuesSpec("dark_from", halfHourMinutes),
      new AllowedValuesSpec("light_from", halfHourMinutes),
      new BooleanSpec("music"),
      new BooleanSpec("pause_opens"),
      new BooleanSpec("wait_after_break"),
      new BooleanSpec("chime"),
      new BooleanSpec("vibrate"),
      new BooleanSpec("haptics"),
      new BooleanSpec("recents_gate"),
      new ArraySpec("banking_off", 100),
      new ArraySpec("music_apps", 100),
      new BooleanSpec("banking"),
      new BooleanSpec("plain_icons"),
      new BooleanSpec("routines_shown"),
      new BooleanSpec("allowed_shown"),
      new BooleanSpec("desk_charging"),
      new ArraySpec("tally", 2000),
      new AllowedValuesSpec("minutes", ListUtils.toList(new IntRangeValue(1, 720, 1))),
      new AllowedValuesSpec("custom_end", ListUtils.toList(new IntRangeValue(0, 1439, 1))),
      new BooleanSpec("pomodoro"),
      new BooleanSpec("until"),
      new StringSpec("exit_rule", ActionFunction.MATCH_BLOCK_TYPE),
      new AllowedValuesSpec("pomo_work", workMinutes),
      new AllowedValuesSpec("pomo_rest", restMinutes),
      new AllowedValuesSpec("pomo_cycles", cycleCounts),
      new BooleanSpec("silence"),
      new StringSpec("sound", ActionFunction.MATCH_FOCUS_STATE),
      new StringSpec("routine_0", new Expander((byte) 11)),
      new StringSpec("routine_1", new Expander((byte) 12)),
      new StringSpec("routine_2", new Expander((byte) 13)),
      new ArraySpec("history", 4000),
      new ArraySpec("favorites", 8),
      new ArraySpec("hidden", 2000),
      new ArraySpec("paused", 2000),
      new ArraySpec("names", 2000),
      new ArraySpec("off_recents", 2000),
      new ArraySpec("kept_recents", 2000),
      new BooleanSpec("friction_distracting"),
      new BooleanSpec("rising_pause"),
      new BooleanSpec(""),
      new BooleanSpec("gray_blocks"),
      new BooleanSpec("screen_time"),
      new AllowedValuesSpec("daily_limit", DurationTable.durations),
      new AllowedValuesSpec("parachutes", ListUtils.toList(new IntRangeValue(99))),
      new AllowedValuesSpec("parachute_weeks", ListUtils.toList(new IntRangeValue(10000)))
  });
}
