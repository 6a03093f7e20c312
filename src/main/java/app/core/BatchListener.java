package app.core;

/** Something in a batch. */
public interface BatchListener {
}
