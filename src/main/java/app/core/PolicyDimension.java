/*
 * Two values; combined with PolicyExtent's two, they name four intrinsic measurements.
 */
package app.core;

/**
 * Which side a policy intrinsic measurement reads: the width or the height.
 */
public enum PolicyDimension {
    Width,
    Height
}
