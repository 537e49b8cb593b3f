/*
 * String helpers in the manner of the Kotlin text extensions (split, substringBefore/After,
 * trim, startsWith with ignoreCase and the like).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that share no state; each method reads only its arguments and returns a new
 * result without changing the input.
 */
public final class StringUtils {
    // Splits at any of delimiters; limit 0 means no limit, else at most limit parts. The last
    // argument is the call site's default-argument mask.
    public static List split(CharSequence text, char[] delimiters, int limit, int mask) {
        ArrayList parts = new ArrayList();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            // The check runs before each character, so once limit - 1 parts are collected the rest
            // of the text, delimiters included, becomes the last part. For "a,b,c" with ',' and
            // limit 2, index 1 adds "a" and sets start to 2, index 2 stops the loop, and "b,c" is
            // added last. With limit 1 the loop stops at once and the whole text is the one part.
            if (limit > 0 && parts.size() == limit - 1) break;
            char c = text.charAt(i);
            for (char d : delimiters) {
                if (c == d) {
                    // Adjacent delimiters give empty parts, so "a,,b" splits into "a", "", "b".
                    parts.add(text.subSequence(start, i).toString());
                    start = i + 1;
                    break;
                }
            }
        }
        // The text after the last cut is always added, so the list has at least one element; empty
        // text gives a single empty string.
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }

    public static String substringBefore(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        // "key=val" with '=' gives "key"; with no delimiter the whole text comes back.
        return index == -1 ? text : text.substring(0, index);
    }

    public static String stripAfter(String text, char delimiter) {
        return substringBefore(text, delimiter);
    }

    public static String substringAfter(String text, char delimiter) {
        // With no delimiter the input itself is returned.
        return substringAfter(text, delimiter, text);
    }

    public static String substringAfter(String text, char delimiter, String missing) {
        int index = text.indexOf(delimiter);
        return index == -1 ? missing : text.substring(index + 1);
    }

    public static String substringAfterLast(String text, char delimiter, String missing) {
        // Cuts at the last occurrence, so "a.b.c" with '.' gives "c".
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? missing : text.substring(index + 1);
    }

    public static int lastIndexOf(String text, char c) {
        return text.lastIndexOf(c);
    }

    public static int indexOf(CharSequence text, String target, int start, boolean ignoreCase) {
        // A negative start is treated as 0.
        int from = Math.max(0, start);
        // The bound stops where target can no longer fit, so a target longer than text returns -1.
        // An empty target matches at the first index tried, if start is within the text.
        for (int i = from; i <= text.length() - target.length(); i++) {
            if (text.toString().regionMatches(ignoreCase, i, target, 0, target.length())) return i;
        }
        return -1;
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return indexOf(text, other.toString(), 0, ignoreCase) >= 0;
    }

    public static boolean containsQuery(CharSequence text, CharSequence query, boolean ignoreCase) {
        return contains(text, query, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // regionMatches returns false rather than throwing when prefix is longer than text.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String text, String suffix) {
        return text.endsWith(suffix);
    }

    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    public static String take(String text, int n) {
        // An n past the end gives the whole text; a negative n makes substring throw.
        return text.substring(0, Math.min(n, text.length()));
    }

    public static String truncate(String text, int maxLength) {
        return take(text, maxLength);
    }

    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return false;
        }
        // Empty text counts as blank.
        return true;
    }

    // Drops leading and trailing whitespace.
    public static CharSequence trim(CharSequence text) {
        // "  ab  " moves start to 2 and end to 4, giving "ab". An all-whitespace text ends with
        // start equal to end and gives an empty sequence.
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) start++;
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) end--;
        return text.subSequence(start, end);
    }

    public static CharSequence trimmed(CharSequence text) {
        return trim(text);
    }
}
