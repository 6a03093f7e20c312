package app.core;

/** The last state that a context or settings component is made with. */
public interface PhaState {
}
