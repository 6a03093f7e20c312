// Stand-in for Compose foundation's horizontal arrangement, which is not on the class path.
package app.core;

/**
 * Spaces the children of a row along its width.
 */
public interface HorizontalArrangement {
}
