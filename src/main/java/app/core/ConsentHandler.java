package app.core;

/**
 * Consent settings that an ad request carries in its targeting.
 */
public interface ConsentHandler {
}
