/*
 * One foreground change of an app read from the usage events: when it happened, whether the app
 * came to the foreground (START) or left it (STOP), and the app's package.
 */
package unnamed;

public final class UsageSample {
    public final long timestamp;
    public final ServiceAction kind;
    public final String packageName;

    public UsageSample(long timestamp, ServiceAction kind, String packageName) {
        this.timestamp = timestamp;
        this.kind = kind;
        this.packageName = packageName;
    }
}
