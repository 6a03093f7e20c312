package app.core;

public final class MediaParseException extends Exception {
    public MediaParseException(String str, Throwable th) {
        super(str, th);
    }

    /** A failure of data that does not parse: the container is malformed. */
    public static MediaParseException create(Throwable cause, String message) {
        return new MediaParseException(message, cause);
    }

    public static MediaParseException malformed(Throwable cause, String message) {
        return new MediaParseException(message, cause);
    }

    /** A failure of data that uses a feature this parser does not support. */
    public static MediaParseException unsupported(String message) {
        return new MediaParseException(message, null);
    }
}
