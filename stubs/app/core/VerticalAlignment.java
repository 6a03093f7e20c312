// Stand-in for Compose UI's vertical alignment, which is not on the class path.
package app.core;

/**
 * Places a child across a row, from the top of the space it is given.
 */
public interface VerticalAlignment {
}
