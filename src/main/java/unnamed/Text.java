/*
 * Static string helpers on top of NumberParser. replace scans source for target and rebuilds the
 * string from the pieces between matches, and startsWith checks a prefix with or without case
 * folding.
 */
package unnamed;

public abstract class Text extends NumberParser {
    // Removes every occurrence of target from source.
    public static String replace(String source, String target) {
        int targetLength;
        int step;
        StringBuilder result;
        int group;
        int nextIndex;
        source.getClass();
        // The search starts at index 0 and is case-sensitive; on a miss the original source is
        // returned and no builder is allocated.
        int index = StringUtils.indexOf(source, target, 0, false);
        if (index < 0) {
            return source;
        } else {
            targetLength = target.length();
            // An empty target would never move the search forward, so the step is at least one
            // character.
            if (targetLength >= 1) {
                step = targetLength;
            } else {
                step = 1;
            }

            nextIndex = source.length() - targetLength;
            if (nextIndex < 0) {
                throw new OutOfMemoryError();
            } else {
                result = new StringBuilder(nextIndex);
                group = 0;

                // Each pass copies the text between the end of the previous match and the current
                // match. For example, source a--b--c with target -- copies a, then b, and the tail
                // c is added after the loop, giving abc.
                while(true) {
                    result = result.append(source, group, index).append("");
                    group = index + targetLength;
                    // A match at the very end of source, which an empty target can produce, ends
                    // the loop before any search past the string.
                    if (index >= source.length()) {
                        break;
                    }

                    index = StringUtils.indexOf(source, target, index + step, false);
                    if (index <= 0) {
                        break;
                    }
                }

                result.append(source, group, source.length());
                return result.toString();
            }
        }
    }

    public static boolean startsWith(String source, String prefix, boolean ignoreCase) {
        source.getClass();
        prefix.getClass();
        // Case-sensitive checks go to String.startsWith; otherwise regionMatches compares the
        // whole prefix length from index 0, ignoring case.
        if (!ignoreCase) {
            return source.startsWith(prefix);
        } else {
            int length = prefix.length();
            return !ignoreCase ? source.regionMatches(0, prefix, 0, length) : source.regionMatches(ignoreCase, 0, prefix, 0, length);
        }
    }
}
