package app.core;

/**
 * A provider that a {@link ProviderHolder} hands on to the code that loads session data.
 */
public interface ProviderSpec {
}
