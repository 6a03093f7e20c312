/*
 * Callback that receives a timestamp and a data buffer on each tick.
 */
package app.core;

public interface TickListener {
    void onTick(long timeStamp, ByteBuffer3 data);
}
