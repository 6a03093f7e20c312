/*
 * Maps the review service's three numeric error codes, -1, -2 and -100, to a readable hint and to
 * a constant name. Both maps are filled once in the static block and share the same keys.
 */
package app.core;

import java.util.HashMap;

/** The review service's error codes: their descriptions and their constant names. */
public final class ReviewErrorCodes {
    /** The description of each code. */
    public static final HashMap MESSAGES = new HashMap();
    /** The constant name of each code, the anchor of its documentation. */
    public static final HashMap NAMES = new HashMap();

    static {
        // Keys are autoboxed Integers, so a lookup must pass an int or an Integer; a Long of the
        // same value finds nothing.
        MESSAGES.put(-1, "The Play Store app is either not installed or not the official version.");
        MESSAGES.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        MESSAGES.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        NAMES.put(-1, "PLAY_STORE_NOT_FOUND");
        NAMES.put(-2, "INVALID_REQUEST");
        NAMES.put(-100, "INTERNAL_ERROR");
    }

    /**
     * There are no instances; callers use only the static maps.
     */
    private ReviewErrorCodes() {
    }
}
