/*
 * Plain mutable settings; the fields stay false and null until they are set.
 */
package app.core;

/**
 * How an executor's threads run their tasks: whether network access is forbidden, and the handler
 * that must be set for uncaught errors.
 */
public class ThreadSettings {
    public boolean preventNetwork;
    public Object errorHandler;
}
