/*
 * Callback that receives a value together with a Delivery object.
 */
package app.core;

public interface ValueListener {
    void deliver(Object obj, Delivery delivery);
}
