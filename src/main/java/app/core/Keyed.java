package app.core;

/**
 * Adds a getKey accessor returning ItemKey on top of Combinable.
 */
public interface Keyed extends Combinable {
  ItemKey getKey();
}
