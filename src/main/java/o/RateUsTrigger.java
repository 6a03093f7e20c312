/*
 * RateUsManager stores one of these for each prompt and returns it unchanged.
 */
package o;

/**
 * When a rating prompt may show.
 */
public enum RateUsTrigger {
    ON_APP_START,
    AFTER_STATUS_SHARED_OR_SAVED
}
