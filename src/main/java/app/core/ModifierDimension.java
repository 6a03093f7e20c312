/*
 * Names the axis an intrinsic measurement is taken along.
 */
package app.core;

/**
 * Which side a modifier intrinsic measurement reads: the width or the height.
 */
public enum ModifierDimension {
    Width,
    Height
}
