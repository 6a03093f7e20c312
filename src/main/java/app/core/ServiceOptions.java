/*
 * The scope set is stored as passed, not copied, so later changes the caller makes to it show
 * through.
 */
package app.core;

/** The options a service request is made with: its API version and the scopes it asks for. */
public final class ServiceOptions {
    public final int apiVersion;
    public final java.util.Set<String> scopes;

    public ServiceOptions(int apiVersion, java.util.Set<String> scopes) {
        this.apiVersion = apiVersion;
        this.scopes = scopes;
    }
}
