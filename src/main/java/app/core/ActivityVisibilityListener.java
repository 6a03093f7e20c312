/*
 * On each navigation, sets the tracker of the activity's delegate to stage 2 and logs event 22;
 * the delegate must be a ComponentDelegate.
 */
package app.core;

public final class ActivityVisibilityListener implements NavigationListener {

  public final ActivityComponent activity;

  public ActivityVisibilityListener(ActivityComponent activity) {
    this.activity = activity;
  }

  @Override
  public void onNavigate(MediaSource mediaSource, NavigationState navigationState) {
    StateTracker hook = ((ComponentDelegate) activity.delegate).tracker;
    hook.setStage(2);
    hook.logEvent(22);
  }
}
