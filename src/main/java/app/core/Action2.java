package app.core;

/** A block of code that returns no value. */
public abstract class Action2 {
  /**
   * execute declares no checked exceptions, so implementations cannot throw them.
   */
  public abstract void execute();
}
