/*
 * Tracks a stream's send window and its buffered outgoing data on a framed connection, and writes
 * that data out as data frames. flushWindowed limits each pass to the smallest of the requested
 * bytes, this stream's window and the connection's window, which is also a StreamWindow. writeData
 * splits that amount into frames no larger than the writer's maxFrameSize. Each frame is charged
 * to both windows and taken off the flow controller's queued byte count.
 */
package app.core;

import java.io.IOException;

public final class StreamWindow {

    public final Connection connection;
    public final Buffer2 buffer = new Buffer2();
    public final FlowControl flowController;
    public final int streamId;

    public int windowSize;
    public boolean endOfStream = false;
    public int pendingUpdates;

    public StreamWindow(Connection connection, int streamId, int windowSize, FlowControl flowControl) {
        this.connection = connection;
        this.streamId = streamId;
        this.windowSize = windowSize;
        this.flowController = flowControl;
    }

    /**
     * Only positive deltas are checked for overflow. A window of 2147483000 plus 1000 throws,
     * because 2147483647 - 1000 = 2147482647 is below 2147483000. Negative deltas consume window.
     */
    public final int increaseWindow(int delta) {
        if (delta > 0 && (Integer.MAX_VALUE - delta < this.windowSize)){
            throw new IllegalArgumentException("Window size overflow for stream: " + streamId);
        }
        this.windowSize += delta;
        return this.windowSize;
    }

    public final void writeData(int dataLength, Buffer2 source, boolean lastFrame) {
        int toWrite;

        // Because this is a do-while, a dataLength of 0 still writes one empty frame, and that
        // frame can carry end-of-stream.
        do {

            // Each frame is capped by maxFrameSize. With 40000 bytes and a cap of 16384, frames of
            // 16384, 16384 and 7232 are written.
            toWrite = Math.min(dataLength,
                    ((FrameSink) ((FrameWriter) connection.writer).delegate.delegate).maxFrameSize);

            ((StreamWindow) connection.connectionWindow).increaseWindow(-toWrite);
            // Both the connection window and this stream's window are reduced before the frame is
            // written.
            increaseWindow(-toWrite);

            boolean becameReady = false;
            try {
                // End-of-stream is flagged only on the frame that empties source, and only when
                // lastFrame is set.
                boolean lastWrite = (source.size == toWrite) && lastFrame;
                ((FrameWriter) connection.writer).writeDataFrame(lastWrite, streamId, source,
                        toWrite);
            } catch (IOException e) {
                // An IOException is rethrown unchecked and ends the loop.
                throw new RuntimeException(e);
            }

            // Notify only when the queued byte count drops below the ready threshold.
            TransportStreamState state = (TransportStreamState) flowController;
            synchronized (state.lock) {
                // The stream state must already be allocated.
                StateChecks.checkState("onStreamAllocated was not called, but it seems the stream is active",
                        state.allocated);
                int queued = state.queuedBytes;
                // With 40000 queued and a 16384-byte frame, the count drops to 23616. That crosses
                // below 32768, so readiness is signalled once, outside the lock.
                boolean wasReady = queued < 32768;
                state.queuedBytes = queued - toWrite;
                boolean isReady = state.queuedBytes < 32768;
                if (!wasReady && isReady) {
                    becameReady = true;
                }
            }
            if (becameReady) {
                state.notifyReady();
            }

            dataLength = dataLength - toWrite;

        } while (dataLength > 0);
    }

    public final void flushWindowed(int numBytes, UploadEventCallback uploadEventListener){

        // For example, 100000 requested with a stream window of 65535 and a connection window of
        // 30000 gives a quota of 30000.
        int quota = Math.min(numBytes, Math.min(windowSize, ((StreamWindow) connection.connectionWindow).windowSize));
        int count = 0;

        while (buffer.size > 0 && quota > 0) {
            // If the whole buffer fits, it is written with the endOfStream flag. Otherwise only
            // quota bytes are written, without ending the stream.
            if(quota >= buffer.size) {
                int dataLength = ((int) buffer.size);
                count += dataLength;
                writeData(dataLength, buffer, endOfStream);
            } else {
                count += quota;
                writeData(quota, buffer, false);
            }

            // Counts one per writeData call, not one per frame.
            uploadEventListener.flushCount++;

            // Recomputed because both windows just shrank. The loop ends once the buffer is empty,
            // the request is met or either window runs out.
            quota = Math.min(numBytes - count, Math.min(windowSize,
                    ((StreamWindow) connection.connectionWindow).windowSize));
        }
    }
}
