package app.core;

/**
 * Callback for receiving a connection result.
 */
public interface ResultCallback3 {
  /**
   * Called with the connection result of the operation.
   *
   * @param connectionResult The connection result.
   */
  void onResult(ConnectionOutcome connectionResult);
}
