/*
 * The API level of the running system, boxed so callers can test it against a version.
 */
package unnamed;

import android.os.Build;

public final class SdkVersion {
    public static final Integer value = Integer.valueOf(Build.VERSION.SDK_INT);
}
