/*
 * Declares a closeable channel that attaches to a target and reads data into buffers.
 */
package app.core;

import java.nio.ByteBuffer;

public interface BufferChannel extends AutoCloseable {

  public void attach(final AttachTarget target);

  public void readInto(final int offset, final ByteBuffer dst, final ReadCallback callback);

  public int read(final ReadRequest request);
}
