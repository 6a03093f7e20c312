/*
 * Holds a logger named after the class and a ThreadLocal that gives each thread its own context
 * slot.
 */
package app.core;

import java.util.logging.Logger;

public final class LogContext extends ContextStorage {
    public static final Logger LOGGER = Logger.getLogger(LogContext.class.getName());
    public static final ThreadLocal CONTEXT_LOCAL = new ThreadLocal();
}
