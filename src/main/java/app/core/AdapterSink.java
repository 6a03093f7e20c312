/*
 * A single-method callback that receives the wrapped adapter and can be written as a lambda.
 */
package app.core;

/** Takes a wrapped adapter once it is ready. */
public interface AdapterSink {
    void accept(WrapperAdapter adapter);
}
