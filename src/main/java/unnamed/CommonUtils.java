/*
 * Static helpers shared across the launcher: range and null-aware comparison checks, closing a
 * resource without losing the primary exception, parsing a comma-separated routine string and
 * typed backup values, a small calculator, home-app detection and selection, and matching stored
 * app keys to AppInfo items. Most methods stand alone. matchItems feeds filterByFlag, and
 * parseValue reports bad input through throwInvalidValue and rethrows through sneakyThrow.
 */
package unnamed;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.still.launcher.ui.HomeActivity;

import java.io.Closeable;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public abstract class CommonUtils {
   /**
    * Checks a sublist range given as fromIndex, toIndex and size. Bounds are tested
    * before order, so (-1, 9, 5) throws IndexOutOfBoundsException. (3, 2, 5) passes the bounds
    * test and throws IllegalArgumentException, and (2, 2, 5) is a valid empty range.
    */
   public static void checkRangeBounds(int fromIndex, int toIndex, int size) {
      if (fromIndex < 0 || toIndex > size) {
         throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
      } else if (fromIndex > toIndex) {
         throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
      }
   }

   /**
    * A close failure is attached to cause as suppressed instead of being thrown, so the caller's
    * exception stays the one that propagates. A failure that is cause itself is skipped, because
    * an exception cannot suppress itself. If the SDK level is null, the direct path is taken. If
    * the reflective method is null, the close failure is dropped. cause must be non-null whenever
    * close can fail.
    */
   public static final void closeSuppressed(Closeable close, Throwable cause) throws IllegalAccessException, InvocationTargetException {
      try {
         close.close();
      } catch (Throwable closeFailure) {
         if (cause != closeFailure) {
            Integer num = SdkVersion.value;
            // Below API 19 addSuppressed is invoked reflectively.
            if (num != null && num < 19) {
               Method method = ThrowableSuppression.addSuppressedMethod;
               if (method != null) {
                  method.invoke(cause, closeFailure);
               }
            } else {
               cause.addSuppressed(closeFailure);
            }
         }
      }
   }

   /**
    * Nulls sort before any non-null value, and the same reference, including two nulls, gives 0.
    * Any other pair goes to a.compareTo(b), which may throw ClassCastException for mismatched
    * types.
    */
   public static int compareNullable(Comparable a, Comparable b) {
      if (a == b) {
         return 0;
      } else if (a == null) {
         return -1;
      } else {
         if (b == null) {
            return 1;
         } else {
            return a.compareTo(b);
         }
      }
   }

   // Expects four comma-separated integers within fixed bounds.
   public static RoutineSchedule parseTimeRange(String range) {
      Iterable<String> parts = StringUtils.split(range, new char[]{','}, 0, 6);
      List parsed = new ArrayList(CollectionUtils.collectionSizeOrDefault(parts, 10));
      for (String part : parts) {
         // A single part that is not an integer rejects the whole string.
         Integer number = NumberParser.parseInteger(part);
         if (number == null) {
            return null;
         }
         parsed.add(number);
      }

      if (parsed.size() == 4) {
         int startMinutes = ((Number)parsed.get(0)).intValue();
         int endMinutes = ((Number)parsed.get(1)).intValue();
         int days = ((Number)parsed.get(2)).intValue();
         int appCount = ((Number)parsed.get(3)).intValue();
         // The first value must be 0 or 1 and becomes the boolean argument. The second must be in
         // 0..127, and the third and fourth in 0..1439. For example, "1,31,480,1020" gives
         // RoutineState(true, 31, 480, 1020), while "2,31,480,1020" or a three-part string returns
         // null.
         if (startMinutes >= 0 && startMinutes < 2
               && endMinutes >= 0 && endMinutes < 128
               && days >= 0 && days < 1440
               && appCount >= 0 && appCount < 1440) {
            return new RoutineSchedule(startMinutes == 1, endMinutes, days, appCount);
         }
      }
      
      return null;
   }

   /**
    * Whole hours appear only from 60 up: 135 gives "2 h 15 min", 60 gives "1 h 0 min" and 45 gives
    * "45 min". Negative input stays in the first branch, so -90 gives "-90 min".
    */
   public static final String formatMinutes(int minutes) {
      StringBuilder builder;
      if (minutes < 60) {
         builder = new StringBuilder();
      } else {
         builder = new StringBuilder();
         builder.append(minutes / 60).append(" h ");
         minutes %= 60;
      }

      return builder.append(minutes).append(" min").toString();
   }

   /**
    * A primitive class, including void, maps to its wrapper class. Any other class, or an
    * unmatched primitive name, is returned unchanged.
    */
   public static final Class boxedClass(ClassReference javaClass) {
      Class<?> cls = javaClass.type;
      if (!cls.isPrimitive()) {
         return cls;
      }

      switch (cls.getName()) {
         case "boolean":
            return Boolean.class;
         case "char":
            return Character.class;
         case "byte":
            return Byte.class;
         case "short":
            return Short.class;
         case "int":
            return Integer.class;
         case "float":
            return Float.class;
         case "long":
            return Long.class;
         case "double":
            return Double.class;
         case "void":
            return Void.class;
         default:
            break;
      }
      return cls;
   }

   public static final boolean isWideScreen(Configuration configuration) {
      // Tests width/height > 13/10 with integer products instead of division. 800x600 dp gives
      // 8000 > 7800, which is wide, while 780x600 gives 7800 > 7800, which is not, so exactly 1.3
      // does not count.
      return configuration.screenWidthDp * 10 > configuration.screenHeightDp * 13;
   }

   /**
    * On API 29 and later, the home role gives the answer whenever the role manager offers that
    * role. Otherwise the default MAIN/HOME handler is resolved and its package is compared with
    * this app's package.
    */
   public static boolean isDefaultHome(Context context) {
      if (Build.VERSION.SDK_INT >= 29) {
         RoleManager roleManager = (RoleManager)context.getSystemService(RoleManager.class);
         if (RoleUtils.isHomeRoleAvailable(roleManager)) {
            return RoleUtils.isHomeRoleHeld(roleManager);
         }
      }

      Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
      // 65536 is PackageManager.MATCH_DEFAULT_ONLY. A null result or null activityInfo leaves
      // launcherPackage null for the comparison.
      ResolveInfo resolved = context.getPackageManager().resolveActivity(intent, 65536);
      
      String launcherPackage = null;
      if (resolved != null) {
         ActivityInfo activityInfo = resolved.activityInfo;
         if (activityInfo != null) {
            launcherPackage = activityInfo.packageName;
         }
      }

      return UtilsKt.areEqual(launcherPackage, context.getPackageName());
   }

   /**
    * Returns the raw value typed by spec. The accepted forms are: a Boolean; a String of at most
    * 1000 characters that the validator accepts; an Integer in allowedValues; or an ArrayList
    * built from a JSONArray of at most maxLength strings, each at most 1000 characters with no
    * newline. A non-string element fails the whole array. Every failure, including checked
    * exceptions from JSONArray.get, goes through the catch and is rethrown unchanged.
    */
   public static Serializable parseValue(ValueSpec spec, Object rawValue) {
      try {
         if (spec instanceof BooleanSpec) {
            Boolean value = rawValue instanceof Boolean ? (Boolean) rawValue : null;
            if (value == null) {
               // throwInvalidValue always throws, so each following throw null is never reached
               // and only ends the branch for the compiler.
               throwInvalidValue(spec);
               throw null;
            }
            return value;
         }
         if (spec instanceof StringSpec) {
            String stringValue = rawValue instanceof String ? (String) rawValue : null;
            if (stringValue != null) {
               // The length test runs first, so strings over 1000 characters never reach the
               // validator.
               if (stringValue.length() > 1000 || !((Boolean) ((StringSpec) spec).validator.extract(stringValue))) {
                  stringValue = null;
               }
               if (stringValue != null) {
                  return stringValue;
               }
            }
            throwInvalidValue(spec);
            throw null;
         }
         if (spec instanceof AllowedValuesSpec) {
            Integer intValue = rawValue instanceof Integer ? (Integer) rawValue : null;
            if (intValue != null && ((AllowedValuesSpec) spec).allowedValues.contains(intValue)) {
               return intValue;
            }
            throwInvalidValue(spec);
            throw null;
         }
         if (!(spec instanceof ArraySpec)) {
            throw new LauncherException();
         }

         JSONArray jsonArray = rawValue instanceof JSONArray ? (JSONArray) rawValue : null;
         if (jsonArray == null || jsonArray.length() > ((ArraySpec) spec).maxLength) {
            throwInvalidValue(spec);
            throw null;
         }
         int length = jsonArray.length();
         ArrayList parsedValues = new ArrayList(length);
         for (int index = 0; index < length; index++) {
            Object element = jsonArray.get(index);
            String stringValue = element instanceof String ? (String) element : null;
            if (stringValue != null && stringValue.length() <= 1000 && stringValue.indexOf('\n', 0) < 0) {
               parsedValues.add(stringValue);
            } else {
               throwInvalidValue(spec);
               throw null;
            }
         }
         return parsedValues;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Always throws. A spec titled Theme, for example, gives "Invalid value for Theme".
    */
   public static final void throwInvalidValue(ValueSpec spec) throws InvalidBackupException {
      throw new InvalidBackupException("Invalid value for ".concat(spec.title));
   }

   /**
    * On API 29 and later, if the home role exists but is not held, the role request starts with
    * request code 41 for the activity's result handler. In every other case, including a role that
    * is already held, the home settings screen opens. If starting it throws, a long toast
    * (duration 1) asks the user to pick a home app.
    */
   public static void openHomeSettings(BaseActivity activity) {
      if (Build.VERSION.SDK_INT >= 29) {
         RoleManager roleManager = (RoleManager)activity.getSystemService(RoleManager.class);
         if (RoleUtils.isHomeRoleAvailable(roleManager) && !RoleUtils.isHomeRoleHeld(roleManager)) {
            activity.startActivityForResult(RoleUtils.createHomeRoleIntent(roleManager), 41);
            return;
         }
      }

      Object result;
      try {
         activity.startActivity(new Intent("android.settings.HOME_SETTINGS"));
         result = ActionFunction.UNIT;
      } catch (Throwable e) {
         result = new FailureResult(e);
      }

      if (FailureUtil.failureOf(result) != null) {
         Toast.makeText(activity, "Open Android settings and choose a home app", 1).show();
      }

   }

   /**
    * Resolves keys to items in key order. Each key is first looked up exactly in a map where a
    * later item with the same key replaces an earlier one. A key with no exact hit falls back to
    * the first item whose packageName equals the text before '/' and whose serial equals the
    * number after '#'. Keys that match nothing are dropped, and the matches pass through a set
    * before becoming a list.
    */
   public static List matchItems(List keys, List items) {
      int capacity = MapHelpers.hashCapacity(CollectionUtils.collectionSizeOrDefault(items, 10));
      if (capacity < 16) {
         capacity = 16;
      }
      LinkedHashMap byKey = new LinkedHashMap(capacity);

      for (Object item : items) {
         byKey.put(((ItemKey) item).key, item);
      }

      List matched = new ArrayList();
      for (Object rawKey : keys) {
         String key = (String) rawKey;
         ItemKey app = (ItemKey) byKey.get(key);
         if (app == null) {
            // Fall back to matching by package name and user serial.
            String packageName = StringUtils.substringBefore(key, '/');
            String suffix = StringUtils.substringAfter(key, '#', key);

            ItemKey candidate = null;
            for (Object item : items) {
               ItemKey item2 = (ItemKey) item;
               if (!item2.packageName.equals(packageName)) {
                  continue;
               }

               long itemNumber = item2.userSerial;
               // A suffix that is not a long matches no item, so that key is dropped.
               Long idValue = NumberParser.parseLong(suffix);
               boolean matches;
               if (idValue != null && itemNumber == idValue) {
                  matches = true;
               } else {
                  matches = false;
               }
               if (matches) {
                  candidate = item2;
                  break;
               }
            }
            app = candidate;
         }
         if (app != null) {
            matched.add(app);
         }
      }
      return ListUtils.toList(ListUtils.toSet(matched));
   }

   /**
    * Zero elements give EmptySet.INSTANCE, and one gives Collections.singleton. More elements go
    * into a LinkedHashSet in argument order, where duplicates keep their first position, so (a, b,
    * a) yields [a, b].
    */
   public static Set setOf(Object... elements) {
      if (elements.length == 0) {
         return EmptySet.INSTANCE;
      }
      if (elements.length == 1) {
         return Collections.singleton(elements[0]);
      }
      LinkedHashSet set = new LinkedHashSet(MapHelpers.hashCapacity(elements.length));
      for (Object element : elements) {
         set.add(element);
      }
      return set;
   }

   // Evaluates only input that has at most 60 characters and contains an operator and a digit.
   public static String evaluateExpression(String expression) {
      expression = Text.replace(expression, " ");
      expression = Text.replace(expression, ",");
      // Multiplication may be written as x or ×, and division as ÷. All three become the operators
      // the parser reads.
      expression = expression.replace('x', '*');
      expression = expression.replace('\u00d7', '*');
      expression = expression.replace('\u00f7', '/');
      if (expression.length() <= 60) {
         int index = 0;
         while (index < expression.length()) {
            char current = expression.charAt(index);
            // The outer loop stops at the first operator and the inner loop at the first digit
            // anywhere; both only decide whether to parse. "12" has no operator and "+-" has no
            // digit, so both return null without parsing.
            if ("+-*/%".indexOf(current, 0) >= 0) {
               int digitIndex = 0;
               while (digitIndex < expression.length()) {
                  char digitCandidate = expression.charAt(digitIndex);
                  if (Character.isDigit(digitCandidate)) {
                     Object parsed;
                     try {
                        ExpressionParser parser = new ExpressionParser(expression);
                        double valueResult = parser.parseExpression();
                        // A parse that stops before the end counts as a failure and, like a parser
                        // exception, gives null.
                        if (parser.pos != expression.length()) {
                           throw new IllegalArgumentException("Failed requirement.");
                        }
                        parsed = valueResult;
                     } catch (Throwable throwable) {
                        parsed = new FailureResult(throwable);
                     }

                     Double value = parsed instanceof FailureResult ? null : (Double) parsed;
                     if (value != null) {
                        double number = value;
                        // The comparison is false for infinities and NaN, so those return null.
                        if (Math.abs(number) <= 1.7976931348623157E308) {
                           // new BigDecimal(double) keeps the exact binary value, and rounding to
                           // 10 significant digits tidies it. 0.1+0.2 is 0.30000000000000004,
                           // which rounds to 0.3000000000 and strips to "0.3". 1/3 gives
                           // "0.3333333333".
                           BigDecimal decimal = new BigDecimal(number);
                           MathContext context = new MathContext(10);
                           decimal = decimal.round(context);
                           BigDecimal result;
                           // Zero is rebuilt with scale 0 so it prints as "0" whatever the rounded
                           // scale was. toPlainString keeps large results such as 1e20 free of
                           // exponent notation.
                           if (decimal.signum() == 0) {
                              result = new BigDecimal(BigInteger.ZERO, 0);
                           } else {
                              result = decimal.stripTrailingZeros();
                           }
                           return result.toPlainString();
                        }
                     }
                     return null;
                  }
                  digitIndex += 1;
               }
               return null;
            }
            index += 1;
         }
         return null;
      }
      return null;
   }

   /**
    * Always throws a ClassCastException worded the JVM's way. A String value with target
    * java.lang.Integer gives "java.lang.String cannot be cast to java.lang.Integer". value must be
    * non-null.
    */
   public static void throwClassCast(Object value, String targetClassName) {
      String className = value.getClass().getName();
      String message = className + " cannot be cast to " + targetClassName;
      ClassCastException exception = new ClassCastException(message);
      UtilsKt.trimStackTrace(exception, CommonUtils.class.getName());
      throw exception;
   }

   /**
    * Appends a tile to row with a large bold label above a secondary caption. 17 is Gravity.CENTER
    * and -2 is WRAP_CONTENT.
    */
   public static final void addTile(ViewStyler styles, ThemeColors palette, HomeActivity activity, LinearLayout row, String label, String value) {
      LinearLayout tile = styles.createLayout();
      tile.setGravity(Gravity.CENTER);
      tile.setBackground(ViewStyler.createBorderedDrawable(styles, palette.surface));
      tile.setPadding(0, UtilsKt.dpToPx(activity, 14), 0, UtilsKt.dpToPx(activity, 14));

      ThemeColors themeColors = styles.palette;
      TextView labelView = styles.createTextView(label, 23.0f, themeColors.text);
      labelView.setTypeface(styles.boldTypeface);
      tile.addView(labelView, -2, -2);

      TextView valueView = styles.createCaption(value, themeColors.pressedFill);
      LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(-2, -2);
      valueParams.topMargin = UtilsKt.dpToPx(activity, 6);
      tile.addView(valueView, valueParams);

      // Zero width with weight 1 makes the tiles in a row share its width equally. The 6 dp start
      // margin only goes between tiles.
      LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
      if (row.getChildCount() > 0) {
         rowParams.setMarginStart(UtilsKt.dpToPx(activity, 6));
      }
      row.addView(tile, rowParams);
   }

   /**
    * When enabled is false, returns the same items list. Otherwise keeps, in the original order,
    * every item whose key belongs to some app matched by matchItems.
    */
   public static List filterByFlag(List items, boolean enabled, ArrayList keys) {
      if (!enabled) {
         return items;
      }

      Iterable<ItemKey> matched = matchItems(keys, items);
      Set<String> matchedKeys = new HashSet<>();
      for (ItemKey app : matched) {
         matchedKeys.add(app.key);
      }

      List filtered = new ArrayList();
      for (Object item : items) {
         if (matchedKeys.contains(((ItemKey) item).key)) {
            filtered.add(item);
         }
      }
      return filtered;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
