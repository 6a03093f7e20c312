/*
 * Declaration order fixes the ordinals, DEFAULT 0, VERY_LOW 1 and HIGHEST 2, so reordering the
 * constants changes the codes.
 */
package app.core;

/**
 * How soon the events of a transport are to be sent, as their priority code (the ordinal) in
 * {@link EventContext}.
 */
public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
