package app.core;

/**
 * The controller that runs a fragment container's pending operations; DispatchRunnable2 kind 11
 * receives it with the operation list and applies each operation's final state.
 */
public final class EffectsController {
}
