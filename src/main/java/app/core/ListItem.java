/*
 * One list row's view type and id.
 */
package app.core;

/**
 * One row of a list: its view type and the id it is known by.
 */
public class ListItem {
    public final int type;
    public final String id;

    public ListItem(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
