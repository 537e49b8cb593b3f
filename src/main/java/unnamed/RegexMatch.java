/*
 * Holds a Matcher placed on one match together with its input, so that the next match can be
 * searched in the same text.
 */
package unnamed;

import java.util.regex.Matcher;

public final class RegexMatch {
   public MatchGroupList groups;
   public final Matcher matcher;
   public final CharSequence input;

   public RegexMatch(Matcher matcher, CharSequence input) {
      this.matcher = matcher;
      this.input = input;
   }
}
