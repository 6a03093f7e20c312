/*
 * A single shared event, compared by identity, for the user closing the banner.
 */
package app.core;

/** The user closed the banner. */
public final class BannerClose extends ProjectEvent {
    public static final BannerClose INSTANCE = new BannerClose();

    private BannerClose() {
    }
}
