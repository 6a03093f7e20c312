/*
 * Declares the one step that turns a track group's formats and their support values into a list of
 * candidate tasks.
 */
package app.core;

/**
 * Makes the candidate tasks of one track group, one for each format.
 */
public interface SizedTaskFactory {
    ItemList createSizedTasks(int groupIndex, FormatList formatList, int[] formatSupports);
}
