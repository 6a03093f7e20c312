package app.core;

import kotlin.coroutines.Continuation;

/**
 * A lock for coroutines: e takes it, suspending while another holder has it, and g hands it back.
 */
public interface zj4 {

    /** Takes the lock: Unit when taken at once, or the suspension marker (resumed once taken). */
    Object e(Continuation<?> continuation);

    /** Releases the lock that owner took (null: no owner). */
    void g(Object owner);
}
