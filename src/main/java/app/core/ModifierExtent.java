/*
 * Names whether an intrinsic measurement asks for the minimum or the maximum.
 */
package app.core;

/**
 * Which intrinsic size a modifier measurement asks for: the smallest or the largest.
 */
public enum ModifierExtent {
    Min,
    Max
}
