/*
 * Turns a Throwable into one short analytics label. Its type is tested first, and only after that
 * is its message searched for an error code.
 */
package app.core;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sorts a failure into a short reason for analytics: offline, timeout, not_found, io, parse, an
 * error code found in its message, or other.
 */
public final class ErrorClassifier {
    // Any message.
    public static final Pattern GENERIC_PATTERN = Pattern.compile(".*");
    // "code 403", "error=ENOSPC", "code: -1" and the like: the code is group 1.
    public static final Pattern ERROR_CODE_PATTERN = Pattern.compile("(?i)(?:code|error)\\s*[=:]?\\s*(-?[A-Za-z0-9_]+)");

    private ErrorClassifier() {
    }

    public static String classify(Throwable e) {
        if (e == null) {
            return "other";
        }
        // These types, and the timeout and not-found types below, are IOException subclasses, so
        // they must be tested before the io test; moving that test up would hide them.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "offline";
        }
        if (e instanceof SocketTimeoutException) {
            return "timeout";
        }
        if (e instanceof FileNotFoundException) {
            return "not_found";
        }
        if (e instanceof IOException) {
            return "io";
        }
        // Reached only by failures that are not IOExceptions.
        if (e instanceof org.json.JSONException || e instanceof NumberFormatException) {
            return "parse";
        }
        String message = e.getMessage();
        if (message != null) {
            Matcher matcher = ERROR_CODE_PATTERN.matcher(message);
            // The first match wins, e.g. "upload failed, code 403" gives "403". The separator is
            // optional, so "error occurred" gives "occurred".
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return "other";
    }
}
