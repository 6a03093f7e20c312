/*
 * Declares a check for whether a class is supported, paired with a lookup of that class's
 * RawMessageInfo.
 */
package app.core;

public interface ProviderLookup {
    boolean isSupported(Class cls);
    RawMessageInfo getProvider(Class cls);
}
