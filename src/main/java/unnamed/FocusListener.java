/*
 * Reacts to audio focus changes for the block's background sound. A short loss, such as a call or
 * another app's spoken prompt, drops the noise thread's token so the sound stops, and marks the
 * controller active (interrupted); when focus comes back the sound restarts on a new thread with
 * a new token. A lasting loss only drops the token, so the sound stays off until FocusController's
 * next pass asks for focus again.
 */
package unnamed;

import android.media.AudioManager;

public final class FocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusController controller;

    public FocusListener(AudioFocusController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusController controller = this.controller;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (controller.listener != null) {
                    controller.active = true;
                    controller.listener = null;
                }
                return;
            case AudioManager.AUDIOFOCUS_LOSS:
                controller.active = false;
                controller.listener = null;
                return;
            case AudioManager.AUDIOFOCUS_GAIN:
                if (controller.active && controller.listener == null && controller.sound != Sound.OFF) {
                    controller.active = false;
                    Object token = new Object();
                    controller.listener = token;
                    Thread thread = new Thread(new LaunchAction(controller, controller.sound, token, (byte) 2));
                    thread.setName("noise");
                    thread.start();
                }
                return;
            default:
        }
    }
}
