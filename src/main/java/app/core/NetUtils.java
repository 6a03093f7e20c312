/*
 * Holds static helpers for parsing hexadecimal characters.
 */
package app.core;

/**
 * Character helpers for parsing host addresses.
 */
public final class NetUtils {
    private NetUtils() {
    }

    /** The value of a hexadecimal digit, or -1 when the character is none. */
    public static int parseHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            // Digits map to 0 through 9, and letters of either case map to 10 through 15. 'b' and
            // 'B' both give 11, and 'g' gives -1.
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }
}
