/*
 * The four premium feature names that hasAccess can be asked about.
 */
package app.core;

/**
 * The parts of the app that premium unlocks.
 */
public enum PremiumFeature {
    PREMIUM_BACKGROUNDS,
    PREMIUM_FONTS,
    PREMIUM_TEMPLATES,
    PRO_ANIMATIONS
}
