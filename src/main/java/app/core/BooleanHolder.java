/*
 * Mutable holder for one boolean flag, which starts false.
 */
package app.core;

public final class BooleanHolder {

  public boolean enabled = false;
}
