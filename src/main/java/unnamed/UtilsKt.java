/*
 * Utility functions for usage tracking, collection copying, ranges, clamping, haptics, icon
 * drawing and opening system screens. For usage, accumulateUsage splits one session into hourly
 * seconds per day, mergeMaxByDate combines two such per-date maps, and countByHour, sumByDate and
 * countStreakDays turn time ranges into hourly counts, daily totals and a day streak. The
 * collection helpers copy a collection into an array, either a new one or the caller's.
 * drawPolyline builds its point walk from untilIntRange, then toProgression, which calls
 * checkStep. The only shared mutable state is the volatile hapticsEnabled flag that performHaptic
 * reads.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Array;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public abstract class UtilsKt {
  /**
   * Volatile so a change made on one thread is seen by the next performHaptic call on any other;
   * while false, performHaptic does nothing at all.
   */
  public static volatile boolean hapticsEnabled = true;
  /**
   * One zero-length instance returned by collectToArray for every empty result, so no new array is
   * allocated in that case.
   */
  public static final Object[] EMPTY_ARRAY = new Object[0];

  /**
   * Counts back day by day while each day's count is at least 5. If the start day is below 5,
   * counting begins the day before, so a low start day does not end the streak. Example: D has 3,
   * D-1 has 7, D-2 has 5 and D-3 is missing, so counting starts at D-1 and returns 2.
   */
  public static int countStreakDays(LinkedHashMap countsByDate, LocalDate date) {
    Object count = countsByDate.get(date);
    if ((count != null ? (Integer) count : 0) < 5) {
      date = date.minusDays(1L);
    }
    int streak = 0;
    while (true) {
      date.getClass();
      Object dayCount = countsByDate.get(date);
      // A date with no entry counts as 0, so a gap in the map ends the streak.
      if ((dayCount != null ? (Integer) dayCount : 0) < 5) {
        return streak;
      }
      streak++;
      date = date.minusDays(1L);
    }
  }

  /**
   * Formats length elements starting at offset as "[a, b, c]". The capacity of length*3+2 is only
   * an initial size. An element that is the given collection itself is written as "(this
   * Collection)", so a collection that contains itself does not recurse into its own toString.
   */
  public static final String arrayToString(Object[] array, int offset, int length, ReadOnlyIndexedList thisCollection) {
    StringBuilder sb = new StringBuilder((length * 3) + 2);
    sb.append("[");
    for (int index = 0; index < length; index++) {
      if (index > 0) {
        sb.append(", ");
      }
      Object element = array[offset + index];
      if (element == thisCollection) {
        sb.append("(this Collection)");
      } else {
        sb.append(element);
      }
    }
    sb.append("]");
    return sb.toString();
  }

  /**
   * Always throws. Frames up to and including the last one from this class are removed, so the
   * trace starts at the code that read the property.
   */
  public static void throwUninitialized(String propertyName) {
    LauncherException launcherException = new LauncherException("lateinit property " + propertyName + " has not been initialized");
    trimStackTrace(launcherException, UtilsKt.class.getName());
    throw launcherException;
  }

  /**
   * size() only sets the first capacity. The iterator decides how many items are really copied, so
   * the array holds exactly the items seen even if the collection changed size in between.
   */
  public static final Object[] collectToArray(Collection collection) {
    int size = collection.size();
    if (size == 0) {
      return EMPTY_ARRAY;
    }
    Iterator it = collection.iterator();
    if (!it.hasNext()) {
      return EMPTY_ARRAY;
    }
    Object[] result = new Object[size];
    int index = 0;
    while (true) {
      int count = index + 1;
      result[index] = it.next();
      // The array is full. It is returned if nothing is left, otherwise it is grown and the loop
      // goes on.
      if (count >= result.length) {
        if (!it.hasNext()) {
          return result;
        }
        // Grow by about half, capped just below Integer.MAX_VALUE.
        int grown = (count * 3) + 1;
        int newSize = 2147483645;
        int half = grown >>> 1;
        if (half <= count) {
          if (count >= newSize) {
            throw new OutOfMemoryError();
          }
        } else {
          newSize = half;
        }
        // copyOf keeps the filled prefix and pads the new slots with null.
        result = Arrays.copyOf(result, newSize);
      } else if (!it.hasNext()) {
        // The iterator ran out before size() slots were filled, so the result is trimmed to the
        // count actually read.
        return Arrays.copyOf(result, count);
      }
      index = count;
    }
  }

  /**
   * Follows the contract of Collection.toArray(T[]). The target is reused when it is large enough,
   * otherwise a new array of the same component type is made. When the target is reused and has
   * room left, null is written just after the last element. For an empty collection, target[0]
   * becomes null if target has any slots.
   */
  public static final Object[] collectToTypedArray(Collection collection, Object[] target) {
    int size = collection.size();
    if (size == 0) {
      if (target.length <= 0) {
        return target;
      }
      target[0] = null;
      return target;
    }
    int index = 0;
    Iterator it = collection.iterator();
    if (it.hasNext()) {
      // Array.newInstance keeps the runtime component type of target, so the result can be cast to
      // the caller's array type.
      Object newInstance = size <= target.length ? target : Array.newInstance(target.getClass().getComponentType(), size);
      newInstance.getClass();
      Object[] result = (Object[]) newInstance;
      while (true) {
        int count = index + 1;
        result[index] = it.next();
        if (count >= result.length) {
          if (!it.hasNext()) {
            break;
          }
          // Grow by about half, capped just below Integer.MAX_VALUE.
          int grown = (count * 3) + 1;
          int newSize = 2147483645;
          int half = grown >>> 1;
          if (half <= count) {
            if (count >= newSize) {
              throw new OutOfMemoryError();
            }
          } else {
            newSize = half;
          }
          result = Arrays.copyOf(result, newSize);
        } else if (!it.hasNext()) {
          // A newly made array is trimmed to count. When the target itself is used, its length
          // stays, and the slot after the last element is set to null. Example: a target of length
          // 5 with 3 items gets target[3] = null and is returned.
          if (result != target) {
            return Arrays.copyOf(result, count);
          }
          target[count] = null;
          return target;
        }
        index = count;
      }
      return result;
    } else if (target.length <= 0) {
      return target;
    } else {
      target[0] = null;
      return target;
    }
  }

  /**
   * Sums the values whose key, cut before its first space by StringUtils.substringBefore, equals
   * prefix. Example: "a 1"=2, "a 2"=3 and "b 1"=4 with prefix "a" give 5.
   */
  public static int sumByPrefix(LinkedHashMap totals, String prefix) {
    Iterator it = totals.entrySet().iterator();
    int sum = 0;
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      sum += StringUtils.substringBefore((String) entry.getKey(), ' ').equals(prefix) ? ((Number) entry.getValue()).intValue() : 0;
    }
    return sum;
  }

  /**
   * Turns the half-open start until endExclusive into a closed range ending at endExclusive-1 with
   * step 1; (2, 6) gives 2..5. At Integer.MIN_VALUE, endExclusive-1 would wrap around, so EMPTY is
   * returned instead.
   */
  public static IntRangeValue untilIntRange(int start, int endExclusive) {
    if (endExclusive <= Integer.MIN_VALUE) {
      IntRangeValue intRangeValue = IntRangeValue.EMPTY;
      return IntRangeValue.EMPTY;
    }
    return new IntRangeValue(start, endExclusive - 1, 1);
  }

  /**
   * Long form of untilIntRange, giving start..endExclusive-1, or TimeRange.EMPTY when
   * endExclusive-1 would wrap around.
   */
  public static TimeRange untilLongRange(long start, long endExclusive) {
    if (endExclusive <= Long.MIN_VALUE) {
      TimeRange timeRange = TimeRange.EMPTY;
      return TimeRange.EMPTY;
    }
    return new TimeRange(start, endExclusive - 1);
  }

  /**
   * Checks the usage-stats app-op for this process's uid and package. Only mode 0,
   * AppOpsManager.MODE_ALLOWED, counts as granted; every other mode, including the default mode,
   * returns false.
   */
  public static boolean hasUsageStatsPermission(Context context) {
    context.getClass();
    AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
    return appOpsManager.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), context.getPackageName()) == 0;
  }

  // Adds one to the hour bucket for every minute covered by each range.
  public static HashMap countByHour(Map counts, List ranges, ZoneId zoneId) {
    counts.getClass();
    // The result starts as a copy of counts, so the caller's map is not changed.
    HashMap hashMap = new HashMap(counts);
    for (TimeRange timeRange : (List<TimeRange>) ranges) {
      long start = timeRange.first;
      if (!timeRange.isEmpty()) {
        // last is inclusive, hence the +1. Integer division drops a trailing partial minute: a
        // range of 0..149999 ms is 150000 ms, which counts 2 minutes and loses the last 30
        // seconds.
        long minutes = ((timeRange.last + 1) - start) / 60000;
        for (long minute = 0; minute < minutes; minute++) {
          // Each minute's start is moved into zoneId and cut to the whole hour, so a range
          // crossing an hour is split. Example: 10:58 to 11:02 adds 2 to the 10:00 bucket and 2 to
          // the 11:00 bucket.
          LocalDateTime localDateTime = Instant.ofEpochMilli((60000 * minute) + start).atZone(zoneId).toLocalDateTime();
          LocalDateTime withSecond = localDateTime.withMinute(0).withSecond(0);
          LocalDateTime hour = withSecond.withNano(0);
          Object count = hashMap.get(hour);
          if (count == null) {
            count = 0;
          }
          hashMap.put(hour, Integer.valueOf(((Number) count).intValue() + 1));
        }
      }
    }
    return hashMap;
  }

  public static boolean areEqual(Object first, Object second) {
    // Null-safe equality: two nulls are equal, and a null never equals a non-null value.
    return first == null ? second == null : first.equals(second);
  }

  /**
   * Collapses hourly LocalDateTime keys to their LocalDate and sums their values. Example:
   * 10:00=30 and 11:00=15 on the same day give that day 45. Dates keep the order in which they are
   * first seen.
   */
  public static LinkedHashMap sumByDate(Map map) {
    map.getClass();
    LinkedHashMap linkedHashMap = new LinkedHashMap();
    for (Map.Entry entry : (Iterable<Map.Entry>) map.entrySet()) {
      LocalDate localDate = ((LocalDateTime) entry.getKey()).toLocalDate();
      Object sum = linkedHashMap.get(localDate);
      if (sum == null) {
        sum = 0;
      }
      linkedHashMap.put(localDate, Integer.valueOf(((Number) entry.getValue()).intValue() + ((Number) sum).intValue()));
    }
    return linkedHashMap;
  }

  /**
   * Throws IllegalArgumentException naming step when the condition is false; otherwise it does
   * nothing.
   */
  public static final void checkStep(boolean positive, Number step) {
    if (!positive) {
      throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
    }
  }

  // Falls back to the view's haptic feedback when there is no vibrator or vibrating fails.
  public static void performHaptic(View view) {
    // On API 29 and later the effect from LauncherUtils is used; below that, a 20 ms one-shot at
    // VibrationEffect.DEFAULT_AMPLITUDE (-1). Anything thrown by vibrate is caught into a
    // FailureResult instead of leaving this method.
    if (hapticsEnabled) {
      Vibrator vibrator = view.getContext().getSystemService(Vibrator.class);
      if (vibrator == null || !vibrator.hasVibrator()) {
        // Each check reads the volatile flag afresh, so a change made by another thread after the
        // first check is still honored.
        if (hapticsEnabled) {
          view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
          return;
        }
        return;
      }
      Object result;
      try {
        vibrator.vibrate(Build.VERSION.SDK_INT >= 29 ? LauncherUtils.predefinedVibration() : VibrationEffect.createOneShot(20L, -1), new AudioAttributes.Builder().setUsage(11).build());
        result = ActionFunction.UNIT;
      } catch (Throwable th) {
        result = new FailureResult(th);
      }
      // Returns when vibrate did not fail or when haptics were turned off in the meantime. The
      // view's feedback is used only after a failed vibration.
      if (FailureUtil.failureOf(result) == null || !hapticsEnabled) {
        return;
      }
      view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
    }
  }

  /**
   * Clamps value into 0..max: (-1, 5) gives 0 and (7, 5) gives 5. A negative or NaN max throws. A
   * NaN value fails both comparisons and is returned unchanged.
   */
  public static float coerceAtMostFloat(float value, float max) {
    if (0.0f <= max) {
      return value < 0.0f ? 0.0f : value > max ? max : value;
    }
    throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum 0.0.");
  }

  /**
   * Clamps into min..max, both ends included; when min equals max, that value is always returned.
   * If min is greater than max, it throws instead.
   */
  public static int coerceInInt(int value, int min, int max) {
    if (min > max) {
      throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
    }
    return value < min ? min : value > max ? max : value;
  }

  /**
   * Long form of coerceInInt, with the same rule that min must not exceed max.
   */
  public static long coerceInLong(long value, long min, long max) {
    if (min > max) {
      throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
    }
    return value < min ? min : value > max ? max : value;
  }

  // Splits the session of the given key into hourly seconds per day, clipped to the window.
  public static final void accumulateUsage(LinkedHashMap sessionStarts, LinkedHashSet ignored, LinkedHashMap usageByDate, long windowStart, long windowEnd, ZoneId zoneId, String key, long endTime) {
    // The start is removed before the ignored check, so the key's open session ends even when the
    // key is ignored or lies outside the window.
    Long startTime = (Long) sessionStarts.remove(key);
    if (startTime == null) {
      return;
    }
    long longValue = startTime.longValue();
    if (ignored.contains(key)) {
      return;
    }
    // The session is clipped to the window; when the two do not overlap, from is not below until
    // and nothing is recorded.
    long from = Math.max(longValue, windowStart);
    long until = Math.min(endTime, windowEnd);
    while (from < until) {
      ZonedDateTime atZone = Instant.ofEpochMilli(from).atZone(zoneId);
      // Each pass takes one slice from from up to the next whole hour in zoneId, or to until if
      // that is earlier. Slices never cross an hour, so the date and hour read from the slice
      // start hold for the whole slice.
      long hourEnd = Math.min(until, atZone.truncatedTo(ChronoUnit.HOURS).plusHours(1L).toInstant().toEpochMilli());
      // Rounds milliseconds to the nearest second. Example: a session from 10:40 to 12:15 gives
      // slices of 1200 s, 3600 s and 900 s in the hours 10, 11 and 12.
      int seconds = (int) (((hourEnd - from) + 500) / 1000);
      LocalDate localDate = atZone.toLocalDate();
      Object totals = usageByDate.get(localDate);
      if (totals == null) {
        // The first slice on a date creates 24 hour buckets and an empty per-key map. getHour is
        // always 0 to 23, so a repeated hour on a clock change adds into the same bucket.
        totals = new CountedTotals(new int[24], new LinkedHashMap());
        usageByDate.put(localDate, totals);
      }
      CountedTotals countedTotals = (CountedTotals) totals;
      int hour = atZone.getHour();
      countedTotals.values[hour] = countedTotals.values[hour] + seconds;
      IntPlusFunction accumulator = IntPlusFunction.PLUS;
      // Records this slice's seconds for key in the day's per-key map, combining with any value
      // already there through IntSumBiFunction.
      countedTotals.entries.merge(key, Integer.valueOf(seconds), new IntSumBiFunction((byte) 1));
      from = hourEnd;
    }
  }

  /**
   * Character.digit with radix 10 accepts any Unicode decimal digit, not only '0' to '9'. It
   * returns -1 for anything else, which is then turned into IllegalArgumentException.
   */
  public static int digitToInt(char c) {
    int digit = Character.digit((int) c, 10);
    if (digit >= 0) {
      return digit;
    } else {
      throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
    }
  }

  public static final int dpToPx(Context context, int dp) {
    context.getClass();
    // Multiplies by the display density, and adding 0.5 before the int cast rounds halves up.
    // Example: density 2.75 and 14 dp give 38.5 + 0.5, which is 39 px.
    return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
  }

  // Icons are drawn on a 24x24 grid scaled to the requested size.
  public static final void drawIcon(Canvas canvas, IconKind iconKind, float x, float y, float size, int color, Paint paint) {
    // The canvas is saved, moved to (x, y) and scaled so that 24 grid units equal size. Example: a
    // size of 48 gives scale 2, so the 2.2 stroke draws 4.4 px wide. The paint is changed and left
    // with the last icon's settings; only the canvas is restored.
    iconKind.getClass();
    paint.getClass();
    int save = canvas.save();
    canvas.translate(x, y);
    float scale = size / 24.0f;
    canvas.scale(scale, scale);
    // reset clears style, shader and width left by the caller or by an earlier icon. Each case
    // then picks fill or stroke before drawing.
    paint.reset();
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStrokeWidth(2.2f);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeJoin(Paint.Join.ROUND);
    // Each ordinal from 0 to 20 draws fixed shapes in grid units. Any other ordinal reaches the
    // default branch and throws.
    switch (iconKind.ordinal()) {
      case 0:
        setStrokeStyle(paint);
        drawPolyline(canvas, paint, new float[]{4.0f, 11.0f, 12.0f, 4.0f, 20.0f, 11.0f}, false);
        drawPolyline(canvas, paint, new float[]{6.0f, 10.0f, 6.0f, 20.0f, 18.0f, 20.0f, 18.0f, 10.0f}, false);
        break;
      case 1:
        setStrokeStyle(paint);
        canvas.drawCircle(12.0f, 13.5f, 7.5f, paint);
        drawPolyline(canvas, paint, new float[]{12.0f, 13.5f, 12.0f, 9.5f}, false);
        drawPolyline(canvas, paint, new float[]{9.5f, 2.5f, 14.5f, 2.5f}, false);
        break;
      case 2:
        setStrokeStyle(paint);
        canvas.drawRoundRect(4.5f, 8.0f, 19.5f, 21.0f, 4.0f, 4.0f, paint);
        drawPolyline(canvas, paint, new float[]{9.0f, 8.0f, 9.0f, 4.0f, 15.0f, 4.0f, 15.0f, 8.0f}, false);
        drawPolyline(canvas, paint, new float[]{8.5f, 14.0f, 15.5f, 14.0f}, false);
        break;
      case 3:
        setFillStyle(paint);
        canvas.drawRoundRect(4.0f, 4.0f, 11.0f, 11.0f, 2.0f, 2.0f, paint);
        canvas.drawRoundRect(13.0f, 4.0f, 20.0f, 11.0f, 2.0f, 2.0f, paint);
        canvas.drawRoundRect(4.0f, 13.0f, 11.0f, 20.0f, 2.0f, 2.0f, paint);
        canvas.drawRoundRect(13.0f, 13.0f, 20.0f, 20.0f, 2.0f, 2.0f, paint);
        break;
      case 4:
        setFillStyle(paint);
        canvas.drawRoundRect(4.0f, 12.0f, 7.5f, 20.0f, 1.0f, 1.0f, paint);
        canvas.drawRoundRect(10.25f, 4.0f, 13.75f, 20.0f, 1.0f, 1.0f, paint);
        canvas.drawRoundRect(16.5f, 9.0f, 20.0f, 20.0f, 1.0f, 1.0f, paint);
        break;
      case 5:
        setStrokeStyle(paint);
        canvas.drawCircle(10.5f, 10.5f, 6.0f, paint);
        drawPolyline(canvas, paint, new float[]{15.0f, 15.0f, 20.0f, 20.0f}, false);
        break;
      case 6:
        setFillStyle(paint);
        canvas.drawArc(3.0f, 3.0f, 21.0f, 19.0f, 180.0f, 180.0f, true, paint);
        setStrokeStyle(paint);
        // The narrower width is set after the filled arc and holds for both lines that follow in
        // this case.
        paint.setStrokeWidth(1.5f);
        drawPolyline(canvas, paint, new float[]{3.5f, 11.5f, 12.0f, 21.0f, 20.5f, 11.5f}, false);
        drawPolyline(canvas, paint, new float[]{12.0f, 11.0f, 12.0f, 21.0f}, false);
        break;
      case 7:
        setStrokeStyle(paint);
        drawPolyline(canvas, paint, new float[]{4.0f, 7.0f, 20.0f, 7.0f}, false);
        drawPolyline(canvas, paint, new float[]{4.0f, 17.0f, 20.0f, 17.0f}, false);
        setFillStyle(paint);
        canvas.drawRoundRect(13.0f, 4.0f, 18.0f, 10.0f, 1.5f, 1.5f, paint);
        canvas.drawRoundRect(6.0f, 14.0f, 11.0f, 20.0f, 1.5f, 1.5f, paint);
        break;
      case 8:
        setFillStyle(paint);
        canvas.drawCircle(12.0f, 14.0f, 7.5f, paint);
        setStrokeStyle(paint);
        drawPolyline(canvas, paint, new float[]{8.0f, 5.0f, 12.0f, 7.0f, 16.0f, 5.0f}, false);
        drawPolyline(canvas, paint, new float[]{12.0f, 7.0f, 12.0f, 3.0f}, false);
        break;
      case 9:
        setFillStyle(paint);
        Path path = new Path();
        path.moveTo(8.0f, 5.0f);
        path.lineTo(19.0f, 12.0f);
        path.lineTo(8.0f, 19.0f);
        path.close();
        canvas.drawPath(path, paint);
        break;
      case 10:
        setStrokeStyle(paint);
        drawPolyline(canvas, paint, new float[]{19.0f, 12.0f, 5.0f, 12.0f}, false);
        drawPolyline(canvas, paint, new float[]{11.0f, 6.0f, 5.0f, 12.0f, 11.0f, 18.0f}, false);
        break;
      case 11:
        setStrokeStyle(paint);
        drawPolyline(canvas, paint, new float[]{6.0f, 15.0f, 12.0f, 9.0f, 18.0f, 15.0f}, false);
        break;
      case 12:
        setStrokeStyle(paint);
        drawPolyline(canvas, paint, new float[]{6.0f, 9.0f, 12.0f, 15.0f, 18.0f, 9.0f}, false);
        break;
      case 13:
        setStrokeStyle(paint);
        drawPolyline(canvas, paint, new float[]{9.0f, 6.0f, 9.0f, 18.0f}, false);
        drawPolyline(canvas, paint, new float[]{15.0f, 6.0f, 15.0f, 18.0f}, false);
        break;
      case 14:
        setFillStyle(paint);
        Path path2 = new Path();
        path2.moveTo(6.0f, 6.0f);
        path2.lineTo(15.0f, 12.0f);
        path2.lineTo(6.0f, 18.0f);
        path2.close();
        canvas.drawPath(path2, paint);
        setStrokeStyle(paint);
        drawPolyline(canvas, paint, new float[]{18.0f, 6.0f, 18.0f, 18.0f}, false);
        break;
      case 15:
        setStrokeStyle(paint);
        canvas.drawArc(5.0f, 5.0f, 19.0f, 19.0f, -60.0f, 300.0f, false, paint);
        drawPolyline(canvas, paint, new float[]{9.5f, 3.5f, 6.8f, 7.2f, 11.2f, 8.2f}, false);
        break;
      case 16:
        setStrokeStyle(paint);
        drawPolyline(canvas, paint, new float[]{7.0f, 7.0f, 17.0f, 17.0f}, false);
        drawPolyline(canvas, paint, new float[]{17.0f, 7.0f, 7.0f, 17.0f}, false);
        break;
      case 17:
        setStrokeStyle(paint);
        drawPolyline(canvas, paint, new float[]{12.0f, 3.0f, 19.0f, 6.0f, 19.0f, 12.0f, 12.0f, 21.0f, 5.0f, 12.0f, 5.0f, 6.0f}, true);
        break;
      case 18:
        setStrokeStyle(paint);
        canvas.drawCircle(12.0f, 12.0f, 8.5f, paint);
        drawPolyline(canvas, paint, new float[]{12.0f, 11.0f, 12.0f, 16.5f}, false);
        setFillStyle(paint);
        canvas.drawCircle(12.0f, 7.8f, 1.3f, paint);
        break;
      case 19:
        setStrokeStyle(paint);
        canvas.drawCircle(12.0f, 12.0f, 4.2f, paint);
        drawPolyline(canvas, paint, new float[]{12.0f, 3.0f, 12.0f, 5.5f}, false);
        drawPolyline(canvas, paint, new float[]{12.0f, 18.5f, 12.0f, 21.0f}, false);
        drawPolyline(canvas, paint, new float[]{3.0f, 12.0f, 5.5f, 12.0f}, false);
        drawPolyline(canvas, paint, new float[]{18.5f, 12.0f, 21.0f, 12.0f}, false);
        drawPolyline(canvas, paint, new float[]{5.6f, 5.6f, 7.4f, 7.4f}, false);
        drawPolyline(canvas, paint, new float[]{16.6f, 16.6f, 18.4f, 18.4f}, false);
        drawPolyline(canvas, paint, new float[]{5.6f, 18.4f, 7.4f, 16.6f}, false);
        drawPolyline(canvas, paint, new float[]{16.6f, 7.4f, 18.4f, 5.6f}, false);
        break;
      case 20:
        setStrokeStyle(paint);
        drawPolyline(canvas, paint, new float[]{12.0f, 4.0f, 12.0f, 15.0f}, false);
        drawPolyline(canvas, paint, new float[]{7.0f, 10.5f, 12.0f, 15.5f, 17.0f, 10.5f}, false);
        drawPolyline(canvas, paint, new float[]{5.0f, 19.0f, 19.0f, 19.0f}, false);
        break;
      default:
        throw new LauncherException();
    }
    // Undoes the translate and scale by going back to the save count taken at the start.
    canvas.restoreToCount(save);
  }

  public static final void setFillStyle(Paint paint) {
    paint.setStyle(Paint.Style.FILL);
  }

  public static final void setStrokeStyle(Paint paint) {
    paint.setStyle(Paint.Style.STROKE);
  }

  // Points are x,y pairs; the first pair starts the path.
  public static final void drawPolyline(Canvas canvas, Paint paint, float[] points, boolean closed) {
    // points must hold at least one pair, since indices 0 and 1 are read before any check.
    Path path = new Path();
    path.moveTo(points[0], points[1]);
    // Walks the even indices from 2 upward, each starting the x,y pair for one lineTo. With
    // exactly two floats, untilIntRange(2, 2) gives 2..1, the loop is skipped and only moveTo is
    // recorded.
    Range progression = toProgression(untilIntRange(2, points.length), 2);
    int index = progression.first;
    int last = progression.last;
    int step = progression.step;
    if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
      while (true) {
        path.lineTo(points[index], points[index + 1]);
        // The loop stops only when index equals progression.last, so it relies on Range giving a
        // last that the step from first reaches.
        if (index == last) {
          break;
        }
        index += step;
      }
    }
    if (closed) {
      path.close();
    }
    canvas.drawPath(path, paint);
  }

  // Formats each hour as "yyyy-MM-dd HH=count".
  public static ArrayList formatEntries(HashMap hashMap) {
    // Entries are sorted with ByDateComparator and only the last 4000 are kept. The first 13
    // characters of an ISO LocalDateTime are the 10-character date, 'T' and the two hour digits.
    // So a 7:00 key with count 12 becomes the date, a space and "07=12".
    Iterable entries = ListUtils.takeLast(ListUtils.sortedWith(hashMap.entrySet(), new ByDateComparator((byte) 3)), 4000);
    // The size from sizeOrDefault only sets the list's starting capacity, with 10 used when that
    // size is not available.
    ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(entries, 10));
    for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
      String text = ((LocalDateTime) entry.getKey()).toString();
      text.getClass();
      String hour = StringUtils.take(text, 13).replace('T', ' ');
      hour.getClass();
      arrayList.add(new StringBuilder(hour).append("=").append(entry.getValue()).toString());
    }
    return arrayList;
  }

  /**
   * Equal characters always match. With ignoreCase, both are compared in upper case and then as
   * lower case of those upper forms. Example: the dotless 'ı' and 'i' both map to 'I' in upper
   * case and match.
   */
  public static final boolean charsEqualIgnoreCase(char c, char other, boolean ignoreCase) {
    if (c == other) {
      return true;
    }
    if (!ignoreCase) {
      return false;
    }
    char upperCase = Character.toUpperCase(c);
    char upperCase2 = Character.toUpperCase(other);
    if (upperCase != upperCase2) {
      return Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }
    return true;
  }

  public static final void setVisible(View view, boolean visible) {
    view.getClass();
    // Visible when true. When false the view is set to GONE, so it also takes no space in layout.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public static List singletonList(Object obj) {
    // An immutable one-element list; set and add throw, and a null element is allowed.
    List singletonList = Collections.singletonList(obj);
    singletonList.getClass();
    return singletonList;
  }

  // Keeps, per date, the totals with the larger sum, then limits the result to 400 dates.
  public static LinkedHashMap mergeMaxByDate(Map map, Map map2) {
    // Starts from a copy of map. A map2 entry replaces the one for its date when its total is at
    // least the existing one, so map2 wins ties. A missing date counts as 0, so any map2 date not
    // in map is added. After sorting with ByDateComparator, only the first 400 dates are kept.
    LinkedHashMap linkedHashMap = new LinkedHashMap(map);
    for (Map.Entry entry : (Iterable<Map.Entry>) map2.entrySet()) {
      LocalDate localDate = (LocalDate) entry.getKey();
      CountedTotals countedTotals = (CountedTotals) entry.getValue();
      int total = countedTotals.total();
      CountedTotals existing = (CountedTotals) linkedHashMap.get(localDate);
      if (total >= (existing != null ? existing.total() : 0)) {
        linkedHashMap.put(localDate, countedTotals);
      }
    }
    Iterable kept = ListUtils.take(ListUtils.sortedWith(linkedHashMap.entrySet(), new ByDateComparator((byte) 6)), 400);
    int capacity = MapHelpers.hashCapacity(CollectionUtils.sizeOrDefault(kept, 10));
    // The capacity from mapCapacity is raised to at least 16 before the result map is made.
    if (capacity < 16) {
      capacity = 16;
    }
    LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity);
    Iterator it = kept.iterator();
    while (it.hasNext()) {
      Map.Entry entry2 = (Map.Entry) it.next();
      linkedHashMap2.put(entry2.getKey(), entry2.getValue());
    }
    return linkedHashMap2;
  }

  /**
   * Tries the intents in order and stops at the first one that starts without throwing. When every
   * intent throws, or none is given, a long toast tells the user to look in the Android settings.
   */
  public static final void openFirstSettingsIntent(BaseActivity baseActivity, Intent... intentArr) {
    baseActivity.getClass();
    int length = intentArr.length;
    int i = 0;
    while (true) {
      if (i >= length) {
        Toast.makeText(baseActivity, "Open Android settings and search for it", 1).show();
        return;
      }
      Intent intent = intentArr[i];
      Object result;
      try {
        baseActivity.startActivity(intent);
        result = ActionFunction.UNIT;
      } catch (Throwable th) {
        result = new FailureResult(th);
      }
      if (!(result instanceof FailureResult)) {
        return;
      }
      i++;
    }
  }

  public static final void openPrivacyPolicy(BaseActivity baseActivity) {
    Object result;
    try {
      // If startActivity throws, for example because no app handles the VIEW intent, the same
      // address is shown in a long toast.
      baseActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/still-launcher/docs/privacy/")));
      result = ActionFunction.UNIT;
    } catch (Throwable th) {
      result = new FailureResult(th);
    }
    if (result instanceof FailureResult) {
      Toast.makeText(baseActivity, "https://docs.example/still-launcher/docs/privacy/", 1).show();
    }
  }

  /**
   * Sets the slots from index from up to but not including to to null; nothing happens when from
   * is not below to.
   */
  public static final void fillNulls(Object[] objArr, int from, int to) {
    objArr.getClass();
    while (from < to) {
      objArr[from] = null;
      from++;
    }
  }

  // Drops the stack frames up to and including the last one of the given class.
  public static void trimStackTrace(RuntimeException runtimeException, String className) {
    // When no frame matches, lastIndex stays -1 and the whole trace is kept. Example:
    // [UtilsKt.throwUninitialized, Caller.run, ...] becomes [Caller.run, ...].
    StackTraceElement[] stackTrace = runtimeException.getStackTrace();
    int length = stackTrace.length;
    int lastIndex = -1;
    for (int index = 0; index < length; index++) {
      if (className.equals(stackTrace[index].getClassName())) {
        lastIndex = index;
      }
    }
    runtimeException.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
  }

  /**
   * Builds a single-line field in the palette's text and hint colors at text size 23. It has a
   * bordered background, mediumSpacing side padding and 14 dp top and bottom padding. A
   * TextChangeWatcher built with keyExtractor is attached to follow every edit.
   */
  public static final EditText createHintEditText(ViewStyler viewStyler, String hint, KeyExtractor keyExtractor) {
    BaseActivity baseActivity = viewStyler.context;
    EditText editText = new EditText(baseActivity);
    ThemeColors themeColors = viewStyler.palette;
    viewStyler.styleText(editText, 23.0f, themeColors.text);
    editText.setHint(hint);
    editText.setHintTextColor(themeColors.pressedFill);
    editText.setSingleLine(true);
    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    editText.setBackground(ViewStyler.createBorderedDrawable(viewStyler, themeColors.surface));
    editText.setPadding(viewStyler.mediumSpacing(), dpToPx(baseActivity, 14), viewStyler.mediumSpacing(), dpToPx(baseActivity, 14));
    editText.addTextChangedListener(new TextChangeWatcher(keyExtractor, (byte) 2));
    return editText;
  }

  /**
   * Keeps the bounds of the range and takes the given step in its direction: positive for an
   * ascending range and negated for a descending one. Example: 2..5 with step 2 gives Range(2, 5,
   * 2). checkStep rejects a zero or negative step before any Range is built.
   */
  public static Range toProgression(IntRangeValue intRangeValue, int step) {
    intRangeValue.getClass();
    checkStep(step > 0, Integer.valueOf(step));
    return new Range(intRangeValue.first, intRangeValue.last, intRangeValue.step > 0 ? step : -step);
  }
}
