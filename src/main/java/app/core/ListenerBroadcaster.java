/*
 * Forwards one state change to every listener registered on the owner. The listener set is copied
 * while holding the owner's lock, and each listener is then called outside the lock, so a listener
 * can add or remove listeners without breaking the loop.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;

public final class ListenerBroadcaster implements StateListener
{

    public final BackgroundSelection owner;

    @Override
    public final void notifyListeners(boolean state)
    {
        // Runs the main-thread check before anything else is done.
        ThreadChecks.checkMainThread();
        BackgroundSelection backgroundselection = owner;
        ArrayList arraylist;
        synchronized (backgroundselection)
        {
            // Copying under the owner's monitor gives a stable list to iterate, and the lock is
            // not held while listener code runs.
            arraylist = new ArrayList((HashSet) owner.listeners);
        }
        int size = arraylist.size();
        int i = 0;
        while (i < size) 
        {
            Object listener = arraylist.get(i);
            i++;
            ((StateListener) listener).notifyListeners(state);
        }
    }

    public ListenerBroadcaster(BackgroundSelection owner)
    {
        this.owner = owner;
    }
}
