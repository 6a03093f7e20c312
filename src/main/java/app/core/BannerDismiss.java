/*
 * A single shared event, compared by identity, for the banner being dismissed.
 */
package app.core;

/** The banner was dismissed. */
public final class BannerDismiss extends ProjectEvent {
    public static final BannerDismiss INSTANCE = new BannerDismiss();

    private BannerDismiss() {
    }
}
