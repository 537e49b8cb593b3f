/*
 * Holds a fixed list of duration choices and two string helpers. One helper tidies free text into
 * a single line, and the other reads a duration from tab-separated records.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class DurationTable {
   /**
    * The fixed choices run from 0 to 120 and are set once in the static block.
    */
   public static final List durations;

   public static String collapseWhitespace(String text) {
      // Every run of whitespace, tabs and newlines included, becomes one space before trimming, so
      // "  a \n\t b " ends as "a b"; that result then goes through StringUtils.truncate with 120.
      Pattern whitespace = Pattern.compile("\\s+");
      String collapsed = whitespace.matcher(text).replaceAll(" ");
      return StringUtils.truncate(StringUtils.trimmed(collapsed).toString(), 120);
   }

   // Lines are "first<TAB>second<TAB>minutes"; returns the minutes of the first matching line, else 0.
   public static int lookupDuration(String urlPattern, String bloodPattern, ArrayList lines) {
      Integer m;
      label29: {
         int size = lines.size();
         int i = 0;
         do {
            if (i >= size) {
               m = null;
               break label29;
            }

            String line = (String)lines.get(i);
            i++;
            // The split gets a limit of 6, but only lines that yield exactly three parts count:
            // "x<TAB>y<TAB>30" looked up with "x" and "y" gives 30.
            List parts = StringUtils.split(line, new char[]{'\t'}, 0, 6);
            if (parts.size() == 3 && UtilsKt.areEqual(parts.get(0), urlPattern) && UtilsKt.areEqual(parts.get(1), bloodPattern)) {
               // If parseInteger yields null for the third field, m stays null and the loop goes
               // on to the next line; an empty list, or no usable match, ends at 0.
               m = NumberParser.parseInteger((String)parts.get(2));
            } else {
               m = null;
            }
         } while(m == null);
      }

      return m != null ? m : 0;
   }

   static {
      durations = ArrayUtils.asList(new Integer[]{0, 10, 15, 20, 30, 45, 60, 90, 120});
   }
}
