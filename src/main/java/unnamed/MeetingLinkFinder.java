/*
 * Finds the video-meeting join link of a calendar event: the first link that the meeting pattern
 * matches in the event's location, or else in its description.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MeetingLinkFinder {
    public static final RegexPattern PATTERN = new RegexPattern((byte) 1);

    public static String extractMeetingLink(String location, String description) {
        for (String text : new String[]{location, description}) {
            if (text == null) continue;
            Matcher matcher = ((Pattern) PATTERN.pattern).matcher(text);
            if (matcher.find()) return matcher.group();
        }
        return null;
    }
}
