/*
 * Two values; together with PolicyDimension they name an intrinsic measurement.
 */
package app.core;

/**
 * Which intrinsic size a policy measurement asks for: the smallest or the largest.
 */
public enum PolicyExtent {
    Min,
    Max
}
