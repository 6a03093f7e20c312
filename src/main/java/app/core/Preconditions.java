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

  /** Whether the two are equal; two nulls are. */
  public static boolean areEqual(Object first, Object second) {
    return first == null ? second == null : first.equals(second);
  }

  public static int compare(int first, int second) {
    return Integer.compare(first, second);
  }

  /** Throws a NullPointerException naming the parameter when its value is null. */
  public static void checkParameterNotNull(String name, Object value) {
    if (value == null) {
      throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
  }

  /** Throws, saying the property was not initialized. */
  public static void fail(String name) {
    throw new IllegalStateException("lateinit property " + name + " has not been initialized");
  }

  public static void checkNamed(String name, Object value) {
    checkParameterNotNull(name, value);
  }

  public static void checkNamedValue(String name, Object value) {
    if (value == null) {
      throw new NullPointerException(name + " must not be null");
    }
  }

  public static boolean equal(Object first, Object second) {
    return areEqual(first, second);
  }

  public static void checkNotNull(Object value) {
    if (value == null) {
      throw new NullPointerException();
    }
  }

  /** Throws a NullPointerException naming the parameter when its value is null. */
  public static void checkNotNull(String name, Object value) {
    checkParameterNotNull(name, value);
  }

  /** The same check under the name other callers use. */
  public static void requireNonNull(String name, Object value) {
    checkParameterNotNull(name, value);
  }

  /** Throws a NullPointerException naming the expression when its value is null. */
  public static void checkExpressionNotNull(String expression, Object value) {
    if (value == null) {
      throw new NullPointerException(expression + " must not be null");
    }
  }
}
