/*
 * Holds the state for requesting media audio focus. The constructor fetches the AudioManager,
 * starts sound at OFF and builds one focus request for full gain with music attributes. The
 * request's FocusListener receives this controller, so focus changes can reach its fields.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusController {

    public final AudioAttributes attributes;
    public Sound sound;
    public final AudioFocusRequest focusRequest;
    public final AudioManager audioManager;

    /**
     * Volatile, so a write on one thread is seen by reads on another without locking.
     */
    public volatile long timestamp;
    // True while a short focus loss has stopped the sound, until focus comes back.
    public volatile boolean active;
    public volatile Object listener;

    public AudioFocusController(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(AudioManager.class);
        this.sound = Sound.OFF;
        this.attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        this.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(attributes)
                .setOnAudioFocusChangeListener(new FocusListener(this))
                .build();
    }
}
