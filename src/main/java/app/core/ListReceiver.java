/*
 * Takes a list either as items to show or as the values of a key.
 */
package app.core;

import java.util.List;

/**
 * Receives a list: as the items to show, or as the values stored under a key.
 */
public interface ListReceiver {
    void setItems(List items);

    void onList(String key, List values);
}
