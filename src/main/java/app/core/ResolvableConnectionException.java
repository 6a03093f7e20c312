package app.core;

/** Exception carrying a connection result that has a resolution. */
public final class ResolvableConnectionException extends Exception {

  /** Connection result containing the resolution which solves the exception. */
  public final ConnectionOutcome connectionResult;

  /**
   * Creates a {@link ResolvableConnectionException} for a {@link ConnectionOutcome} with a
   * non-zero error code and a resolution.
   */
  public ResolvableConnectionException(ConnectionOutcome connectionResult) {
    // The condition is evaluated before checkArgument runs, so a null result throws on field
    // access. Otherwise, every instance carries a non-zero error code and a resolution.
    Checks.checkArgument(
        "ResolvableConnectionException can only be created with a connection result "
            + "containing a resolution.",
        connectionResult.errorCode != 0
            && connectionResult.resolution != null);
    this.connectionResult = connectionResult;
  }
}
