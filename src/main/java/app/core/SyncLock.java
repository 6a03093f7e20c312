package app.core;

/**
 * The monitor that project cleanup jobs hold while they touch project files.
 */
public final class SyncLock {
}
