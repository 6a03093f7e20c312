// Stand-in for the Google Mobile Ads mediation adapter factory: the ads service can't be reached
// from this build.
package app.core;

/**
 * Makes mediation adapters for the ads service; no adapter is bundled in this build.
 */
public final class AdapterFactory {
}
