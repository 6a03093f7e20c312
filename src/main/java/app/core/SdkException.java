/*
 * A checked exception that carries the SDK's error code next to its message, so a handler can
 * branch on the code.
 */
package app.core;

/**
 * A failure raised inside the ads SDK, with its numeric error code.
 */
public class SdkException extends Exception {
    public final int code;

    public SdkException(int code, String message) {
        super(message);
        this.code = code;
    }
}
