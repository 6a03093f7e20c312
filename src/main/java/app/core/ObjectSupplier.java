/*
 * On each get, builds a new section reader factory from a service bundle taken from the component
 * source, using the bundle's context holder, the config from its value source and the fixed value
 * 21.
 */
package app.core;

public final class ObjectSupplier implements ResultProvider {

    public final ComponentSource componentFactory;

    public ObjectSupplier(ComponentSource componentFactory) {
        this.componentFactory = componentFactory;
    }

    @Override
    public final Object get() {
        ServiceBundle bundle = ServiceBundle.from(componentFactory.get());
        ValueSource valueSource = (ValueSource) bundle.valueSource;
        Object sentinel = SectionReaderFactory.SENTINEL;
        ReaderConfig config = (ReaderConfig) valueSource.get();
        ContextHolder holder = (ContextHolder) bundle.contextHolder;
        return new SectionReaderFactory(holder, 21, config);
    }
}
