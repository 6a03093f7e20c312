/*
 * A ProviderSpec that only carries the engine object, which is set once at construction.
 */
package app.core;

/**
 * A provider that wraps the engine the session data is read with.
 */
public final class EngineWrapper implements ProviderSpec {

    public final Object engine;

    public EngineWrapper(Object engine) {
        this.engine = engine;
    }
}
