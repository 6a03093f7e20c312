/*
 * A plain class with one shared static instance and no state.
 */
package app.core;

/** Stands for the default values of a sparse table; {@link #DEFAULT} is the shared instance. */
public class DefaultValueProvider {
    public static final DefaultValueProvider DEFAULT = new DefaultValueProvider();
}
