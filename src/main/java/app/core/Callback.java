/*
 * Single-method callback that receives one value of any type, untyped.
 */
package app.core;

public interface Callback {
    void accept(Object value);
}
