/*
 * A PlayerBase task created with code 11 that adds itself to the app's task registry when
 * constructed. retry dispatches the key and args through the callback, then posts a follow-up to
 * the main thread.
 */
package app.core;

public final class RunnableTask2 extends PlayerBase {
  public final Session session;
  public final Dispatcher4 callback;
  public final String key;
  public final String[] args;

  public RunnableTask2(Session session, Dispatcher4 callback, String key, String[] args) {
    super(11);
    this.session = session;
    this.callback = callback;
    this.key = key;
    this.args = args;
    AppContext.INSTANCE.registry.tasks.add(this);
  }

  @Override
  public void retry() {
    try {
      callback.dispatch(key, args);
    } finally {
      // The finally block posts the follow-up even when dispatch throws.
      MainThread.handler.post(new TaskRunnable3(0, this));
    }
  }

  @Override
  public PendingResult getTrackSelector() {
    // Runs on the background executor only when the TRACK_SELECTOR flag is on and the callback is
    // an AsyncDispatcher; otherwise it defers to PlayerBase.
    if ((Boolean) ConfigHolder.INSTANCE.config.get(FlagKeys.TRACK_SELECTOR) && callback instanceof AsyncDispatcher) {
      return BackgroundExecutor.INSTANCE.submit(new TaskCallable(6, this));
    }
    return super.getTrackSelector();
  }
}
