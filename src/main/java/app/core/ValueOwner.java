package app.core;

/**
 * What owns a remembered value: its effect is registered with the owner and rebuilt when the
 * owner changes.
 */
public interface ValueOwner {
}
