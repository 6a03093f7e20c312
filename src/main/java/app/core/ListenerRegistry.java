/*
 * Holds one shared listener list. CopyOnWriteArrayList lets readers iterate while other threads
 * add or remove entries.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {

    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public static final ListenerRegistry INSTANCE = new ListenerRegistry();
}
