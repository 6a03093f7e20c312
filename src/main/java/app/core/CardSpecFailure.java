/*
 * The failure outcome of parsing a card spec. It passes tag 1 to its LoggerRegistry base, while
 * the success type passes 0.
 */
package app.core;

/**
 * A style spec that could not be turned into a song card: why, and whether only because it needs
 * a newer engine than this app has.
 */
public final class CardSpecFailure extends LoggerRegistry {
    public final String message;
    /** True when the spec needs a newer engine; such a card is counted apart. */
    public final boolean tooNew;

    public CardSpecFailure(String message, boolean tooNew) {
        super(1);
        this.message = message;
        this.tooNew = tooNew;
    }

    @Override
    public String toString() {
        // Shows both fields for logs, for example CardSpecFailure(bad json, tooNew=false).
        return "CardSpecFailure(" + message + ", tooNew=" + tooNew + ")";
    }
}
