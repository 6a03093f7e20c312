/*
 * Supplies either a fresh DefaultNetworkFactory on each get() when kind is 0, or, for any other
 * kind, the JVM-wide default ProxySelector.
 */
package app.core;

import java.net.ProxySelector;

public final class ProxySelectorFactory implements Provider2 {
    // Selects which object get() supplies.
    public final int kind;

    public ProxySelectorFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new DefaultNetworkFactory();
            default:
                return ProxySelector.getDefault();
        }
    }
}
