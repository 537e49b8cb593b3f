/*
 * Launches through launchAction on each run; while the shared counter is above zero it decrements
 * it and reposts itself on the popup handler one second later, so a count of n gives n+1 launches.
 */
package unnamed;

public final class CountdownRunnable implements Runnable {
  public final LaunchAction launchAction;
  public final u6 remaining;
  public final PopupManager popupManager;

  public CountdownRunnable(LaunchAction launchAction, u6 counter, PopupManager popupManager) {
    this.launchAction = launchAction;
    this.remaining = counter;
    this.popupManager = popupManager;
  }

  @Override
  public final void run() {
    this.launchAction.launch();
    u6 counter = this.remaining;
    int n = counter.a;
    if (n <= 0) return;
    counter.a = n - 1;
    this.popupManager.handler.postDelayed((Runnable)this, 1000L);
  }
}
