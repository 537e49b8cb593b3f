/*
 * A function reference that takes a RegexMatch and returns the match that follows it in the same
 * input as a new RegexMatch, or null when there is none.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatchNextFunction extends FunctionReference implements KeyExtractor {
   public static final MatchNextFunction NEXT = new MatchNextFunction(1, RegexMatch.class, "next", "next()Lkotlin/text/MatchResult;");

   public MatchNextFunction(int arity, Class owner, String name, String signature) {
      super(arity, owner, name, signature);
   }

   // Finds the next match after the given one, stepping past empty matches
   @Override
   public final Object extract(Object value) {
      RegexMatch match = (RegexMatch)value;
      match.getClass();
      Matcher matcher = match.matcher;
      CharSequence input = match.input;
      // After an empty match, start equals end, so the search resumes one char later. A match from
      // 2 to 5 resumes at 5, and an empty match at 3 resumes at 4.
      int start = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
      // start can pass the input length only after an empty match at the very end, which ends the
      // search here instead of calling find past the end.
      if (start <= input.length()) {
         // A fresh matcher from the same pattern leaves the earlier RegexMatch's matcher
         // unchanged.
         Matcher nextMatcher = matcher.pattern().matcher(input);
         nextMatcher.getClass();
         if (nextMatcher.find(start)) {
            return new RegexMatch(nextMatcher, input);
         }
         return null;
      }
      return null;
   }
}
