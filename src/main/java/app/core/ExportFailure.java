/*
 * Checked exception whose message is built from the code; for example, code 1000 gives "export
 * failed with code 1000". of only calls the constructor.
 */
package app.core;

/**
 * A failure of an export, with its error code (1000: an unexpected error while switching to the
 * next item) and the exception that caused it.
 */
public final class ExportFailure extends Exception {
    public final int code;

    public ExportFailure(int code, Throwable cause) {
        super("export failed with code " + code, cause);
        this.code = code;
    }

    public static ExportFailure of(int code, Throwable cause) {
        return new ExportFailure(code, cause);
    }
}
