/*
 * Three constants with ordinals 0, 1 and 2 in declaration order.
 */
package app.core;

/**
 * How urgent a mutation under a {@link PriorityMutex} is.
 */
public enum MutationPriority {
    Default,
    UserInput,
    PreventUserInput
}
