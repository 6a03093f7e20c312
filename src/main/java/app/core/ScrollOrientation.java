/*
 * The two axes along which a list can scroll.
 */
package app.core;

/**
 * The direction a list scrolls in.
 */
public enum ScrollOrientation {
    Vertical,
    Horizontal
}
