/*
 * Listener that receives a ByteArray together with its timestamp in microseconds.
 */
package app.core;

public interface TimedEventListener {
    void onEvent(long timestampUs, ByteArray byteArray);
}
