package app.core;

/** A function that maps a value to another value. */
public interface Mapper {
  /**
   * Takes and returns Object, so callers cast the result themselves.
   */
  Object apply(Object input);
}
