/*
 * Receives a ByteBuffer from a DataSource together with a long value and a Completion.
 */
package app.core;

import java.nio.ByteBuffer;

public interface DataCallback {
    void onData(DataSource dataSource, ByteBuffer byteBuffer, long j, Completion completion);
}
