// Stand-in for the Google Mobile Ads remote client factory: the ads service can't be reached from
// this build.
package app.core;

/**
 * Makes the remote clients of the ads service; there is no ads service in this build.
 */
public final class ClientFactory {
}
