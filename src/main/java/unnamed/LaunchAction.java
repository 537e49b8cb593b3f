/*
 * Several small actions that hold three values, the kind picks which: 0 saves a rename, 1 launches
 * an app, 2 plays the focus noise on its own thread, 3 opens a search shortcut, 4 picks a setting
 * choice and 5 refreshes the timed Open button of the pause prompt.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ShortcutInfo;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.UserHandle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;

public final class LaunchAction implements Task, Runnable {
    public final Object obj1;
    public final Object obj2;
    public final Object obj3;
    public final byte kind;

    public LaunchAction(Object obj1, Object obj2, Object obj3, byte kind) {
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
        this.kind = kind;
    }

    @Override
    public final void run() {
        execute();
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0:
                saveName();
                break;
            case 1:
                launchApp();
                break;
            case 2:
                playNoise();
                break;
            case 3: {
                AppSearchView view = (AppSearchView) obj1;
                // The shortcut goes through the same block and pause checks as the app menu.
                new ShortcutLaunchAction(view.activity, (ItemKey) obj2, (ShortcutInfo) obj3).execute();
                break;
            }
            case 4: {
                ((KeyExtractor) obj1).extract(obj2);
                ((SettingsActivity) obj3).rebuildPage();
                break;
            }
            default:
                launch();
                break;
        }
        return ActionFunction.UNIT;
    }

    /**
     * Kind 5: the Open button is enabled only when the open check passes, and shows the seconds
     * still to wait while the counter is above zero.
     */
    public final void launch() {
        Task canOpen = (Task) obj1;
        TextView button = (TextView) obj2;
        int left = ((Counter) obj3).value;
        boolean enabled = (Boolean) canOpen.execute();
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1.0F : 0.4F);
        button.setText(left > 0 ? "Open (" + left + ")" : "Open");
    }

    // Kind 0: an empty name removes the rename, so the app's own label shows again.
    private void saveName() {
        HomeActivity activity = (HomeActivity) obj1;
        ItemKey app = (ItemKey) obj2;
        String name = ((EditText) obj3).getText().toString().trim();
        SettingsStore settings = activity.settings();
        ExtendedMarker prop = SettingsStore.settingDescriptors[26];
        ArrayList lines = new ArrayList();
        for (Object line : settings.nameLines.get(settings, prop)) {
            if (!((String) line).startsWith(app.key + "\t")) lines.add(line);
        }
        if (name.length() > 0) lines.add(app.key + "\t" + name);
        settings.nameLines.set(settings, prop, lines);
        activity.popups().dismiss();
        activity.appLoader().reloadApps();
    }

    // Kind 1: starts the app's launcher activity in its own profile and records it in recents.
    private void launchApp() {
        HomeActivity activity = (HomeActivity) obj1;
        ItemKey app = (ItemKey) obj2;
        AppListLoader loader = activity.appLoader();
        try {
            UserHandle user = loader.userManager.getUserForSerialNumber(app.userSerial);
            loader.launcherApps.startMainActivity(new ComponentName(app.packageName, app.className), user, (Rect) obj3, null);
        } catch (RuntimeException e) {
            Log.w("Still", "Launch failed", e);
            Toast.makeText(activity, "Could not open that app", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.recordOpen(app);
    }

    /**
     * Kind 2: streams brown noise while this thread's token is still the controller's listener.
     * Once the phase end in timestamp has passed, silence is written until the controller moves
     * the end on or drops the token.
     */
    private void playNoise() {
        AudioFocusController controller = (AudioFocusController) obj1;
        Object token = obj3;
        int rate = 22050;
        int minBuffer = AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack.Builder()
                .setAudioAttributes(controller.attributes)
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(rate)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setBufferSizeInBytes(Math.max(minBuffer, rate / 5 * 2))
                .build();
        short[] buffer = new short[rate / 10];
        Random random = new Random();
        double level = 0.0;
        track.play();
        try {
            while (controller.listener == token) {
                long end = controller.timestamp;
                boolean audible = end == 0L || System.currentTimeMillis() < end;
                for (int i = 0; i < buffer.length; i++) {
                    if (audible) {
                        // Integrated white noise, leaking back to zero, gives the soft brown tone.
                        level = (level + 0.02 * (random.nextDouble() * 2.0 - 1.0)) / 1.02;
                        buffer[i] = (short) Math.max(-32767, Math.min(32767, level * 3.5 * 9000.0));
                    } else {
                        buffer[i] = 0;
                    }
                }
                track.write(buffer, 0, buffer.length);
            }
        } finally {
            track.stop();
            track.release();
        }
    }
}
