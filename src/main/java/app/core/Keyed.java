package app.core;

/**
 * Adds a getKey accessor returning ItemKey on top of Identifiable.
 */
public interface Keyed extends Identifiable {
  ItemKey getKey();
}
