package app.core;

/**
 * Passes the builder straight to BaseWrapper and adds no behavior of its own.
 */
public final class DelegatingWrapper extends BaseWrapper {

  public DelegatingWrapper(BuilderBase builder) {
    super(builder);
  }
}
