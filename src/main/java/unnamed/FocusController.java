/*
 * Keeps the device in step with the current focus session: each call to update reads the session
 * from the app's prefs, applies its effects and then schedules the next check. One pass may play a
 * chime and vibration at a phase boundary, rebuild the allowed-package set, enter or leave
 * do-not-disturb, switch the grayscale zen rule, start or stop background sound, pause disallowed
 * media and recheck notifications when focus begins, and start or stop LockService. State carried
 * between passes lives in fields such as endMillis and wasFocused, and in prefs flags recording
 * whether DND and grayscale were turned on here, so each is undone only if this code turned it on.
 * The pass ends by posting checkTask and setting an alarm for SyncReceiver at the next moment
 * anything changes.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import app.still.launcher.StillApp;
import app.still.launcher.block.LockService;
import app.still.launcher.block.NotificationGuard;
import app.still.launcher.block.SyncReceiver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.chrono.ChronoZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FocusController {

    // System packages that stay usable during focus.
    public static final List exemptPackages = ArrayUtils.asList(new String[]{
            // System UI.
            "android", "com.android.systemui",
            // Phone and in-call UI.
            "com.android.phone", "com.android.server.telecom", "com.android.incallui",
            // Emergency information.
            "com.android.emergency", "com.google.android.apps.safetyhub",
            // Permission prompts.
            "com.android.permissioncontroller", "com.google.android.permissioncontroller",
            // Share sheet and document pickers.
            "com.android.intentresolver", "com.android.documentsui", "com.google.android.documentsui",
            // Media and photo pickers.
            "com.google.android.providers.media.module", "com.android.providers.media.module",
            "com.google.android.photopicker",
            // Credential manager.
            "com.android.credentialmanager",
            // Google Play services.
            "com.google.android.gms"
    });

    /**
     * Notification listener instance assigned from outside; while it is null, update skips pausing
     * media and rechecking notifications.
     */
    public NotificationGuard guard;
    // Whether focus was active on the previous update.
    public boolean wasFocused;
    public long lastAlarmMillis;
    public long lastUpdateMillis;
    public boolean active;
    public boolean ringerSilenced;
    // Next phase boundary of the current session, or 0 when there is none.
    public long endMillis;
    public final StillApp app;
    /**
     * Main-looper handler, so checkTask and the update it runs execute on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Lazily built audio controller for background sound; update only forces it into existence
     * when sound is wanted or it already exists.
     */
    public final SynchronizedLazy noiseHolder = new SynchronizedLazy(new ProviderFactory(this, (byte) 0));
    // Packages allowed during focus, recomputed on each update while focus is active.
    public Set allowedPackages = EmptySet.INSTANCE;
    public String currentMode = "";
    /**
     * isExempt searches the values of this map, not its keys, for package names.
     */
    public final HashMap labelCache = new HashMap<>();
    /**
     * Runnable posted by requestRecheck and by the scheduling at the end of update; update removes
     * it first, so at most one check stays queued.
     */
    public final BackgroundTask checkTask = new BackgroundTask(this, (byte) 1);
    public final LazyValue lazyDnd;

    /**
     * The zen rule holder is built by hand with the UNINITIALIZED sentinel, so its
     * ControllerInitializer runs only on the first update that reaches the grayscale step.
     */
    public FocusController(StillApp app) {
        this.app = app;
        LazyValue zenRuleHolder = new LazyValue();
        zenRuleHolder.initializer = new ProviderFactory(this, (byte) 1);
        zenRuleHolder.value = ActionFunction.UNINITIALIZED;
        lazyDnd = zenRuleHolder;
    }

    /**
     * Runs {@link #update()} on the next main-looper tick; repeated calls before then collapse into one.
     */
    public final void requestRecheck() {
        // Removing before posting also cancels the delayed check that update scheduled; the next
        // update pass schedules it again.
        handler.removeCallbacks(checkTask);
        handler.post(checkTask);
    }

    public final void scheduleCheck() {
        requestRecheck();
    }

    /**
     * A package counts as exempt if it is in the last computed allowedPackages, is this app
     * itself, or appears among labelCache's values; allowedPackages is only refreshed while focus
     * is active.
     */
    public final boolean isExempt(String pkg) {
        return allowedPackages.contains(pkg)
                || UtilsKt.areEqual(pkg, app.getPackageName())
                || labelCache.containsValue(pkg);
    }

    public final void update() {
        // Dropping any queued check here leaves the postDelayed at the end of this pass as the
        // only one pending.
        handler.removeCallbacks(checkTask);

        long currentTimeMillis = System.currentTimeMillis();
        // Within a second of the scheduled boundary counts as reaching it.
        boolean nearBoundary = endMillis != 0L && currentTimeMillis >= endMillis - 1000L;

        FocusSession session = app.getPrefs().focusAt(currentTimeMillis);
        // A paused or absent session gives 0, which turns the boundary check off for the next
        // pass.
        endMillis = session != null && !session.isPaused()
                ? currentTimeMillis + session.timeUntilNextPhase(currentTimeMillis)
                : 0L;

        if (nearBoundary) {
            SettingsStore settings = app.getPrefs();
            boolean chimeEnabled = settings.chime.readValue(settings, SettingsStore.settingDescriptors[43]);
            SettingsStore vibrateSettings = app.getPrefs();
            boolean vibrateEnabled = vibrateSettings.vibrate.readValue(vibrateSettings, SettingsStore.settingDescriptors[45]);
            // While our DND is on, use the ringer mode saved before it started.
            boolean userSilenced = app.getPrefs().getSilencing();
            int ringer = userSilenced
                    ? app.getPrefs().prefs.getInt("ringer_at_start", AudioManager.RINGER_MODE_NORMAL)
                    : app.getSystemService(AudioManager.class).getRingerMode();
            // The chime needs normal ringer mode, while the vibration below only needs the ringer
            // not to be silent, so vibrate mode still buzzes.
            if (chimeEnabled && ringer == AudioManager.RINGER_MODE_NORMAL) {
                int sampleRate = 22050;
                // Two tones; a short attack and exponential decay give a bell-like sound.
                double duration = 0.7;
                // 22050 * 0.7 gives 15435 samples and n = 7717, so the first tone fills indices 0
                // to 7716 and the second the rest, with t restarting at 0 when the second tone
                // begins.
                short[] samples = new short[(int) (sampleRate * duration)];
                int n = samples.length / 2;
                for (int i = 0; i < samples.length; i++) {
                    double f = i < n ? 659.26 : 880.0;   // E5 then A5.
                    double t = (i % n) / (double) sampleRate;
                    // min(1, t * 200) ramps up over the first 5 ms, then exp(-9t) falls to about
                    // 4% by 0.35 s; the 0.5 factor caps the peak near 16383, half of full scale.
                    double env = Math.exp(-t * 9.0) * Math.min(1.0, t * 200.0);
                    samples[i] = (short) (Math.sin(2.0 * Math.PI * f * t) * env * Short.MAX_VALUE * 0.5);
                }
                // Any audio failure is swallowed so the rest of update still runs.
                try {
                    // MODE_STATIC needs the buffer size in bytes up front, two bytes per 16-bit
                    // mono sample, so 30870 here; the whole clip is written before play.
                    AudioTrack track = new AudioTrack.Builder()
                            .setAudioAttributes(new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build())
                            .setAudioFormat(new AudioFormat.Builder()
                                    .setSampleRate(sampleRate)
                                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                    .build())
                            .setTransferMode(AudioTrack.MODE_STATIC)
                            .setBufferSizeInBytes(samples.length * 2)
                            .build();
                    track.write(samples, 0, samples.length);
                    track.play();
                    AudioTrack stop = track;
                    // The track is handed to a task posted 1.5 s later, after the 0.7 s clip has
                    // finished.
                    new Handler(Looper.getMainLooper()).postDelayed(new BackgroundTask(stop, (byte) 3), 1500);
                } catch (Throwable ignored) {}
            }
            if (vibrateEnabled && ringer != AudioManager.RINGER_MODE_SILENT) {
                try {
                    Vibrator vib = app.getSystemService(Vibrator.class);
                    if (vib.hasVibrator()) {
                        AudioAttributes audio = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_ALARM).build();
                        // Waveform timings alternate off and on: no delay, a 90 ms buzz, a 110 ms
                        // gap, then a 140 ms buzz; -1 means it plays once, not repeating.
                        vib.vibrate(VibrationEffect.createWaveform(
                                new long[]{0, 90, 110, 140}, -1), audio);
                    }
                } catch (Throwable ignored) {}
            }
        }

        // A session that needs attention counts as inactive, so DND, grayscale and background
        // sound are released while it waits.
        boolean isFocusActive = session != null && !session.needsAttention(currentTimeMillis);
        // Labeled block: the breaks below skip only the grayscale step, when no zen rule exists or
        // policy access is missing.
        softBlock:
        {
            // When focus is inactive the previous allowedPackages set is kept as it is.
            if (isFocusActive) {
                HashSet set = new HashSet<>(exemptPackages);
                Iterator alwaysAllowedIterator = app.getApps().alwaysAllowed.iterator();
                while (alwaysAllowedIterator.hasNext()) {
                    set.add(((ItemKey) alwaysAllowedIterator.next()).packageName);
                }
                // Saved allowed keys are filtered against installed apps before their package
                // names are added.
                Iterator selectedIterator = CommonUtils.matchItems(app.getPrefs().getAllowedLines(),
                        app.getApps().installed).iterator();
                while (selectedIterator.hasNext()) {
                    set.add(((ItemKey) selectedIterator.next()).packageName);
                }
                if (app.getPrefs().getMusic()) {
                    ArrayList group = app.getApps().extraGroup();
                    int size = group.size();
                    for (int i = 0; i < size; i++) {
                        set.add(((ItemKey) group.get(i)).packageName);
                    }
                }
                if (app.getPrefs().getBanking()) {
                    ArrayList group = app.getApps().otherGroup();
                    int size = group.size();
                    for (int i = 0; i < size; i++) {
                        set.add(((ItemKey) group.get(i)).packageName);
                    }
                }
                // Keyboards stay usable.
                List<InputMethodInfo> inputMethods =
                        app.getSystemService(InputMethodManager.class).getEnabledInputMethodList();
                for (InputMethodInfo info : inputMethods) {
                    set.add(info.getPackageName());
                }
                // A throw from the telecom lookup is wrapped in FailureResult and mapped to null
                // below, so no dialer is added instead of the update failing.
                Object defaultDialer;
                try {
                    defaultDialer = app.getSystemService(TelecomManager.class).getDefaultDialerPackage();
                } catch (Throwable t) {
                    defaultDialer = new FailureResult(t);
                }
                String dialerPackage = (String) (defaultDialer instanceof FailureResult ? null : defaultDialer);
                if (dialerPackage != null) {
                    set.add(dialerPackage);
                }
                // Whichever activity handles SHOW_ALARMS is allowed so the alarm app stays
                // reachable; null means no handler exists.
                ComponentName clock = new Intent("android.intent.action.SHOW_ALARMS")
                        .resolveActivity(app.getPackageManager());
                if (clock != null) {
                    set.add(clock.getPackageName());
                }
                allowedPackages = set;
            }

            // Without notification policy access, DND is left alone and the silencing flag is not
            // touched.
            if (app.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted()) {
                SettingsStore settings;
                NotificationManager mgr = app.getSystemService(NotificationManager.class);
                // DND is wanted only while focus is active and the silence setting is on;
                // otherwise any DND entered here is undone.
                boolean silenceIncoming = isFocusActive && app.getPrefs().getSilence();
                if (!silenceIncoming) {
                    // Leave our DND and restore the policy saved when it was entered.
                    if (app.getPrefs().getSilencing()) {
                        mgr.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
                        settings = app.getPrefs();
                        List savedPolicy = settings.savedPolicy.readValue(settings, SettingsStore.settingDescriptors[68]);
                        List<Integer> exemptParts = new ArrayList<>();
                        // The saved policy is a list of numeric strings; entries that fail to
                        // parse are dropped, and the policy is restored only when exactly four
                        // remain, in the order saved: categories, call senders, message senders,
                        // suppressed visual effects.
                        for (Object part : savedPolicy) {
                            String str = (String) part;
                            Integer num = NumberParser.parseInteger(str);
                            if (num != null) {
                                exemptParts.add(num);
                            }
                        }
                        // On API 35 and later no policy was saved on entry, so only the filter is
                        // reset.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM
                                && exemptParts.size() == 4) {
                            mgr.setNotificationPolicy(new NotificationManager.Policy(
                                    exemptParts.get(0), exemptParts.get(1),
                                    exemptParts.get(2), exemptParts.get(3)));
                        }
                        settings = app.getPrefs();
                        // The flag is cleared even when the restore was skipped, so this branch
                        // doesn't run again on later passes.
                        settings.silencing.writeValue(settings, SettingsStore.settingDescriptors[67], false);
                    }
                } else if (!app.getPrefs().getSilencing()) {
                    // Only enter DND when it isn't on already.
                    if (mgr.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALL) {
                        // Save the current policy so it can be restored afterwards.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                            settings = app.getPrefs();
                            NotificationManager.Policy current = mgr.getNotificationPolicy();
                            Integer[] exemptions = new Integer[]{
                                    current.priorityCategories,
                                    current.priorityCallSenders,
                                    current.priorityMessageSenders,
                                    current.suppressedVisualEffects};
                            List exemptionList = ArrayUtils.asList(exemptions);
                            // Each value is stored as a decimal string so it fits the string-list
                            // setting read back when leaving.
                            List<String> snapshot = new ArrayList<>(CollectionUtils.sizeOrDefault(exemptionList, 10));
                            for (Object exemption : exemptionList)
                                snapshot.add(String.valueOf(((Number) exemption).intValue()));
                            settings.savedPolicy.writeValue(settings, SettingsStore.settingDescriptors[68], snapshot);
                        }
                        // Remember the ringer mode from before DND.
                        app.getPrefs().prefs.edit().putInt("ringer_at_start",
                                app.getSystemService(AudioManager.class).getRingerMode()).apply();
                        // Calls, messages and repeat callers always get through; from API 28
                        // alarms and media are added, and from API 30 conversations are added too
                        // and the policy is built by SystemUiHelper.createDndPolicy.
                        int emergencyOk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                                ? NotificationManager.Policy.PRIORITY_CATEGORY_CALLS
                                | NotificationManager.Policy.PRIORITY_CATEGORY_MESSAGES
                                | NotificationManager.Policy.PRIORITY_CATEGORY_REPEAT_CALLERS
                                | NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS
                                | NotificationManager.Policy.PRIORITY_CATEGORY_MEDIA
                                : NotificationManager.Policy.PRIORITY_CATEGORY_CALLS
                                | NotificationManager.Policy.PRIORITY_CATEGORY_MESSAGES
                                | NotificationManager.Policy.PRIORITY_CATEGORY_REPEAT_CALLERS;
                        NotificationManager.Policy noduleChoice = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                ? SystemUiHelper.createDndPolicy(emergencyOk
                                | NotificationManager.Policy.PRIORITY_CATEGORY_CONVERSATIONS)
                                : new NotificationManager.Policy(emergencyOk, 0, 0);
                        // The policy is set before switching to PRIORITY so the filter takes
                        // effect with these categories.
                        mgr.setNotificationPolicy(noduleChoice);
                        mgr.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
                        settings = app.getPrefs();
                        // The flag is set only on this path, so a DND the user already had on is
                        // never turned off by the leave branch.
                        settings.silencing.writeValue(settings, SettingsStore.settingDescriptors[67], true);
                    }
                }
            }

            // Hand-rolled lazy value: the initializer runs once, its result is stored, and
            // clearing the initializer marks it spent; a null result skips the grayscale step on
            // every pass.
            LazyValue zenRuleHolder = lazyDnd;
            Object zenRuleValue = zenRuleHolder.value;
            if (zenRuleValue == ActionFunction.UNINITIALIZED) {
                ProviderFactory initializer = zenRuleHolder.initializer;
                zenRuleValue = initializer.execute();
                zenRuleHolder.value = zenRuleValue;
                zenRuleHolder.initializer = null;
            }
            GrayscaleZenRule zenRule = (GrayscaleZenRule) zenRuleValue;
            if (zenRule == null)
                break softBlock;

            SettingsStore settings = zenRule.settings;
            // Policy access is checked again through the rule's own context before any zen rule
            // call.
            if (!zenRule.context.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted())
                break softBlock;

            // Any exception from the zen rule calls is swallowed and the pass continues.
            try {
                // grayOn records that this code switched the rule on, so the rule is set once when
                // a block starts and turned off only if it was turned on here.
                if (isFocusActive && settings.getGrayBlocks()) {
                    if (!settings.grayOn.readValue(settings, SettingsStore.settingDescriptors[32])) {
                        zenRule.applyZenRule(1);
                        settings.grayOn.writeValue(settings, SettingsStore.settingDescriptors[32], true);
                    }
                } else if (settings.grayOn.readValue(settings, SettingsStore.settingDescriptors[32])) {
                    zenRule.applyZenRule(0);
                    settings.grayOn.writeValue(settings, SettingsStore.settingDescriptors[32], false);
                }
                // This also runs while focus is active, so turning the setting off removes the
                // rule and clears its id in the same pass that turned grey off above.
                if (!settings.getGrayBlocks()) {
                    // Grey blocks turned off: remove the stored zen rule.
                    if (settings.grayRule.readValue(settings, SettingsStore.settingDescriptors[33]).length() > 0) {
                        zenRule.context.getSystemService(NotificationManager.class).removeAutomaticZenRule(
                                settings.grayRule.readValue(settings, SettingsStore.settingDescriptors[33]));
                        settings.grayRule.writeValue(settings, SettingsStore.settingDescriptors[33], "");
                    }
                }
            } catch (Throwable ignored) {}
        }

        // isFocusActive already implies a session, so this comes down to focus active and not
        // paused.
        boolean isActiveBlock = isFocusActive && (session == null || !session.isPaused());
        Sound sound = isActiveBlock ? app.getPrefs().getSound() : Sound.OFF;
        // The sound controller is created only when sound is wanted; once it exists it is updated
        // on every pass, so it can be switched off.
        if (sound != Sound.OFF || noiseHolder.value != ActionFunction.UNSET) {
            AudioFocusController audHolder = (AudioFocusController) noiseHolder.getValue();
            // Set on every pass, even when the state is unchanged; 0 when there is no session.
            audHolder.timestamp = session != null ? currentTimeMillis + session.timeUntilNextPhase(currentTimeMillis) : 0L;
            // Restarts when the sound choice changes, or when sound should play but no token is
            // held.
            if (sound != audHolder.sound || sound != Sound.OFF && audHolder.listener == null) {
                audHolder.sound = sound;
                audHolder.listener = null;
                if (sound == Sound.OFF) {
                    audHolder.audioManager.abandonAudioFocusRequest(audHolder.focusRequest);
                } else {
                    audHolder.active = false;
                    audHolder.audioManager.requestAudioFocus(audHolder.focusRequest);
                    // A fresh token object is stored as listener and given to the new thread, so
                    // each start has its own token; clearing listener above dropped the previous
                    // one.
                    Object postGen = new Object();
                    audHolder.listener = postGen;
                    LaunchAction gen = new LaunchAction(audHolder, sound, postGen, (byte) 2);
                    Thread t = new Thread(gen);
                    t.setName("noise");
                    t.start();
                }
            }
        }

        // True only on the first pass after focus becomes active; wasFocused is updated at once,
        // so later passes see it false.
        boolean startingNow = isFocusActive && !wasFocused;
        wasFocused = isFocusActive;

        if (startingNow) {
            // Pause media from apps that aren't allowed, unless a call is in progress.
            if (guard != null && app.getApps().pauseMedia
                    && app.getSystemService(AudioManager.class).getMode() == AudioManager.MODE_NORMAL) {
                try {
                    // getActiveSessions is given the NotificationGuard component, which needs
                    // notification listener access; a SecurityException or any other failure is
                    // swallowed.
                    List<MediaController> sessions = app.getSystemService(MediaSessionManager.class)
                            .getActiveSessions(new ComponentName(app, NotificationGuard.class));
                    // Controllers are collected first and paused in a second loop.
                    ArrayList toPause = new ArrayList<>();
                    for (MediaController controller : sessions) {
                        String pkg = controller.getPackageName();
                        if (!isExempt(pkg))
                            toPause.add(controller);
                    }
                    int size = toPause.size();
                    for (int i = 0; i < size; i++) {
                        ((MediaController) toPause.get(i)).getTransportControls().pause();
                    }
                } catch (Throwable ignored) {}
            }
            // Run the guard over notifications that are already showing.
            NotificationGuard activeGuard = guard;
            if (activeGuard != null) {
                Object activeNotifications;
                try {
                    activeNotifications = activeGuard.getActiveNotifications();
                } catch (Throwable t) {
                    activeNotifications = new FailureResult(t);
                }
                // A failed lookup becomes null and the recheck is skipped.
                StatusBarNotification[] notifications = (StatusBarNotification[])
                        (activeNotifications instanceof FailureResult ? null : activeNotifications);
                if (notifications != null) {
                    for (StatusBarNotification notification : notifications) {
                        activeGuard.snoozeIfScheduled(notification);
                    }
                }
            }
        }

        // LockService runs while any session exists, paused or not, provided usage stats access is
        // granted and this app is the default home; otherwise it is stopped.
        if (session != null && UtilsKt.hasUsageStatsPermission(app) && CommonUtils.isDefaultHome(app)) {
            try {
                app.startForegroundService(new Intent(app, LockService.class));
            } catch (Throwable cannotPromoteType) {
                // The service could not be started in the foreground.
            }
        } else {
            app.stopService(new Intent(app, LockService.class));
        }

        // nextMillis is the next time anything can change; null means nothing to schedule, and the
        // alarm is cancelled.
        Long nextMillis = null;
        if (session == null) {
            SettingsStore settings = app.getPrefs();
            if (settings.getRoutinesShown()) {
                ZoneId zone = ZoneId.systemDefault();
                LocalDateTime now = Instant.ofEpochMilli(currentTimeMillis).atZone(zone).toLocalDateTime();
                // Earliest upcoming start among the enabled routines, looking a week ahead.
                IntRangeValue routineIndices = UtilsKt.untilIntRange(0, 3);
                ArrayList<LocalDateTime> candidates = new ArrayList<>();
                Iterator indexIterator = routineIndices.iterator();
                while (true) {
                    IntRangeIterator indices = (IntRangeIterator) indexIterator;
                    if (!indices.hasMore) {
                        break;
                    }
                    RoutineSchedule routine = settings.getRoutine(indices.nextInt());
                    LocalDateTime start = null;
                    // Routines that are off, or whose start and end minutes are equal, give no
                    // candidate.
                    if (routine.enabled && routine.start != routine.end) {
                        LazySequence days = new LazySequence(
                                new IterableSequence(new TimeRange(0L, 7L)),
                                new MultiFunction(now, (byte) 1), (byte) 3);
                        Iterator routineDays = new LazySequence(days,
                                new MultiFunction(routine, (byte) 2), (byte) 0).iterator();
                        while (routineDays.hasNext()) {
                            // Days come from the lazy sequences over the 0 to 7 span, and the
                            // first whose start time is still after now is taken. Example: now
                            // 09:30 with startMinute 540 gives today 09:00, which is not after
                            // now, so a later day is tried.
                            LocalDateTime candidate = ((LocalDate) routineDays.next()).atStartOfDay()
                                    .plusMinutes(routine.start);
                            if (candidate.isAfter(now)) {
                                start = candidate;
                                break;
                            }
                        }
                    }
                    if (start != null) candidates.add(start);
                }
                // The earliest start among all routines wins and is turned into epoch millis in
                // the system zone.
                Comparable earliest = candidates.isEmpty() ? null : Collections.min(candidates);
                LocalDateTime localDateTime = (LocalDateTime) earliest;
                Long aLong1 = null;
                ChronoZonedDateTime atZone = localDateTime != null ? localDateTime.atZone(zone) : null;
                if (atZone != null) {
                    Instant instant = atZone.toInstant();
                    aLong1 = instant != null ? instant.toEpochMilli() : null;
                }
                nextMillis = aLong1;
            }
        } else if (session.isPaused()) {
            // A paused session is checked again twelve hours after the pause.
            nextMillis = session.pausedAt + 12L * 60L * 60L * 1000L + 1L;
        } else {
            // Same moment as the endMillis computed at the start of this pass.
            nextMillis = currentTimeMillis + session.timeUntilNextPhase(currentTimeMillis);
        }

        // Request code 0 with the same intent yields the same PendingIntent each pass, so setting
        // an alarm replaces the earlier one and cancel removes it.
        PendingIntent pending = PendingIntent.getBroadcast(app, 0,
                new Intent(app, SyncReceiver.class),
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = app.getSystemService(AlarmManager.class);
        if (nextMillis == null) {
            // Nothing to wake up for.
            am.cancel(pending);
        } else {
            // In-process check while the app is alive.
            long delay = nextMillis - currentTimeMillis;
            // Waits at least 500 ms, so a time already past or due now doesn't cause back-to-back
            // passes.
            handler.postDelayed(checkTask, Math.max(500, delay));

            // The same moment as an alarm delivered to SyncReceiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
                // On API 31 and later without exact-alarm permission an inexact alarm is used;
                // both variants fire while idle and wake the device.
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextMillis, pending);
            } else {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextMillis, pending);
            }
        }
    }
}
