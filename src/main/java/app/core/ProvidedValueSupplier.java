/*
 * Supplies a ProvidedValue held by a LazyValue built over a fresh ProvidedValueFactory; get reads
 * the lazy value and casts it.
 */
package app.core;

public final class ProvidedValueSupplier implements Provider2 {

    public final LazyValue lazy;
    public static final ProvidedValueSupplier instance = new ProvidedValueSupplier();

    @Override
    public final Object get() {
        return (ProvidedValue) this.lazy.value;
    }

    public ProvidedValueSupplier() {
        super();
        ProvidedValueFactory factory = new ProvidedValueFactory();
        this.lazy = new LazyValue(factory);
    }

}
