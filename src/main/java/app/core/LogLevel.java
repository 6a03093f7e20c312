/*
 * An enum of log levels whose only constant is U.
 */
package app.core;

/**
 * The level of a log line; {@code U} is the level of the updates that sources log.
 */
public enum LogLevel {
    U
}
