/*
 * Immutable name and boolean pair; toString renders name "x" with enabled true as "{x}true".
 */
package app.core;

public final class NamedFlag {
  public final String name;
  public final boolean enabled;

  public NamedFlag(String name, boolean enabled) {
    this.name = name;
    this.enabled = enabled;
  }

  @Override
  public final String toString() {
    return "{" + name + "}" + enabled;
  }
}
