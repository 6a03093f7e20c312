/*
 * Builds a ServiceProvider in one of two ways, chosen by the constructor that was used. The
 * constructor that takes a ProviderSource sets mode 0, which builds a DefaultServiceProvider
 * directly. The no-argument constructor sets mode 1 with a new DefaultProviderSource and delegates
 * to a FallbackProviderFactory that it creates by reflection.
 */
package app.core;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.concurrent.Executor;

public final class ProviderFactory2 implements ProviderFactory {

    public final int mode;
    public final ProviderSource providerSource;

    public ProviderFactory2(ProviderSource providerSource) {
        mode = 0;
        this.providerSource = providerSource;
    }

    @Override
    public final ServiceProvider create(Context context, ProviderDefinitions definitions, ViewPool viewPool, ProviderParams params, Executor executor, long deviceInfo, boolean packageName) {

        switch (mode) {
            case 0 -> {
                // deviceInfo is not passed on in this branch.
                return new DefaultServiceProvider(
                        context, executor, viewPool, definitions, providerSource, params, packageName
                );
            }
            default -> {
                Class factoryClass = FallbackProviderFactory.class;
                ProviderFactory definitions2 = null;
                try {
                    // Looks up the public constructor that takes a ProviderSource. Any lookup or
                    // instantiation error is rethrown as an IllegalStateException.
                    Constructor constructor = factoryClass.getConstructor(ProviderSource.class);
                    Object[] args = new Object[1];
                    // In mode 1 the cast holds, because the no-argument constructor always creates
                    // a DefaultProviderSource.
                    args[0] = (DefaultProviderSource) providerSource;
                    definitions2 = (ProviderFactory) constructor.newInstance(args);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return definitions2.create(
                        context, definitions, viewPool, params, executor, deviceInfo, packageName
                );
            }
        }
    }

    public ProviderFactory2() {
        mode = 1;
        providerSource = new DefaultProviderSource();
    }
}
