/*
 * Two callbacks: one takes a page's items with its diff result and paging flag, and the other
 * takes the exception.
 */
package app.core;

import java.util.ArrayList;

/**
 * Receives a page of loaded data, or the error that stopped the load.
 */
public interface DataLoadCallback {
    void onDataReceived(ArrayList<Object> list, DiffOutcome diffResult, boolean isPaging);

    void onError(Exception e);
}
