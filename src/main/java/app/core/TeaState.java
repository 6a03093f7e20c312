package app.core;

/** The first state that a context or settings component is made with. */
public interface TeaState {
}
