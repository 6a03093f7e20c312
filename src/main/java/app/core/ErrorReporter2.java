/*
 * Interface for two kinds of error logging: throttled messages carrying a float value, and tagged
 * throwables.
 */
package app.core;

public interface ErrorReporter2 {

  void logThrottled(Throwable t, String message, float v);

  void logError(String tag, Throwable throwable);
}
