/*
 * Holds the offered shapes in a list and the selected index, which starts at 0.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The shapes offered in the shape sheet and which one is selected.
 */
public final class ShapeCatalog {
    public final List shapes = new ArrayList();
    public int selectedIndex;
}
