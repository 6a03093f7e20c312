/*
 * A single shared event, compared by identity, for the banner's call-to-action tap.
 */
package app.core;

/** The user took the banner's call to action. */
public final class BannerCta extends ProjectEvent {
    public static final BannerCta INSTANCE = new BannerCta();

    private BannerCta() {
    }
}
