/*
 * Empty class implementing HorizontalArrangement, adding no members of its own.
 */
package app.core;

public final class EmptyMarker implements HorizontalArrangement {
}
