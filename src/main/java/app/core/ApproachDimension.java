/*
 * Two constants, Width and Height, choose the side that is measured.
 */
package app.core;

/**
 * Which side a approach intrinsic measurement reads: the width or the height.
 */
public enum ApproachDimension {
    Width,
    Height
}
