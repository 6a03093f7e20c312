/*
 * A single-method sink that is handed one item of any type.
 */
package app.core;

/**
 * Takes one item handed to it.
 */
public interface ItemConsumer {
    void consume(Object item);
}
