// Stand-in for Compose foundation's centred arrangement, which is not on the class path.
package app.core;

/**
 * Children of a row or column gathered in its middle.
 */
public final class CenterArrangement implements HorizontalArrangement, VerticalArrangement {
}
