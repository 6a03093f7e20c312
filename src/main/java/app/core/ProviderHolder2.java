/*
 * Singleton provider whose get returns the value of a DefaultProvider wrapped in a LazyValue, cast
 * to SettingsData.
 */
package app.core;

public final class ProviderHolder2 implements Provider2 {
    public static final ProviderHolder2 INSTANCE = new ProviderHolder2();
    public final LazyValue provider = new LazyValue(new DefaultProvider());

    public ProviderHolder2() {
    }

    @Override // app.core.Provider2
    public final Object get() {
        return (SettingsData) this.provider.value;
    }
}
