package app.core;

/**
 * The owner that a suspend block of kind 2 runs for; the block only checks that it is there.
 */
public interface BlockOwner {
}
