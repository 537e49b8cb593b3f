/*
 * Launches through launchAction on each run; while the shared counter is above zero it decrements
 * it and reposts itself on the popup handler one second later, so a count of n gives n+1 launches.
 */
package unnamed;

public final class CountdownRunnable implements Runnable {
  public final LaunchAction launchAction;
  public final Counter remaining;
  public final PopupManager popupManager;

  public CountdownRunnable(LaunchAction launchAction, Counter counter, PopupManager popupManager) {
    this.launchAction = launchAction;
    this.remaining = counter;
    this.popupManager = popupManager;
  }

  @Override
  public final void run() {
    this.launchAction.launch();
    Counter counter = this.remaining;
    int n = counter.value;
    if (n <= 0) return;
    counter.value = n - 1;
    this.popupManager.handler.postDelayed((Runnable)this, 1000L);
  }
}
