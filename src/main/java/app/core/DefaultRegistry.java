/*
 * Creates one DefaultRegistry when the class is initialized and keeps no reference to it here.
 * Whatever that construction does happens in RegistryBase.
 */
package app.core;

public final class DefaultRegistry extends RegistryBase {

    static {
        new DefaultRegistry();
    }
}
