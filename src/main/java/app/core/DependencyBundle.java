/*
 * Plain mutable fields, all typed Object and null until they are set.
 */
package app.core;

/** The stores, schedulers and account that a snapshot repository is built from. */
public class DependencyBundle {
    public Object localStore;
    public Object remoteStore;
    public Object cacheStore;
    public Object backupStore;
    public Object mainScheduler;
    public Object ioScheduler;
    public Object account;
}
