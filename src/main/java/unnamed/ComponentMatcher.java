/*
 * Tests a string key: true only when the text before '/' equals packageName and the text after '#'
 * parses to a long equal to serial. It applies the same test as the fallback in
 * CommonUtils.matchItems.
 */
package unnamed;

public final class ComponentMatcher implements KeyExtractor {
   public final String packageName;
   public final long serial;

   public ComponentMatcher(String packageName, long serial) {
      this.packageName = packageName;
      this.serial = serial;
   }

   @Override
   public final Object extract(Object value) {
      String key = (String)value;
      boolean match = false;
      if (StringUtils.substringBefore(key, '/').equals(this.packageName)) {
         long expectedSerial = this.serial;
         String serialText = StringUtils.substringAfter(key, '#', key);
         Long parsedSerial = NumberParser.parseLong(serialText);
         if (parsedSerial != null && parsedSerial == expectedSerial) {
            match = true;
         }
      }

      return match;
   }
}
