package app.core;

/**
 * Places content across a row: the offset of a child in its row for the layout direction.
 */
public interface HorizontalAlignment {
    int align(Object scope, LayoutDirection layoutDirection);
}
