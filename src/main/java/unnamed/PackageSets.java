/*
 * Fixed package sets used to classify loaded apps: music players, communication apps, and
 * packages that are never offered as music candidates (the social apps).
 */
package unnamed;

import java.util.Set;

public abstract class PackageSets {
    public static final Set MUSIC_PACKAGES = CommonUtils.setOf(new String[]{
            "com.spotify.music", "com.google.android.apps.youtube.music", "com.apple.android.music",
            "com.amazon.mp3", "deezer.android.app", "com.aspiro.tidal", "com.soundcloud.android",
            "com.pandora.android", "com.google.android.apps.podcasts", "au.com.shiftyjelly.pocketcasts",
            "com.audible.application", "org.videolan.vlc", "com.jio.media.jiobeats", "com.gaana"});
    public static final Set COMMUNICATION_PACKAGES = CommonUtils.setOf(new String[]{
            "com.whatsapp", "org.telegram.messenger", "org.thoughtcrime.securesms",
            "com.google.android.apps.messaging", "com.google.android.dialer", "com.android.dialer",
            "com.samsung.android.dialer", "com.google.android.apps.tachyon", "com.skype.raider"});
    // Social apps are never offered as music apps, even when they play audio.
    public static final Set EXCLUDED_PACKAGES = SocialAppPackages.socialApps;
}
