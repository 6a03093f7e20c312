/*
 * IOException that carries an int code next to the cause it wraps.
 */
package app.core;

import java.io.IOException;

public final class CodedIOException extends IOException {
    public final int code;

    public CodedIOException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
