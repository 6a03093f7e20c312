/*
 * The declaration order is the stored value, so reordering the constants changes saved priorities.
 */
package app.core;

/**
 * How soon queued analytics events are sent; the ordinal is the priority stored with their context.
 */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
