/*
 * The base for the shape sheet's state: its listener, catalogue and picked colour. Closing the
 * sheet is left to each subclass.
 */
package app.core;

/**
 * The shape sheet: its catalogue of shapes, the colour picked for the shape and the screen the
 * shape goes to. Its add button ({@link ClickDispatcher} action 22) adds the shape and closes it.
 */
public abstract class ShapeOptionHolder {
    public OptionListener listener;
    public ShapeCatalog catalog;
    public int selectedColor;

    public abstract void dismissSheet();
}
