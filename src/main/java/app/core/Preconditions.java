package app.core;

/** Helpers that always throw with the given message. */
public abstract class Preconditions {
  /**
   * No condition is tested here; every call throws.
   */
  public static final void checkArgument(String message) {
    throw new IllegalArgumentException(message);
  }

  public static final void checkState(String message) {
    throw new IllegalStateException(message);
  }
}
