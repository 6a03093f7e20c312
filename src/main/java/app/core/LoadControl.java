package app.core;

/**
 * Decides how much media a player loads ahead.
 */
public interface LoadControl {
}
