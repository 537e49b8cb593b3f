/*
 * The kinds of usage events AppUsageTracker keeps: an activity resumed or paused, the screen going
 * off (or shutdown) and coming on (or startup). collectUsage switches on these ordinals.
 */
package unnamed;

public enum UsageEventType {
    RESUME,
    PAUSE,
    OFF,
    ON
}
