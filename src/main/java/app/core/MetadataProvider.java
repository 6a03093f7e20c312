package app.core;

/**
 * Adds the app's metadata headers (such as its platform and version) to outgoing requests.
 */
public interface MetadataProvider {
}
