/*
 * A plain holder of one unit's type code and its payload bytes; both are fixed at construction.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * One open bitstream unit of an AV1 stream: its type and its payload bytes.
 */
public final class ObuPacket {
    public final int type;
    /**
     * The buffer is stored as given, so its position and limit are shared with whoever created it.
     */
    public final ByteBuffer payload;

    public ObuPacket(int type, ByteBuffer payload) {
        this.type = type;
        this.payload = payload;
    }
}
