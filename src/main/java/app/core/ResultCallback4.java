/*
 * A callback that receives a result object along with an Emitter.
 */
package app.core;

public interface ResultCallback4 {
    void onResult(Object success, Emitter errcallback);
}
