/*
 * lock is a monitor that belongs to this holder alone, for guarding listeners; the list is raw, so
 * any object can be added and casts happen where it is read.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of listeners guarded by its own lock, with the object that owns them.
 */
public final class ListenerHolder {
    public final Object lock = new Object();
    public final List listeners = new ArrayList();
    public Object owner;
}
