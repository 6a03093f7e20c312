/*
 * Builds one shared dispatcher over the default source and one shared object pool when the class
 * loads.
 */
package app.core;

public abstract class SharedInstances {

    public static final ConfigWrapper dispatcher;

    public static final ObjectPool pool;

    static {
        SourceProvider source = SourceProvider.DEFAULT;
        dispatcher = new ConfigWrapper(source);
        pool = new ObjectPool(1);
    }
}
