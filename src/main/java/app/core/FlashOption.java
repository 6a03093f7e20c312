/*
 * Five constants with no fields or behaviour of their own.
 */
package app.core;

/**
 * The flash modes a camera may offer.
 */
public enum FlashOption {
    OFF,
    ON,
    AUTO,
    TORCH,
    RED_EYE
}
