/*
 * Runnable that reposts itself on its target's handler and runs one of two polling loops chosen by
 * kind: 0 refreshes a HomeActivity, and any other value watches foreground apps for a LockService.
 * Each run first removes its own pending callbacks so only one copy stays queued, and a run that
 * returns without posting ends its loop. The lock loop passes the latest resumed package and class
 * to the FocusController, which may send the user to the home screen while a focus session holds.
 */
package unnamed;

import android.app.KeyguardManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioManager;
import android.os.PowerManager;
import android.os.SystemClock;

import app.still.launcher.StillApp;
import app.still.launcher.block.LockService;
import app.still.launcher.ui.HomeActivity;

public final class PollTask implements Runnable {
    public final byte kind;
    public final ContextWrapper target;

    public PollTask(final ContextWrapper target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final HomeActivity home = (HomeActivity) this.target;
                home.handler.removeCallbacks(this);
                if (!home.resumed) return;
                // A changed theme key rebuilds the activity and ends this loop.
                if (!UtilsKt.areEqual(home.themeKey, home.currentThemeKey())) {
                    home.recreate();
                    return;
                }
                final long now = System.currentTimeMillis();
                final String sessionKey = home.describeSessionState(now);
                // A changed session description closes any open popup, closes a prompt opened
                // in the idle state, and rebuilds the session views and prompt app lists.
                if (!sessionKey.equals(home.clockText)) {
                    home.popups().dismiss();
                    if (UtilsKt.areEqual(home.clockText, "idle")) {
                        home.closePrompt();
                    }

                    home.refreshSession();
                    if (home.prompt != null) home.prompt.reloadApps();
                }

                home.screen.updateClock();
                if (home.screen.currentPage == ScreenMode.HOME) {
                    final boolean pillOpen = home.screen.activity.getWidgets().findFirstWidget() != null;
                    // An open item freezes the home render; otherwise it re-renders once the
                    // calendar loader's refresh time passes.
                    final long gate = pillOpen ? Long.MAX_VALUE : home.screen.calendarLoader.refreshAt;
                    if (now >= gate) home.screen.render();
                }

                final FocusSession live = home.settings().focusAt(now);
                if (live != null) {
                    home.screen.updateTimer(live, now);
                    // Paused sessions tick each minute, and running ones wake as the remaining
                    // time crosses a whole second: 2350ms left gives 1 + 2349 % 1000 = 350ms, and
                    // exactly 2000ms gives 1000ms.
                    final long next = live.isPaused() ? 60_000L : 1L + (live.remainingTime(now) - 1L) % 1000L;
                    home.handler.postDelayed(this, next);
                } else if (home.screen.currentPage != ScreenMode.HOME
                        && (!home.settings().getRoutinesShown() || !home.settings().hasRoutines())
                        && home.settings().getTheme() != Theme.AUTO) {
                    // nothing on screen needs a timed refresh
                } else {
                    // Waits for the next minute boundary: now % 60000 = 12345 gives 47655ms. Off
                    // the home page, with routines hidden or absent and a theme other than AUTO,
                    // nothing is posted.
                    home.handler.postDelayed(this, 60_000L - now % 60_000L);
                }
                break;
            }
            default: {
                final LockService lock = (LockService) this.target;
                lock.handler.removeCallbacks(this);
                if (!lock.getSystemService(PowerManager.class).isInteractive()) return;
                final long now = System.currentTimeMillis();
                // Reads only events since the last check; the last ACTIVITY_RESUMED among them
                // sets title to its package and subtitle to its class, or empty.
                final UsageEvents events = lock.getSystemService(UsageStatsManager.class).queryEvents(lock.lastCheckTime, now);
                boolean fresh = false;
                if (events != null) {
                    final UsageEvents.Event event = new UsageEvents.Event();
                    final String before = lock.title;
                    while (events.getNextEvent(event)) {
                        if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                            final String pkg = event.getPackageName();
                            pkg.getClass();
                            lock.title = pkg;
                            final String cls = event.getClassName();
                            lock.subtitle = cls != null ? cls : "";
                        }
                    }
                    // The next window starts 1s back and overlaps this one, so events near the
                    // boundary are not lost; title carries over when no resume arrives.
                    lock.lastCheckTime = now - 1_000L;
                    // True when the foreground package changed from a known one during this poll.
                    fresh = before.length() > 0 && !UtilsKt.areEqual(lock.title, before);
                }
                if (lock.title.length() > 0) {
                    lock.getApplication().getClass();
                    final FocusController guard = ((StillApp) lock.getApplication()).getBlocks();
                    final StillApp app = guard.app;
                    final String pkg = lock.title;
                    final String context = lock.subtitle;
                    pkg.getClass();
                    context.getClass();
                    if (guard.wasFocused) {
                        final FocusSession session = SettingsStore.currentFocus(app.getPrefs());
                        // No session, or one needing attention, hands over to update instead of
                        // blocking.
                        if (session == null || session.needsAttention(System.currentTimeMillis())) {
                            guard.update();
                        } else if (!app.getApps().blockingEnabled || guard.isExempt(pkg) || (pkg.equals("com.android.settings") && StringUtils.startsWith(context, "com.android.settings.password.Confirm", false))) {
                            guard.currentMode = "";
                        } else {
                            final long now2 = SystemClock.uptimeMillis();
                            // Entering another package restarts the 800ms timer and arms active
                            // only if the switch was seen in this poll.
                            if (!pkg.equals(guard.currentMode)) {
                                guard.currentMode = pkg;
                                guard.lastAlarmMillis = now2;
                                guard.active = fresh;
                            }

                            if (guard.guard == null || now2 - guard.lastAlarmMillis >= 800L) {
                                // Requires audio mode 0, an unlocked keyguard and an interactive
                                // screen.
                                if (app.getSystemService(AudioManager.class).getMode() == 0
                                        && !app.getSystemService(KeyguardManager.class).isKeyguardLocked()
                                        && app.getSystemService(PowerManager.class).isInteractive()) {
                                    boolean spoke = false;
                                    if (!guard.ringerSilenced) {
                                        final long now3 = SystemClock.uptimeMillis();
                                        // Home launches are spaced at least 900ms apart and
                                        // skipped while ringerSilenced is set.
                                        if (now3 - guard.lastUpdateMillis >= 900L) {
                                            guard.lastUpdateMillis = now3;
                                            final Intent home = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
                                            home.getClass();
                                            // true only when the home screen could be started
                                            try {
                                                app.startActivity(home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                                spoke = true;
                                            } catch (Throwable e) {
                                                spoke = false;
                                            }
                                        }
                                    }
                                    // Records one stop entry per armed visit, after its first
                                    // successful launch.
                                    if (spoke && guard.active) {
                                        guard.active = false;
                                        app.getPrefs().recordTally("stop ".concat(pkg));
                                    }
                                }
                            }
                        }
                    }
                }
                // Polls every 400ms until a run finds the screen non-interactive.
                lock.handler.postDelayed(this, 400L);
                break;
            }
        }
    }
}
