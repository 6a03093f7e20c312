/*
 * Code that needs the time can take this interface instead of calling the system clock directly,
 * so another time source can be passed in.
 */
package app.core;

/**
 * A source of the current time in milliseconds.
 */
public interface BaseClock {

    long currentTimeMillis();
}
