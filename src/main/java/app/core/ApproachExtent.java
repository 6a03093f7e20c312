/*
 * Two constants, Min and Max, choose the intrinsic extent requested.
 */
package app.core;

/**
 * Which intrinsic size a approach measurement asks for: the smallest or the largest.
 */
public enum ApproachExtent {
    Min,
    Max
}
