/*
 * INSTANCE is created eagerly when the class loads; lifecycle is another name for the inherited
 * registry.
 */
package app.core;

/**
 * The app-wide lifecycle owner that services such as billing observe: one per process.
 */
public final class ServiceRegistry extends AppLifecycleOwner {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    /** The process lifecycle that observers are added to. */
    public final LifecycleStateRegistry lifecycle = registry;
}
