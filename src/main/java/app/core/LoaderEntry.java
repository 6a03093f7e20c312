/*
 * Pairs a loader factory with the model and data classes it serves; all three are set once in the
 * constructor.
 */
package app.core;

/**
 * A registered loader factory with the model and data classes it handles.
 */
public final class LoaderEntry {
    public final Class<?> modelClass;
    public final Class<?> dataClass;
    public final LoaderFactory factory;

    public LoaderEntry(Class<?> modelClass, Class<?> dataClass, LoaderFactory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
