package app.core;

/**
 * What runs when the user declines the premium gate and switches to a free look.
 */
public interface FreeLookAction extends Runnable {
}
