/*
 * Keeps a static, app-wide list alongside one instance field that lookup returns.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Where error handlers are registered: the app-wide list of exception handler services, and per
 * context the handler that lookup finds.
 */
public final class HandlerRegistry {
    /** The exception handler services of the app; none is registered in this app. */
    public static final List handlers = new ArrayList();

    public Object handler;

    /**
     * The handler registered here for the context, or null when none is.
     */
    public Object lookup(Object context) {
        // The context argument is not consulted; the result is always this field, which stays null
        // until something assigns it.
        return handler;
    }
}
