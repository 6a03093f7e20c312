/*
 * One-method contract that a close button calls; the implementation decides what closing removes.
 */
package app.core;

/**
 * Something on screen that a close button takes away.
 */
public interface Dismissable {
    void close();
}
