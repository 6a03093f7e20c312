/*
 * Has a single method, so a lambda can supply createSnapshot.
 */
package app.core;

/**
 * Makes a new instance from the parts it was given, such as a snapshot repository from its
 * stores.
 */
public interface InstanceSupplier {

    Object createSnapshot();
}
