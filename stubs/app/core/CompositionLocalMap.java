// Stand-in for the Compose runtime's map of composition locals, which is not on the class path.
package app.core;

/**
 * The composition locals in scope at a point of a composition, as the composer hands them to a
 * new node. Compose is not part of this build; the value is only passed along.
 */
public final class CompositionLocalMap {
}
