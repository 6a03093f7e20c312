/*
 * The two camera facings.
 */
package app.core;

/**
 * Which way a camera faces.
 */
public enum LensOption {
    BACK,
    FRONT
}
