package app.core;

import java.util.ArrayList;

/**
 * The listeners registered under one key, in the order they were added.
 */
public class ListenerList extends ArrayList<Object> {
}
