package app.core;

/** Names the config namespace and key of the session sampling percentage. */
public final class SessionSamplingRate extends BackgroundTrace {
  public static SessionSamplingRate instance;

  /**
   * Namespace and key together name the setting; changing either reads a different value.
   */
  @Override
  public final String getNamespace() {
    return "com.google.firebase.perf.SessionSamplingRate";
  }

  @Override
  public final String getKey() {
    return "sessions_sampling_percentage";
  }
}
