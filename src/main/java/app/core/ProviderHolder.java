/*
 * Holds one ProviderSpec reference in a final field.
 */
package app.core;

public final class ProviderHolder {
    public final ProviderSpec provider;

    public ProviderHolder(ProviderSpec provider) {
        this.provider = provider;
    }
}
