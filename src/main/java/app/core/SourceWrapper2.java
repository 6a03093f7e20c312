/*
 * Holds a SourceData; loading this class first runs Registry.ensureInitialized once.
 */
package app.core;

public final class SourceWrapper2 implements SourceProvider {
    public final SourceData source;

    static {
        Registry.ensureInitialized();
    }

    public SourceWrapper2(SourceData source) {
        this.source = source;
    }
}
