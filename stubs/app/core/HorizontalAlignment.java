// Stand-in for Compose UI's horizontal alignment, which is not on the class path.
package app.core;

/**
 * Places content across a row: the offset of a child in its row for the layout direction.
 */
public interface HorizontalAlignment {
    int align(Object scope, LayoutDirection layoutDirection);
}
