/*
 * Holds a fixed set of 19 Android package names, built once in the static initialiser and shared
 * through the public socialApps field. The names are exact package identifiers written out in
 * full.
 */
package unnamed;

import java.util.Set;

public abstract class SocialAppPackages {
    public static final Set socialApps;

    static {
        String[] packages = new String[]{
                "com.google.android.youtube",
                "com.instagram.android",
                "com.instagram.barcelona",
                "com.facebook.katana",
                "com.facebook.lite",
                "com.twitter.android",
                "com.snapchat.android",
                "com.reddit.frontpage",
                "com.zhiliaoapp.musically",
                "com.ss.android.ugc.trill",
                "com.pinterest",
                "com.tumblr",
                "com.linkedin.android",
                "tv.twitch.android.app",
                "org.joinmastodon.android",
                "xyz.blueskyweb.app",
                "in.mohalla.sharechat",
                "in.mohalla.video",
                "com.eterno.shortvideos"
        };

        Set apps = CommonUtils.setOf(packages);

        socialApps = apps;
    }
}
