/*
 * One usage event copied out of UsageEvents.Event: when it happened, its kind, and the package and
 * activity class it concerns. AppUsageTracker sorts these by timestamp before walking them.
 */
package unnamed;

public final class UsageEvent {
    public final long timestamp;
    public final UsageEventType type;
    public final String packageName;
    public final String className;

    public UsageEvent(long timestamp, UsageEventType type, String packageName, String className) {
        this.timestamp = timestamp;
        this.type = type;
        this.packageName = packageName;
        this.className = className;
    }
}
