package app.core;

public final class MediaParseException extends Exception {
    public MediaParseException(String str, Throwable th) {
        super(str, th);
    }
}
