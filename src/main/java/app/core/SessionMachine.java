/*
 * Holds a session's parameters, groups, pending request and stage, together with a numeric state
 * that advance steps forward by one.
 */
package app.core;

/**
 * A session that steps through numbered states as requests are answered: its parameters, the
 * request still pending, the current stage and its groups.
 */
public final class SessionMachine {
    public final SessionParams params = new SessionParams();
    public final GroupList groupList = new GroupList();
    public Object pending;
    public int state;
    public Stage stage;

    /** Moves the machine to its next state. */
    public static void advance(SessionMachine machine) {
        // Only the counter changes; pending and stage are left as they are.
        machine.state++;
    }
}
