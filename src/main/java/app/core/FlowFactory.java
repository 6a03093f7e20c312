/*
 * A single-method factory: given a scope, it returns the flow source to collect.
 */
package app.core;

/**
 * Builds the flow that a producer fills within the given scope.
 */
public interface FlowFactory {
    FlowSource createFlow(FlowScope scope);
}
