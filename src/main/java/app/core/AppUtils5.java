/*
 * An immutable record of the last purchase attribution: a consumed flag with the capability, item
 * id and upsell source, all set once by the constructor.
 */
package app.core;

/**
 * The purchase attribution recorded last: which capability, item and upsell source led to the
 * paywall.
 */
public final class AppUtils5 {
    public final boolean consumed;
    public final String capability;
    public final String itemId;
    public final String upsellSource;

    public AppUtils5(boolean consumed, String capability, String itemId, String upsellSource) {
        this.consumed = consumed;
        this.capability = capability;
        this.itemId = itemId;
        this.upsellSource = upsellSource;
    }
}
