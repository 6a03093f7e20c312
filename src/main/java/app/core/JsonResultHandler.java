/*
 * A callback for resolved items, where names and values are matched by index across the two lists.
 */
package app.core;

import java.util.ArrayList;

/**
 * Receives resolved items as parallel lists of names and values, and whether the list is complete.
 */
public interface JsonResultHandler {

    void onItemsResolved(ArrayList names, ArrayList values, boolean complete);
}
