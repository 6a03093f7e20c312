/*
 * Adapts a ProviderWrapper to ResultProvider. Each provide call casts the wrapper's value to
 * TopicsHolder and returns its storage.
 */
package app.core;

public final class ProviderAdapter implements ResultProvider {
    public final ProviderWrapper source;

    public ProviderAdapter(ProviderWrapper providerWrapper) {
        this.source = providerWrapper;
    }

    @Override
    public final TopicsStorage provide() {
        return ((TopicsHolder) this.source.provide()).getStorage();
    }
}
