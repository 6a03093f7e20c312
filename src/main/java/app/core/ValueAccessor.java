/*
 * A get and set pair over a single untyped value.
 */
package app.core;

public interface ValueAccessor {
  Object get();

  void set(Object value);
}
