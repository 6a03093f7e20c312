/*
 * Holds one static ValueHolder created around KotlinUnit.INSTANCE, shared process-wide.
 */
package app.core;

public abstract class SharedScope {
    public static final ValueHolder shared = new ValueHolder(KotlinUnit.INSTANCE);
}
