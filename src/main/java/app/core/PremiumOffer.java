/*
 * Immutable record of three labels; PremiumFragment makes one with "premium", "open" and
 * "default".
 */
package app.core;

/** Where a premium offer was shown: the screen it came from, what set it off and its label. */
public final class PremiumOffer {

    public final String source;

    public final String trigger;

    public final String label;

    public PremiumOffer(String source, String trigger, String label) {
        this.source = source;
        this.trigger = trigger;
        this.label = label;
    }
}
