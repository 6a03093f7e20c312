/*
 * Extends CancellationException, so code that treats cancellation specially still catches it,
 * while a handler can read code to tell the reasons apart.
 */
package app.core;

import java.util.concurrent.CancellationException;

/**
 * A cancellation that carries a numeric reason code beside its message, such as the code that a
 * displaced mutation's job is cancelled with.
 */
public class CodedException extends CancellationException {

    public final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }
}
