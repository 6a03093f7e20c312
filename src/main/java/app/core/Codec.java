/*
 * Both methods throw UnsupportedOperationException by default, so a codec that does not override
 * them rejects stream loading with its class name in the message.
 */
package app.core;

/**
 * Turns loaded bytes into the data type a loader reads: its class and a fresh stream over them.
 */
public interface Codec {

    default Class getInputStreamType() {
        throw new UnsupportedOperationException(getClass().getName() + " reads no streams");
    }

    default Object newInputStream(byte[] bytes) {
        throw new UnsupportedOperationException(getClass().getName() + " reads no streams");
    }
}
