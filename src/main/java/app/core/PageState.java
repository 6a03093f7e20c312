/*
 * Holds a paged list's loaded items and a flag that tells whether a load is running.
 */
package app.core;

import java.util.ArrayList;

/**
 * The data of a paged list: the loaded items and whether a load is running.
 */
public final class PageState {
    public boolean isLoading;
    public ArrayList<Object> dataList = new ArrayList<>();
}
