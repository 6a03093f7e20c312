/*
 * Pairs begin and end calls around a batch of menu changes.
 */
package app.core;

/**
 * A menu that holds back its change notices between begin and end, so that a rebuild shows once.
 */
public interface MenuSession {
    void begin();

    void end();
}
