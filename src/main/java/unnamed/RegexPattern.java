/*
 * Wraps a compiled java.util.regex Pattern and applies it with replaceAll. With kind 1 it compiles
 * a fixed, case-insensitive pattern for meeting join links; the String constructor compiles any
 * regex it is given; other kinds leave pattern null.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Holds a compiled regular expression; kind 1 recognises video-meeting join links.
 */
public final class RegexPattern implements Serializable {
    public final byte kind;
    public Object pattern;

    public RegexPattern(byte kind) {
        this.kind = kind;
        switch (kind) {
            // The regex accepts any chain of subdomain labels before the listed hosts, and a link
            // ends at whitespace, <, >, a double or single quote, ) or ].
            case 1: {
                // Join links for Zoom, Google Meet, Teams, Webex, Jitsi and Whereby.
                this.pattern = Pattern.compile("https://(?:[\\w-]+\\.)*(?:zoom\\.us/(?:j|my|w)/|meet\\.google\\.com/|teams\\.microsoft\\.com/l/meetup-join/|teams\\.live\\.com/meet/|webex\\.com/|meet\\.jit\\.si/|whereby\\.com/)[^\\s<>\"')\\]]*",
                        Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                return;
            }
            default:
                return;
        }
    }

    public RegexPattern(String regex) {
        this.kind = 1;
        this.pattern = Pattern.compile(regex);
    }

    /**
     * Every match in input is replaced; replacement follows Matcher.replaceAll rules, so $ and
     * backslash in it are treated specially.
     */
    public final String replace(String input, String replacement) {
        String d = ((Pattern) pattern).matcher(input).replaceAll(replacement);
        return d;
    }

    @Override
    public final String toString() {
        // Kind 0 prints pattern through String.valueOf, which also copes with a null pattern.
        switch (kind) {
            case 0:
                return String.valueOf(pattern);
            default:
                return ((Pattern) pattern).toString();
        }
    }
}
