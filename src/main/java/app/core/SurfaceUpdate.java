package app.core;

/** A change to a surface that runs while its sync group waits. */
public interface SurfaceUpdate extends Runnable {
}
