/*
 * The executor is fixed at construction, while session starts null and can be set later.
 */
package app.core;

import java.util.concurrent.Executor;

/**
 * A running session: the executor its work runs on and the player session it drives.
 */
public class Session {
    public final Executor executor;
    public Object session;

    public Session(Executor executor) {
        this.executor = executor;
    }
}
